/*
 * Runs a countdown on a TextView: start disables it and each tick shows the label with the seconds
 * left, while finishing or stop re-enables it, restores the label and notifies the optional
 * listener.
 */
package com.galnorex.takeout.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownTextHelper {

    private TextView button;
    private CountDownTimer countDownTimer;
    String defaultString;
    private OnFinishListener listener;

    public CountDownTextHelper(final TextView button, final String defaultString, int max, int interval) {
        this.button = button;
        this.defaultString = defaultString;
        // max and interval are in seconds; the tick period is 10 ms under the interval.
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
            public void onTick(long millisUntilFinished) {
                // Adding 15 before integer division keeps a value a few ms short of a second on
                // that second: 4990 ms shows 5.
                button.setText(defaultString + "(" + (millisUntilFinished + 15) / 1000 + "秒)");
                Log.d("CountDownButtonHelper", "time = " + millisUntilFinished + " text = " +  (millisUntilFinished + 15) / 1000);
            }

            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if(listener != null){
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void stop() {
        button.setEnabled(true);
        button.setText(defaultString);
        // Calling onFinish directly also fires the listener before cancel stops further ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public static interface OnFinishListener {
        public void finish();
    }
}
