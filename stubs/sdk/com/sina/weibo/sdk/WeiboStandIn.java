// Stand-in only, no counterpart in the Sina Weibo SDK: the account the start or a test signs in, a small in-memory Weibo
// open API answering from it (users/show, friendships/create, statuses/queryid, statuses/repost), and what tests read.
package com.sina.weibo.sdk;

import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.WeiboParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeiboStandIn {

    public static final String API_SERVER = "https://api.weibo.com/2/";
    /** Lifetime (s) of the token a sign-in hands out. */
    private static final long EXPIRES_IN = 157679999L;
    private static final String BASE62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static long uid;
    private static String token;
    private static int signIns;
    /** Every token handed out since the last sign-out stays valid (as Weibo's do), each for its account. */
    private static final Map<String, Object[]> tokens = new HashMap<String, Object[]>();
    private static long nextStatusId = 4000000000000001L;
    private static final List<String> apiCalls = new ArrayList<String>();
    private static final List<BaseRequest> shareRequests = new ArrayList<BaseRequest>();

    private WeiboStandIn() {
    }

    /** Start command / tests: from now on sign-in succeeds for this account, and the open API answers for it. */
    public static synchronized void signIn(long uid, String screenName, String avatarUrl) {
        WeiboStandIn.uid = uid;
        token = "standin-" + uid + "-" + (++signIns);
        tokens.put(token, new Object[]{uid, screenName, avatarUrl});
    }

    /** Tests: sign-in is cancelled again, and tokens handed out so far stop working. */
    public static synchronized void signOut() {
        token = null;
        tokens.clear();
    }

    /** Tests: the open-API calls so far, each as "path k=v&k=v" (e.g. "friendships/create uid=5&screen_name="), no token. */
    public static synchronized List<String> getApiCalls() {
        return new ArrayList<String>(apiCalls);
    }

    /** Tests: the share requests sent so far. */
    public static synchronized List<BaseRequest> getShareRequests() {
        return new ArrayList<BaseRequest>(shareRequests);
    }

    /** Tests: signs out and forgets the records. */
    public static synchronized void reset() {
        signOut();
        apiCalls.clear();
        shareRequests.clear();
    }

    /** For SsoHandler: the values an accepted sign-in returns, or null when nobody is signed in. */
    public static synchronized Bundle authorizeValues() {
        if (token == null) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid));
        values.putString("access_token", token);
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        values.putString("refresh_token", "refresh-" + token);
        return values;
    }

    /** For the share API stand-in. */
    public static synchronized void recordShare(BaseRequest request) {
        shareRequests.add(request);
    }

    /** For AsyncWeiboRunner: the JSON answer of an open-API call; errors carry the Weibo JSON error body as message. */
    public static synchronized String answer(String url, WeiboParameters params) throws WeiboException {
        String path = url.startsWith(API_SERVER) ? url.substring(API_SERVER.length()) : url;
        if (path.endsWith(".json")) {
            path = path.substring(0, path.length() - ".json".length());
        }
        StringBuilder query = new StringBuilder();
        for (String key : params.keySet()) {
            if (!"access_token".equals(key)) {
                query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
            }
        }
        apiCalls.add(path + " " + query);

        String request = "/2/" + path + ".json";
        Object[] account = tokens.get(String.valueOf(params.get("access_token")));
        if (account == null) {
            throw error("invalid_access_token", 21332, request);
        }
        try {
            if ("users/show".equals(path)) {
                // Answers only for the signed-in account; the open API's users/show answers for
                // any existing user.
                if (!String.valueOf(account[0]).equals(String.valueOf(params.get("uid")))) {
                    throw error("User does not exists!", 20003, request);
                }
                return new JSONObject().put("id", account[0]).put("idstr", String.valueOf(account[0]))
                        .put("screen_name", account[1]).put("name", account[1]).put("profile_image_url", account[2])
                        .toString();
            } else if ("friendships/create".equals(path)) {
                long target = Long.parseLong(String.valueOf(params.get("uid")));
                return new JSONObject().put("id", target).put("idstr", String.valueOf(target))
                        .put("screen_name", String.valueOf(params.get("screen_name"))).put("following", true).toString();
            } else if ("statuses/queryid".equals(path)) {
                String mid = String.valueOf(params.get("mid"));
                String id = "1".equals(String.valueOf(params.get("isBase62"))) ? base62ToId(mid) : mid;
                if (id == null || !id.matches("\\d{1,18}")) {
                    throw error("param error, see doc for more info", 10008, request);
                }
                return new JSONObject().put("id", id).toString();
            } else if ("statuses/repost".equals(path)) {
                // Any id is reposted, even one of no status; the open API answers an error for a
                // status that does not exist.
                long id = nextStatusId++;
                Object status = params.get("status");
                JSONObject retweeted = new JSONObject().put("id", Long.parseLong(String.valueOf(params.get("id"))))
                        .put("idstr", String.valueOf(params.get("id")));
                return new JSONObject().put("id", id).put("idstr", String.valueOf(id))
                        .put("text", status != null ? String.valueOf(status) : "转发微博")
                        .put("retweeted_status", retweeted).toString();
            }
        } catch (JSONException e) {
            throw new WeiboException(e.getMessage());
        } catch (NumberFormatException e) {
            throw error("param error, see doc for more info", 10008, request);
        }
        throw error("Request Api not found!", 10020, request);
    }

    /** A mid in base62 becomes its id: 4-character groups from the right, each 7 decimal digits but the first. */
    private static String base62ToId(String mid) {
        StringBuilder id = new StringBuilder();
        for (int end = mid.length(); end > 0; end -= 4) {
            long value = 0;
            for (char c : mid.substring(Math.max(0, end - 4), end).toCharArray()) {
                int digit = BASE62.indexOf(c);
                if (digit < 0) {
                    return null;
                }
                value = value * 62 + digit;
            }
            String group = String.valueOf(value);
            if (group.length() > 7) {
                return null;
            }
            if (end - 4 > 0) {
                group = "0000000".substring(group.length()) + group;
            }
            id.insert(0, group);
        }
        return id.length() == 0 ? null : id.toString().replaceFirst("^0+(?=\\d)", "");
    }

    private static WeiboException error(String error, int code, String request) {
        try {
            return new WeiboException(new JSONObject().put("error", error).put("error_code", code)
                    .put("request", request).toString());
        } catch (JSONException e) {
            return new WeiboException(error);
        }
    }
}
