// Stand-in for the Tencent WeChat SDK's BaseReq: the base of requests to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
