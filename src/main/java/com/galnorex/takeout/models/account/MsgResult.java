/*
 * Read-only XStream mapping of a MsgResult element. All three fields stay strings, so callers must
 * compare the message text to tell outcomes apart.
 */
package com.galnorex.takeout.models.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 通用返回结果：Message 为 success/failure/error，Result 为提示文字、验证码或订单号
 */
@XStreamAlias("MsgResult")
public class MsgResult {

    @XStreamAlias("Message")
    private String message;

    @XStreamAlias("Result")
    private String result;

    /** 修改账号信息后服务器返回的新 SessionId，可为空 */
    @XStreamAlias("SessionId")
    private String sessionId;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getSessionId() {
        return sessionId;
    }
}
