/*
 * Shows a picker with two wheels, anchored at the bottom of the screen, for choosing a delivery
 * time for the charge type passed in the intent. onCreate fills the wheels with hour and minute
 * numbers for same-day orders, or with upcoming dates and comma-separated time frames otherwise.
 * The confirm handler reads the selected items back through the same adapters, formats them and
 * returns the string to the caller, so the branch taken in onCreate decides which adapter fields
 * are non-null there. Cancel closes without a result.
 */
package com.galnorex.takeout.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.models.cart.ChargeType;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.widget.WheelView;
import com.galnorex.takeout.widget.adapters.ArrayWheelAdapter;
import com.galnorex.takeout.widget.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 外卖下单日期选择
 */
public class TakeoutOrderDateActivity extends BaseActivity {

    @InjectView(R.id.takeout_order_date_cancel)
    TextView cancelBtn;

    @InjectView(R.id.takeout_order_date_sure)
    TextView sureBtn;

    @InjectView(R.id.takeout_order_date_left)
    WheelView leftView;
    /**
     * Each wheel gets only one adapter: the number adapters when the support date is "0", and the
     * array adapters otherwise.
     */
    private DateArrayAdapter leftArrayAdapter;
    private DateNumberAdapter leftNumberAdapter;

    @InjectView(R.id.takeout_order_date_right)
    WheelView rightView;
    private DateArrayAdapter rightArrayAdapter;
    private DateNumberAdapter rightNumberAdapter;

    private ChargeType chargeType;

    private String selectedTime = "";
    /**
     * days holds the formatted dates and time holds the time-frame entries; both are filled only
     * in the dated branch.
     */
    private String[] days;
    private String[] time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom gravity and the full-width, content-height layout place the window at the
        // bottom of the screen; injectViews must follow setContentView so the ids can be found.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.act_takeout_order_date);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        injectViews();
        // The caller must supply a ChargeType under "charge_type", since the lines below read it
        // directly.
        chargeType = (ChargeType) getIntent().getSerializableExtra("charge_type");

        final int curHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (chargeType.getSupportDate().equals("0")) { // 0表示今天，只支持选择时间
            // Hours run from the current hour up to the charge type's end hour, e.g. at 14:xx with
            // end time "21" the wheel shows 14点 to 21点.
            leftNumberAdapter = new DateNumberAdapter(this, curHours, Integer.valueOf(chargeType.getEndTime()), "%02d点", 23);
            leftView.setViewAdapter(leftNumberAdapter);

            rightNumberAdapter = new DateNumberAdapter(this, 0, 59, "%02d分", 0);
            rightView.setViewAdapter(rightNumberAdapter);
        }
        else { // 可以选择日期+时间
            int support = Integer.valueOf(chargeType.getSupportDate());
            days = new String[support];
            Calendar date = Calendar.getInstance();
            SimpleDateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd");
            // The loop starts at 1, so today is excluded: a support value of 3 yields tomorrow and
            // the two days after it, each as yyyy-MM-dd.
            for(int i = 1; i <= support; i++) {
                Calendar cldr = (Calendar) date.clone();
                cldr.add(Calendar.DAY_OF_YEAR, i);
                days[i-1] = dateformatter.format(cldr.getTime());
                System.out.println("After " + i + " days it will be: " + dateformatter.format(cldr.getTime()));
                System.out.println();
            }

            leftArrayAdapter = new DateArrayAdapter(this, days, 0);
            leftView.setViewAdapter(leftArrayAdapter);

            // With an empty time frame the right wheel gets no adapter and rightArrayAdapter stays
            // null, which onSureBtnClick checks for.
            if (chargeType.getTimeFrame().toString().length() > 0){
                time = chargeType.getTimeFrame().split(",");
                rightArrayAdapter = new DateArrayAdapter(this, time, 0);
                rightView.setViewAdapter(rightArrayAdapter);
            }
        }
    }

    private void getClock() {

    }


    @OnClick(R.id.takeout_order_date_cancel)
    public void onCancelBtnClick() {
        finish();
    }

    /**
     * Builds "HH:mm" for same-day orders, or "yyyy-MM-dd <frame>点" for dated ones. The result is
     * returned under "takeout_time" with result code 206; with no hour left today nothing is returned.
     */
    @OnClick(R.id.takeout_order_date_sure)
    public void onSureBtnClick() {
        StringBuilder timeStr = new StringBuilder();
        if (chargeType.getSupportDate().equals("0")) {
            // A null item text means there is no hour to pick; otherwise 点 is stripped, so "09点"
            // becomes "09".
            if (leftNumberAdapter.getItemText(leftView.getCurrentItem()) != null) {
                timeStr.append(leftNumberAdapter.getItemText(leftView.getCurrentItem()).toString().replace("点", ""));
            }
            else { // 已过今天的结束时间, 没有可选的小时
                ToastUtils.show("今天已没有可选的送达时间");
                return;
            }

            timeStr.append(":");

            // Minutes drop 分 the same way, and with no minute text the result falls back to "00",
            // giving e.g. "09:00".
            if (rightNumberAdapter.getItemText(rightView.getCurrentItem()) != null) {
                timeStr.append(rightNumberAdapter.getItemText(rightView.getCurrentItem()).toString().replace("分",""));
            }
            else {
                timeStr.append("00");
            }

            LogUtils.i("---","选择的日期为="+ timeStr);
        }
        else {
            // leftArrayAdapter is set only in the dated branch of onCreate, which is the branch
            // this else matches.
            timeStr.append(leftArrayAdapter.getItemText(leftView.getCurrentItem()).toString());
            // The time-frame entry is followed by 点 to mark the hour. The same-day branch does not
            // add it. Without time frames only the date is returned.
            if (rightArrayAdapter != null) {
                timeStr.append(" ").append(rightArrayAdapter.getItemText(rightView.getCurrentItem()).toString() + "点");
            }
            LogUtils.i("---","选择的日期为="+ timeStr);
        }

        // setResult comes before finish() so the result reaches the activity that started this
        // one.
        Intent intent = new Intent();
        intent.putExtra("takeout_time",timeStr.toString());
        setResult(Consts.RESULT_CHARGETYPE_TIME,intent);
        finish();
    }

    /**
     * Passes items straight to ArrayWheelAdapter; getItem records in currentItem the last index
     * the wheel asked to draw, and the constructor's current argument is kept in currentValue.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue=current;

        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Does the same bookkeeping as DateArrayAdapter over a numeric range formatted with the given
     * pattern, such as "%02d分" for 0 to 59.
     */
    private class DateNumberAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;

        public DateNumberAdapter(Context context, int minValue, int maxValue, String format, int current) {
            super(context, minValue, maxValue,format);
            this.currentValue = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, convertView, parent);
        }
    }
}
