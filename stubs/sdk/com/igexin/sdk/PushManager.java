// Stand-in for the Getui push SDK's PushManager: no push service; a fixed client id after initialize. A push is the
// broadcast the SDK would send, which a test sends (sendStandInPayload).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    public static final String STAND_IN_CLIENT_ID = "0a1b2c3d4e5f60718293a4b5c6d7e8f9";

    private static final PushManager instance = new PushManager();

    private volatile boolean initialized;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Only sets a flag; the real SDK starts its push service here.
     */
    public void initialize(Context context) {
        initialized = true;
    }

    /** null until initialize has run, as with the real SDK before it has registered. */
    public String getClientid(Context context) {
        return initialized ? STAND_IN_CLIENT_ID : null;
    }

    /** Tests: sends a push with this payload to the app, as the SDK's broadcast (PushConsts.STAND_IN_ACTION). */
    public static void sendStandInPayload(Context context, byte[] payload) {
        Intent intent = new Intent(PushConsts.STAND_IN_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }
}
