// Stand-in for the Sina Weibo SDK's WeiboParameters: the parameters of an open-API call, in the order put.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Set;

public class WeiboParameters {

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public Object get(String key) {
        return params.get(key);
    }

    public Set<String> keySet() {
        return params.keySet();
    }
}
