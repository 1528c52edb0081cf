/*
 * Lists the user's delivery addresses and lets them add, edit, delete or pick one. For a logged-in
 * user the list comes from the server as XML parsed by XmlUtils; otherwise it comes from the local
 * DAO. Every change, whether a delete here or a save in CreateAddressActivity reported back
 * through onActivityResult, ends with another loadAddress call, which replaces the adapter's rows
 * through fitData. The adapter reports row actions back through onEditListener and onDelListener.
 */
package com.galnorex.takeout.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.AddressMgrAdapter;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.models.account.UserAddresses;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.request.AddressRequest;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 送餐地址管理。以 startActivityForResult 打开时(下单页)为选择模式: 点选一行返回 204 和该地址。
 */
public class AddressMgrActivity extends BaseTitleActivity implements AddressMgrAdapter.AddressMgrListner {

    private ListView addressLv;
    private TextView editBtn;
    private AddressMgrAdapter adapter;
    /**
     * True while the rows show their edit controls; the edit button flips it and passes the new
     * value to the adapter.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_mgr);
        injectViews();
        actionBar.setTitle("送餐地址");
        addressLv = findViewById(R.id.address_mgr_lv);
        editBtn = findViewById(R.id.address_mgr_edit_btn);
        // The activity acts as the adapter's AddressMgrListner, so row edit and delete actions
        // arrive in onEditListener and onDelListener.
        adapter = new AddressMgrAdapter(this, this);
        // The ListView shows this view whenever the adapter reports no rows.
        addressLv.setEmptyView(findViewById(R.id.address_mgr_empty));
        addressLv.setAdapter(adapter);
        addressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 只有下单页等待结果时才返回所选地址
                if (getCallingActivity() != null) {
                    // The chosen address goes back under EXTRA_ADDRESS_CHECK with the result code
                    // RESULT_ADDRESS_CHECK_FINISH, which the caller must match.
                    adapter.setCurPosition(position);
                    Intent intent = new Intent();
                    intent.putExtra(Consts.EXTRA_ADDRESS_CHECK, (UserAddress) adapter.getItem(position));
                    setResult(Consts.RESULT_ADDRESS_CHECK_FINISH, intent);
                    finish();
                }
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the mode, and the label names what the next tap will do: "完成"
                // while editing and "编辑" otherwise.
                isEdit = !isEdit;
                editBtn.setText(isEdit ? "完成" : "编辑");
                adapter.setEditItem(isEdit);
            }
        });
        findViewById(R.id.address_mgr_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is handled in onActivityResult, which tests only the result code, so
                // this request code is never checked.
                startActivityForResult(new Intent(AddressMgrActivity.this, CreateAddressActivity.class),
                        Consts.REQUEST_ADDRESS_CREATE);
            }
        });
        loadAddress();
    }

    /** 已登录从服务器取地址列表，未登录读本地数据库 */
    private void loadAddress() {
        // Login state is checked on every call, so the data source can switch between loads if the
        // user logs in or out.
        if (UserMananger.isLogin(this)) {
            // Both callbacks hide the progress indicator, so each server load ends with it
            // removed.
            showProgress();
            AddressRequest.getAddressList(new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    hideProgress();
                    // A reply that contains "ErrorMessage" is skipped: the list keeps its previous
                    // rows and no toast is shown.
                    if (!response.contains("ErrorMessage")) {
                        UserAddresses addresses = XmlUtils.toBean(response, UserAddresses.class);
                        fitData(addresses.getAddressList());
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgress();
                    ToastUtils.show(AddressMgrActivity.this, "数据加载失败，请检查网络");
                }
            });
        } else {
            // The local read returns the list directly, so the adapter is refreshed before
            // loadAddress returns.
            fitData(DaoUtils.getUserAddressDao().loadAll());
        }
    }

    /**
     * Replaces all adapter rows at once; a null list is swapped for an empty one so the adapter is
     * never given null.
     */
    private void fitData(List<UserAddress> list) {
        // 空列表解析后为 null
        adapter.refresh(list == null ? new ArrayList<UserAddress>() : list);
    }

    @Override
    public void onEditListener(UserAddress item) {
        // The row's address goes to CreateAddressActivity under EXTRA_ADDRESS; the list refreshes
        // later, once onActivityResult sees RESULT_ADDRESS_EDIT_FINISH.
        Intent intent = new Intent(this, CreateAddressActivity.class);
        intent.putExtra(Consts.EXTRA_ADDRESS, item);
        startActivityForResult(intent, Consts.REQUEST_ADDRESS_MODIFY);
    }

    @Override
    public void onDelListener(UserAddress item) {
        // Logged-in deletes go to the server by address id; the list reloads only after the server
        // confirms the delete.
        if (UserMananger.isLogin(this)) {
            showProgress();
            AddressRequest.deleteAddress(item.getId(), new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    hideProgress();
                    MsgResult result = XmlUtils.toBean(response, MsgResult.class);
                    // Only a message equal to Consts.MSG_SUCCESS triggers a reload, while the
                    // server's result text is toasted in both cases.
                    if (result.getMessage().equals(Consts.MSG_SUCCESS)) {
                        loadAddress();
                    }
                    ToastUtils.show(AddressMgrActivity.this, result.getResult());
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgress();
                    ToastUtils.show(AddressMgrActivity.this, "删除失败,网络异常");
                }
            });
        } else {
            // A logged-out delete removes the row from the local database and reloads at once,
            // with no network call.
            DaoUtils.getUserAddressDao().delete(item);
            loadAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新建或修改地址保存后刷新列表
        if (resultCode == Consts.RESULT_ADDRESS_EDIT_FINISH) {
            loadAddress();
        }
    }
}
