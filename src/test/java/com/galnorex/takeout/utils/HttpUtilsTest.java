/*
 * Exercises HttpUtils against the server field inherited from AppTest. One tagged GET is cancelled
 * at once. Then a GET, a form POST and a GET the server is set to fail each block in waitFor until
 * their Reply gets a reply or an error. The cancelled Reply is checked only at the end, after the
 * other requests have finished.
 */
package com.galnorex.takeout.utils;

import com.galnorex.takeout.AppTest;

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
        Reply<String> cancelled = new Reply<String>();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=3", "tag", cancelled);
        // Cancelled straight after it is queued, so this Reply must never be called back.
        HttpUtils.cancelRequest("tag");

        Reply<String> city = new Reply<String>();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=1", city);
        waitFor(() -> city.reply != null);
        assertTrue(city.reply, city.reply.contains("<Name>福州</Name>"));

        Map<String, String> form = new HashMap<String, String>();
        for (String k : new String[]{"cityId", "username", "password", "telephone", "sname", "address", "cname"}) {
            form.put(k, "1");
        }
        form.put("sname", "沙县小吃");
        Reply<String> apply = new Reply<String>();
        HttpUtils.post(URL + "supplierService/apply", form, apply);
        waitFor(() -> apply.reply != null);
        assertTrue(apply.reply, apply.reply.contains("success"));
        // Reads the form as the server stored it, which checks that the Chinese value arrived
        // intact and not only that the reply said success.
        assertEquals("沙县小吃", server.applications().get(0).get("sname"));

        server.failOn("cityService");
        Reply<String> failed = new Reply<String>();
        HttpUtils.get(URL + "cityService/getCityInfo?cityId=1", false, failed);
        waitFor(() -> failed.error != null);
        assertNull(failed.reply);
        // The error carries the server's response, and its status is the 500 set up by failOn.
        assertEquals(500, failed.error.networkResponse.statusCode);
        assertTrue(cancelled.reply == null && cancelled.error == null);
    }
}
