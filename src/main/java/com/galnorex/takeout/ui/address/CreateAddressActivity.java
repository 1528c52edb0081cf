/*
 * Creates a new delivery address, or edits one passed in through the intent, made of a phone
 * number and address text. For a logged-in user, onSaveClick posts the address to the server: the
 * edit endpoint when an address was passed in, the add endpoint otherwise. When not logged in, it
 * stores the address in the local database as the only default. Both paths end in finishSave,
 * which returns the phone and address to the caller. A non-cancelable progress dialog covers the
 * server request and closes on reply, on error or on back.
 */
package com.galnorex.takeout.ui.address;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAddressActivity extends BaseActivity {

    @InjectView(R.id.address_actionbar_back) ImageView backBtn;
    @InjectView(R.id.address_actionbar_title) TextView titleTxt;
    @InjectView(R.id.address_actionbar_save) TextView saveBtn;
    @InjectView(R.id.create_address_phone_et) EditText phoneEdit;
    @InjectView(R.id.create_address_name_et) EditText addressEdit;

    /**
     * The address being edited, or null when creating one. It decides the title, the prefilled
     * fields, the server endpoint and whether the local save replaces a row or inserts a new one.
     */
    private UserAddress userAddress;
    /**
     * Name of the launching screen. Only "TakeoutOrderActivity" makes a plain back press report a
     * result code.
     */
    private String fromTag = "";

    ProgressDialog progressDialog;
    /**
     * Each call builds a fresh dialog and keeps it in progressDialog, so hideProgress can dismiss
     * it.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存,请稍后....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field makes a second call do nothing, such as a back press after the
            // callback has already closed the dialog.
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_address);
        userAddress = (UserAddress) getIntent().getSerializableExtra("address_modify");
        fromTag = getIntent().getStringExtra("activity_tag");
        injectViews();

        if (userAddress != null) {
            titleTxt.setText("修改送餐地址");
            phoneEdit.setText(userAddress.getTelephone());
            addressEdit.setText(userAddress.getAddress());
        } else {
            titleTxt.setText("新建送餐地址");
        }
    }

    @Optional @OnClick(R.id.address_actionbar_back)
    public void onBackClick() {
        hideProgress();
        if (!TextUtils.isEmpty(fromTag) && fromTag.equals("TakeoutOrderActivity")) {
            setResult(Consts.RESULT_ADDRESS_EDIT_FINISH);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBackClick, so it too closes the dialog and sets the
        // result for the order screen.
        onBackClick();
    }

    @Optional @OnClick(R.id.address_actionbar_save)
    public void onSaveClick() {
        // The checks run in order and stop at the first failure: empty phone, then a phone that
        // fails MatchUtils.isMobileNumber, then empty address. Only the failing field gets an
        // error.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.setError(ResUtils.getString(this, R.string.error_phone_number_not_null));
            return;
        } else if (!MatchUtils.isMobileNumber(phoneEdit.getText().toString())) {
            phoneEdit.setError(ResUtils.getString(this, R.string.error_phone_number));
            return;
        } else if (TextUtils.isEmpty(addressEdit.getText())) {
            addressEdit.setError("请输入地址");
            return;
        }
        String phoneStr = phoneEdit.getText().toString();
        String addressStr = addressEdit.getText().toString();
        if (UserMananger.isLogin(this)) {
            modifyAddressToServer(phoneStr, addressStr);
        } else { //未登录状态， 保存数据库
            // Every stored address is cleared of its default flag first, so the address inserted
            // below is the only one left marked "Y".
            resetAll();//重置其他地址为非默认地址
            UserAddress address = new UserAddress();
            address.setTelephone(phoneStr);
            address.setAddress(addressStr);
            // A local edit deletes the old row and inserts a new one under a fresh time-based id,
            // so the edited address comes back with a new id.
            if (userAddress != null) {
                address.setId(userAddress.getId());
                DaoUtils.getUserAddressDao().delete(userAddress);
                address.setId(getDateTime());
                address.setIsDefault("Y");
                DaoUtils.getUserAddressDao().insert(address);
            } else {
                address.setId(getDateTime());
                address.setIsDefault("Y");
                DaoUtils.getUserAddressDao().insert(address);
            }
            finishSave(phoneStr, addressStr);
        }
    }
    private String getDateTime() {
        // Uses the current time in milliseconds as the id text. For example, a getTime() of 1500
        // gives "1500".
        Date date = new Date();
        return String.valueOf(date.getTime());
    }

    private void resetAll() { //重置其他地址为非默认地址
        List<UserAddress> userAddresses = DaoUtils.getUserAddressDao().loadAll();
        for (UserAddress u : userAddresses) {
            u.setIsDefault("N");
            DaoUtils.getUserAddressDao().update(u);
        }
    }

    private void modifyAddressToServer(final String phone, final String address) {
        showProgress();
        String url = "http://www.takeout.example/takeout/addressService/addAddress";
        final Map<String, String> param = new HashMap<>();
        param.put("customerId", UserMananger.getUserId(this));
        param.put("telephone", phone);
        param.put("address", address);

        // An edit adds the existing address id and switches to the edit endpoint. The other
        // parameters are the same for both calls.
        if (userAddress != null) {
            param.put("address_id", userAddress.getId());
            url = "http://www.takeout.example/takeout/addressService/EditAddress";
        }
        param.put("sessionId",UserMananger.getUserSession(this));
        HttpUtils.post(url, param, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                LogUtils.i(AddressMgrActivity.class, " add address=" + response);
                MsgResult result = XmlUtils.toBean(response, MsgResult.class);
                // Only a "success" message closes the screen. Any other reply keeps the form open
                // and shows the server's result text.
                if (result.getMessage().equals("success")) {
                    ToastUtils.show(CreateAddressActivity.this, result.getResult());
                    finishSave(phone, address);
                } else {
                    ToastUtils.show(CreateAddressActivity.this, result.getResult());
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                LogUtils.i(AddressMgrActivity.class, "add address err=" + error);
                ToastUtils.showNetError();
            }
        });
    }

    /**
     * Both save paths return the entered phone and address under "phone" and "address_add", with
     * the edit-finish result code, and then close the screen.
     */
    private void finishSave(String phone, String address) {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("address_add", address);
        setResult(Consts.RESULT_ADDRESS_EDIT_FINISH, intent);
        finish();
    }

}
