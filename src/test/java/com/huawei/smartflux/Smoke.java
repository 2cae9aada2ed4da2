public class Smoke {
    public static void main(String[] a) throws Exception {
        backend.BackendStub.start();
        if (a.length > 0) backend.Billing.paid = true;
        Thread.sleep(300000);
    }
}
