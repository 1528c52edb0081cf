/*
 * Shows the supplier and customer-service phone numbers from the intent as a full-width panel at
 * the bottom of the screen. Tapping either number opens a confirm dialog, and confirming closes
 * this screen and dials that number with ACTION_CALL. Cancel simply finishes.
 */
package com.galnorex.takeout.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.utils.ToastUtils;

public class OrderDetailPhoneActivity extends BaseActivity {

    @InjectView(R.id.order_detail_pop_supplier_phone)
    TextView supplierPhoneTxt;
    @InjectView(R.id.order_detail_pop_service_phone)
    TextView servicePhoneTxt;
    @InjectView(R.id.supplier_detail_cancel)
    TextView cancelTxt;

    String supplierPhone;
    String servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gravity is set before the content view, and the width is widened after it, so the
        // window spans the screen and sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.act_order_detail_callphone);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        injectViews();
        // A missing extra gives null, which string concatenation shows as the text "null".
        supplierPhone = getIntent().getStringExtra("supplierPhone");
        servicePhone = getIntent().getStringExtra("servicePhone");
        supplierPhoneTxt.setText("商家电话：" + supplierPhone);
        servicePhoneTxt.setText("客服电话：" + servicePhone);
    }

    @OnClick(R.id.order_detail_pop_supplier_phone)
    public void callSupplierPhone() {
        callPhone(supplierPhone);
    }

    @OnClick(R.id.order_detail_pop_service_phone)
    public void callServicePhone() {
        callPhone(servicePhone);
    }

    @OnClick(R.id.supplier_detail_cancel)
    public void cancel() {
        finish();
    }

    /**
     * phone is final so the anonymous listener can capture it for the dial intent.
     */
    private void callPhone(final String phone){
        ToastUtils.showTwoDialog(this, "是否立即拨打电话?", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity finishes before the call starts, so returning from the dialer does
                // not bring this panel back.
                finish();
                // ACTION_CALL dials at once without the dialer's confirm step and requires the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                startActivity(intent);
            }
        });
    }
}
