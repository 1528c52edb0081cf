/*
 * Collects a supplier's sign-up details, checks them field by field in onSubmit, and sends them
 * with the stored city id through SupplierJoinRequest. Checking stops at the first failing field,
 * so only that field shows an error. While the request runs, a progress dialog covers the form.
 * The XML reply is parsed into MsgResult and shown in a dialog. The hosting activity must
 * implement SupplierJoinCallback, and it is told to move on only after the user confirms a reply
 * whose message is "success".
 */
package com.galnorex.takeout.ui.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.SupplierJoinRequest;
import com.galnorex.takeout.ui.MatchUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

/**
 * @description 商家入驻fragments
 */
public class SupplierJoinFragment extends BaseFragment {

    @InjectView(R.id.supplier_join_username)
    EditText usernameEt;
    @InjectView(R.id.supplier_join_pwd)
    EditText passwordEt;
    @InjectView(R.id.supplier_join_pwd_2)
    EditText passwordEt2;
    @InjectView(R.id.supplier_join_contact_name)
    EditText contactNameTxt;
    @InjectView(R.id.supplier_join_phone)
    EditText phoneEt;
    @InjectView(R.id.supplier_join_shopname)
    EditText supplierNameEt;
    @InjectView(R.id.supplier_join_address)
    EditText addressEt;

    /**
     * Created in onViewCreated and null before then, which is why showProgress and hideProgress
     * check for null.
     */
    ProgressDialog progressDialog;

    /**
     * Set from the host activity in onAttach; it is the only way this fragment reports a
     * successful submission.
     */
    private SupplierJoinCallback callback;

    /**
     * Implemented by the hosting activity; onSubmitJoinMsg is invoked once, when the user taps the
     * confirm button on a "success" reply.
     */
    public interface SupplierJoinCallback {

        public void onSubmitJoinMsg();

    }

    /**
     * 获取实例
     */
    public static SupplierJoinFragment getInstance() {

        return new SupplierJoinFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement
        // SupplierJoinCallback, so a wrong host fails at attach time rather than on submit.
        callback = (SupplierJoinCallback) activity;
    }

    @Override
    protected int getFragmentLayout() {

        return R.layout.act_fg_supplier_join;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is built here because it needs getActivity(), and it must exist before
        // onSubmit can show it.
        initProgressDialog();
    }

    @OnClick(R.id.supplier_join_submit_btn)
    @Optional
    public void onSubmit() {
        // Fields are checked in screen order: username, both passwords, contact name, phone, shop
        // name, address; each failure sets an error and returns before anything is sent.
        String username = usernameEt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            usernameEt.setError("用户名不为空");
            return;
        } else if (!MatchUtils.isLetter(username)) {
            usernameEt.setError("用户名只能由字母或数字组成");
            return;
        }
        // Both passwords must pass MatchUtils.isPasswLength before they are compared, so a
        // confirmation that fails the format check gets a format error rather than a mismatch
        // error.
        String pwd = passwordEt.getText().toString();
        String pwd2 = passwordEt2.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            passwordEt.setError("密码不为空");
            return;
        } else if (!MatchUtils.isPasswLength(pwd)) {
            passwordEt.setError("密码长度不少于6位,由数字和字母组成");
            return;
        } else if (TextUtils.isEmpty(pwd2)) {
            passwordEt2.setError("确认密码不为空");
            return;
        } else if (!MatchUtils.isPasswLength(pwd2)) {
            passwordEt2.setError("密码长度不少于6位,由数字和字母组成");
            return;
        } else if (!pwd.equals(pwd2)) {
            passwordEt2.setError("两次输入的密码不一致");
            return;
        }
        String contactName = contactNameTxt.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            contactNameTxt.setError("姓名不能为空");
            return;
        } else if (!MatchUtils.isChinese(contactName)) {
            contactNameTxt.setError("姓名必须为中文");
            return;
        }
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneEt.setError("联系电话不能为空");
            return;
        } else if (!MatchUtils.isMobileNumber(phone) && !MatchUtils.isPhone(phone)) {
            phoneEt.setError("电话格式不正确");
            return;
        }
        String supplierName = supplierNameEt.getText().toString();
        if (TextUtils.isEmpty(supplierName)) {
            supplierNameEt.setError("店铺名称不能为空");
            return;
        }
        String address = addressEt.getText().toString();
        if (TextUtils.isEmpty(address)) {
            addressEt.setError("店铺地址不能为空");
            return;
        }
        // 开始提交商家入驻信息
        showProgress();
        //submit 城市  账号  密码  联系电话 店铺名称 详细地址  联系人
        SupplierJoinRequest.supplierJoin(LocationStorage.getInstance().getCityId(), username, pwd, phone, supplierName, address,
                contactName, new Callback<String>() {

                    // The progress dialog is hidden first, so it is gone on both the accepted and
                    // the rejected branch.
                    @Override
                    public void onSuccess(String xmlString) {
                        hideProgress();
                        // A reply is treated as rejected only when its raw text contains
                        // "ErrorMessage"; any other reply is parsed and its result text shown with
                        // a confirm button.
                        if (!xmlString.contains("ErrorMessage")) {
                            final MsgResult result = XmlUtils.toBean(xmlString, MsgResult.class);
                            // result is final so the click listener can read its message after the
                            // dialog is dismissed.
                            ToastUtils.showSingleTipDialog(getActivity(),result.getResult(), "确定",new DialogInterface.OnClickListener(){

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 申请被拒绝（如用户名已被使用）时留在表单上，改后可重新提交
                                    if (callback != null && "success".equals(result.getMessage())) {
                                        callback.onSubmitJoinMsg();
                                    }
                                }});
                        } else {
                            // 服务器拒绝了申请：提示原因
                            ToastUtils.showDialog(getActivity(), XmlUtils.toBean(xmlString, MsgResult.class).getResult());
                        }
                    }

                    // On a network failure the form keeps its input, so the user can tap submit
                    // again.
                    @Override
                    public void onError(VolleyError error) {
                        hideProgress();
                        ToastUtils.show("网络异常，请重新提交...");
                    }
                });
    }

    /**
     * 初始化进度对话框
     */
    private void initProgressDialog() {
        // Built once per onViewCreated and reused by every submission.
        progressDialog = new ProgressDialog(getActivity());
        // Touches outside the dialog do not dismiss it while the request is running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在提交商家信息...");
    }

    public void showProgress() {
        // The isShowing check keeps a second show call from acting on a dialog that is already
        // visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Safe to call when nothing is showing, as both callback branches do.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
