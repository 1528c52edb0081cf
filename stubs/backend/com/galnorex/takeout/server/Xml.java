// Stand-in for the app's server (HttpUrls.BASE_URL): builds its XML replies.
package com.galnorex.takeout.server;

final class Xml {
    private final StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

    Xml o(String tag) {
        b.append('<').append(tag).append('>');
        return this;
    }

    Xml c(String tag) {
        b.append("</").append(tag).append('>');
        return this;
    }

    /** A leaf element; a null value leaves the element out. */
    Xml t(String tag, Object value) {
        if (value == null) return this;
        o(tag);
        for (char ch : String.valueOf(value).toCharArray()) {
            if (ch == '<') b.append("&lt;");
            else if (ch == '>') b.append("&gt;");
            else if (ch == '&') b.append("&amp;");
            else b.append(ch);
        }
        return c(tag);
    }

    @Override
    public String toString() {
        return b.toString();
    }

    /** The generic reply: Message success/failure/error and a Result text, code or id. */
    static String msg(String message, String result) {
        return new Xml().o("MsgResult").t("Message", message).t("Result", result).c("MsgResult").toString();
    }

    static String ok(String result) {
        return msg("success", result);
    }

    static String fail(String result) {
        return msg("failure", result);
    }

    /** A failure that also carries the ErrorMessage element some callers look for. */
    static String err(String result) {
        return new Xml().o("MsgResult").t("Message", "failure").t("Result", result).t("ErrorMessage", result)
                .c("MsgResult").toString();
    }

    /** Money as the app shows it: 18, 18.5, 18.25. */
    static String money(double v) {
        return java.math.BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
    }
}
