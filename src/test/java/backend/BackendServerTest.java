package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in answers userlogin over loopback with the seed login. */
public class BackendServerTest {

    private static final String[] LISTS = {
        "results", "results2", "results3", "results4", "results5", "results6", "results7", "results8"
    };

    @Test
    public void seedLoginSucceeds() throws Exception {
        JsonObject reply = post("userlogin", "{\"b2b_emp_mobile_number\":\"+919876500001\","
                + "\"b2b_password\":\"garage123\",\"b2b_device_id\":\"test-device\"}");

        assertEquals(Reply.SUCCESS, reply.get("status").getAsString());
        for (String list : LISTS) {
            assertTrue(list, reply.get(list).isJsonArray());
        }
        JsonObject employee = reply.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(1, reply.getAsJsonArray("results").size());
        assertEquals("1", employee.get("b2b_shop_id").getAsString());
        assertEquals("", employee.get("b2b_password").getAsString());
        JsonObject shop = reply.getAsJsonArray("results2").get(0).getAsJsonObject();
        assertEquals("0000-00-00", shop.get("b2b_renw_date").getAsString());
        assertEquals("1", reply.getAsJsonArray("results7").get(0).getAsJsonObject().get("b2b_emp_id").getAsString());
        assertTrue(reply.getAsJsonArray("results3").size() > 0);
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        JsonObject reply = post("userlogin",
                "{\"b2b_emp_mobile_number\":\"+919876500001\",\"b2b_password\":\"wrong\"}");

        assertEquals(Reply.FAILURE, reply.get("status").getAsString());
        for (String list : LISTS) {
            assertEquals(list, 0, reply.getAsJsonArray(list).size());
        }
    }

    @Test
    public void unknownPathIs404() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.start().baseUrl() + "no_such_path")
                .openConnection();
        assertEquals(404, connection.getResponseCode());
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.start().baseUrl() + path)
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        in.close();
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }
}
