// Stand-in for the app's server (HttpUrls.BASE_URL): reads the cart/order JSON the app builds by hand.
// Objects become Maps, arrays Lists, and every scalar its text (so 0 and "0" read alike).
package com.galnorex.takeout.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String s) {
        Json j = new Json(s);
        Object v = j.value();
        j.ws();
        if (j.i != s.length()) throw new IllegalArgumentException("trailing text at " + j.i);
        return v;
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private Object value() {
        ws();
        char ch = s.charAt(i);
        if (ch == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            if (close('}')) return m;
            do {
                ws();
                String k = (String) value();
                ws();
                if (s.charAt(i++) != ':') throw new IllegalArgumentException("':' expected at " + i);
                m.put(k, value());
                ws();
            } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("'}' expected at " + i);
            return m;
        }
        if (ch == '[') {
            List<Object> l = new ArrayList<>();
            if (close(']')) return l;
            do {
                l.add(value());
                ws();
            } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("']' expected at " + i);
            return l;
        }
        if (ch == '"') {
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    c = s.charAt(++i);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if (c == 'n') c = '\n';
                    else if (c == 't') c = '\t';
                    else if (c == 'r') c = '\r';
                    else if (c == 'b') c = '\b';
                    else if (c == 'f') c = '\f';
                }
                b.append(c);
            }
            i++;
            return b.toString();
        }
        // A bare word up to a delimiter is taken as text unchecked, so input like abc passes here,
        // while a standard JSON parser rejects it.
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        if (start == i) throw new IllegalArgumentException("value expected at " + i);
        return s.substring(start, i);
    }

    private boolean close(char end) {
        i++;
        ws();
        if (s.charAt(i) != end) return false;
        i++;
        return true;
    }
}
