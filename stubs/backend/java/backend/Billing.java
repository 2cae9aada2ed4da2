// Stand-in for the billing side of the app's backend: an order for money goes through only when test code has set paid.
package backend;

public class Billing {

    /** Unpaid by default; only test code sets it to true. BackendStub.reset() sets it back to false. */
    public static boolean paid = false;

    static boolean pay(String phone, String item, String fee) {
        System.out.println("[billing] " + phone + " pays " + fee + " for " + item + ": " + (paid ? "paid" : "unpaid"));
        return paid;
    }
}
