/*
 * Broadcast receiver that keeps only message-data push broadcasts, decodes their byte payload as
 * UTF-8 text and posts the result on the default EventBus for subscribers.
 */
package com.galnorex.takeout.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnorex.takeout.events.OrderUpdateEvent;
import com.igexin.sdk.PushConsts;

import java.nio.charset.Charset;

import de.greenrobot.event.EventBus;

/**
 * 个推透传消息: payload 是订单状态JSON (Result, Message, OrderNumber), 以OrderUpdateEvent发出
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Intents without extras, and every other push command, are ignored.
        if (bundle == null || bundle.getInt(PushConsts.CMD_ACTION) != PushConsts.GET_MSG_DATA) {
            return;
        }
        byte[] payload = bundle.getByteArray("payload");
        // A missing payload posts nothing, so subscribers never get an event without text.
        if (payload != null) {
            EventBus.getDefault().post(new OrderUpdateEvent(new String(payload, Charset.forName("UTF-8"))));
        }
    }
}
