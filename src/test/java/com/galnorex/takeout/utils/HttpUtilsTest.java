package com.galnorex.takeout.utils;

import com.android.volley.VolleyError;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.net.request.Callback;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpUtilsTest extends AppTest {

    private static final String URL = "http://www.takeout.example/takeout/";

    /** Replies (UTF-8 text, POST form params) and errors reach the callback; a cancelled request reaches nothing. */
    @Test
    public void replyAndErrorReachCallback() {
        Recorder cancelled = new Recorder();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=3", "tag", cancelled);
        HttpUtils.cancelRequest("tag");

        Recorder city = new Recorder();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=1", city);
        waitFor(() -> city.reply != null);
        assertTrue(city.reply, city.reply.contains("<Name>福州</Name>"));

        Map<String, String> form = new HashMap<String, String>();
        for (String k : new String[]{"cityId", "username", "password", "telephone", "sname", "address", "cname"}) {
            form.put(k, "1");
        }
        form.put("sname", "沙县小吃");
        Recorder apply = new Recorder();
        HttpUtils.post(URL + "supplierService/apply", form, apply);
        waitFor(() -> apply.reply != null);
        assertTrue(apply.reply, apply.reply.contains("success"));
        assertEquals("沙县小吃", server.applications().get(0).get("sname"));

        server.failOn("cityService");
        Recorder failed = new Recorder();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=1", false, failed);
        waitFor(() -> failed.error != null);
        assertNull(failed.reply);
        assertEquals(500, failed.error.networkResponse.statusCode);
        assertTrue(cancelled.reply == null && cancelled.error == null);
    }

    private static class Recorder implements Callback<String> {
        String reply;
        VolleyError error;

        public void onSuccess(String result) {
            reply = result;
        }

        public void onError(VolleyError e) {
            error = e;
        }
    }
}
