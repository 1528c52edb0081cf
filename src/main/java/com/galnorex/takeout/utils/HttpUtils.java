/*
 * Sends string requests through the shared Volley queue from TakeOutVolley, decodes each response
 * body as UTF-8 and passes it to the caller's Callback. Every public method builds a Utf8Request
 * and routes it through add, which sets caching, an optional tag for cancelRequest, the timeout
 * and the retry count. GET requests are cached and retried once by default. POST requests are
 * never cached; post retries them once, while postOnlyOnce never retries.
 */
package com.galnorex.takeout.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.net.request.Callback;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 网络请求: Volley字符串请求, 结果在主线程回调给Callback
 */
public class HttpUtils {

    /**
     * Timeout in milliseconds for the first attempt, passed to DefaultRetryPolicy.
     */
    public static final int TIMEOUT = 10000;

    public static void get(String url, Callback<String> cb) {
        add(new Utf8Request(Request.Method.GET, url, null, cb), true, null, 1);
    }

    public static void get(String url, boolean shouldCache, Callback<String> cb) {
        add(new Utf8Request(Request.Method.GET, url, null, cb), shouldCache, null, 1);
    }

    /**
     * The tag lets cancelRequest drop every queued request that carries the same tag.
     */
    public static void get(String url, String tag, Callback<String> cb) {
        add(new Utf8Request(Request.Method.GET, url, null, cb), true, tag, 1);
    }

    public static void post(String url, Map<String, String> params, Callback<String> cb) {
        add(new Utf8Request(Request.Method.POST, url, params, cb), false, null, 1);
    }

    /**
     * 只发送一次, 超时不重试(防止重复下单)
     */
    public static void postOnlyOnce(String url, Map<String, String> params, Callback<String> cb) {
        add(new Utf8Request(Request.Method.POST, url, params, cb), false, null, 0);
    }

    public static void cancelRequest(String tag) {
        // Volley delivers neither success nor error to requests cancelled here.
        TakeOutVolley.getRequestQueue().cancelAll(tag);
    }

    private static void add(Request<String> request, boolean shouldCache, String tag, int maxRetries) {
        request.setShouldCache(shouldCache);
        if (tag != null) {
            request.setTag(tag);
        }
        // maxRetries 1 allows two attempts, the second with a 20000 ms timeout, because Volley
        // adds timeout times the multiplier of 1 after a failure; maxRetries 0 allows exactly one
        // attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, maxRetries, 1f));
        TakeOutVolley.getRequestQueue().add(request);
    }

    /**
     * 服务器返回的是UTF-8的XML, 不带charset时Volley会按ISO-8859-1解码, 所以固定用UTF-8
     */
    private static class Utf8Request extends StringRequest {
        /**
         * Form fields for POST; GET passes null, so no form body is encoded.
         */
        private final Map<String, String> params;

        Utf8Request(int method, String url, Map<String, String> params, final Callback<String> cb) {
            super(method, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    cb.onSuccess(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cb.onError(error);
                }
            });
            this.params = params;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // Cache headers are still parsed, so requests with shouldCache set can be answered
            // from Volley's cache.
            String parsed = new String(response.data, Charset.forName("UTF-8"));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
