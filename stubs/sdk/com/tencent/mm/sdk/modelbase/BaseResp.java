// Stand-in for the Tencent WeChat SDK's BaseResp: the base of WeChat's answers.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
