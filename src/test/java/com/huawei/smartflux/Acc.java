import backend.BackendStub;
import java.net.*; import java.io.*;
public class Acc {
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:10101/smartFlux/" + path).openConnection();
        c.setDoOutput(true); c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(readAll(c.getInputStream()), "UTF-8");
    }
    static byte[] readAll(InputStream in) throws IOException { ByteArrayOutputStream o = new ByteArrayOutputStream(); byte[] b = new byte[4096]; for (int n; (n = in.read(b)) > 0;) o.write(b, 0, n); return o.toByteArray(); }
    public static void main(String[] a) throws Exception {
        BackendStub.start(); BackendStub.start();
        post("home/home!signRemidEveryDay.action", "serialNumber=18600000002");
        post("profile/profileAction!doAdvise.action", "serialNumber=18600000002&advise=" + URLEncoder.encode("建议 & 意见", "UTF-8") + "&email=qq");
        String seq = new org.json.JSONObject(post("profile/profileAction!getAndroidVerifyNumber.action", "serialNumber=18500000007&opType=1")).getString("errMsg");
        System.out.println("score=" + BackendStub.score("18600000002") + " signed=" + BackendStub.signedToday("18600000002") + " fb=" + BackendStub.feedback() + " code=" + BackendStub.smsCode(seq));
        BackendStub.catalogue().getJSONObject("version").put("VERSION_NAME", "2.0");
        System.out.println(post("home/home!getVersionOrQQgroupInfo.action", "queryType=0"));
        BackendStub.reset();
        System.out.println("after reset score=" + BackendStub.score("18600000002") + " signed=" + BackendStub.signedToday("18600000002") + " fb=" + BackendStub.feedback() + " code=" + BackendStub.smsCode(seq) + " ver=" + BackendStub.catalogue().getJSONObject("version").getString("VERSION_NAME") + " unknown=" + BackendStub.score("1"));
        System.exit(0);
    }
}
