// Stand-in for the Getui push SDK's PushConsts, plus the stand-in's fixed appid and the action of its payload broadcast.
package com.igexin.sdk;

public class PushConsts {

    /** The stand-in's Getui appid (the real one comes from the app's registration). */
    public static final String STAND_IN_APPID = "StandInAppId";
    /** Action of the broadcast that carries a push: "com.igexin.sdk.action." + appid. */
    public static final String STAND_IN_ACTION = "com.igexin.sdk.action." + STAND_IN_APPID;

    /** Extra (int) telling what the broadcast carries. */
    public static final String CMD_ACTION = "action";
    /** CMD_ACTION value of a push message; its data is the byte[] extra "payload". */
    public static final int GET_MSG_DATA = 10001;
}
