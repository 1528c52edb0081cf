/*
 * Shows a takeout order for confirmation and places it. onCreate reads cart JSON from the
 * "dish_to_cart" extra, and requestCart posts it; the returned Cart feeds fitData, which fills the
 * contact fields, the charge type list, the dishes and the bottom totals. clickPayOrder checks
 * phone, time and login, and may run a first-order phone check whose code returns from
 * FirstOrderValidActivity. requestOrderSubmit then splices the order fields into the same cart
 * JSON and posts it. Results from the address, time and phone screens all arrive through
 * onActivityResult, keyed by result code.
 */
package com.galnorex.takeout.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.OrderChargeTypeAdapter;
import com.galnorex.takeout.adapters.OrderDishAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.models.account.UserInfo;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.cart.Cart;
import com.galnorex.takeout.models.cart.ChargeType;
import com.galnorex.takeout.models.cart.ContactInfo;
import com.galnorex.takeout.ui.address.AddressMgrActivity;
import com.galnorex.takeout.ui.address.CreateAddressActivity;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.login.LoginDialogFragment;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.NoScrollListView;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.net.HttpUrls;
import com.thoughtworks.xstream.XStream;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class TakeoutOrderActivity extends BaseActivity {

    @InjectView(R.id.act_actionbar)
    MyActionBar actionBar;
    @InjectView(R.id.takeout_order_progress)
    ProgressLayout progressLayout;
    @InjectView(R.id.takeout_order_chargetype_lv)
    NoScrollListView chargeTypeLv;
    @InjectView(R.id.takeout_order_dish_lists)
    NoScrollListView dishLv;
    @InjectView(R.id.takeout_order_address)
    View addressLayout;
    @InjectView(R.id.takeout_order_address_phone)
    TextView phoneAddressTxt;
    @InjectView(R.id.takeout_order_address_name)
    TextView addressInfoTxt;
    @InjectView(R.id.takeout_order_bottom_price)
    TextView bottomPriceTxt;
    @InjectView(R.id.takeout_order_bottom_yuanjia)
    TextView bottomYuanjiaTxt;
    @InjectView(R.id.takeout_order_bottom_num)
    TextView bottomNumTxt;
    @InjectView(R.id.takeout_order_bottom_peisongfei)
    TextView bottomPeisongTxt;
    @InjectView(R.id.takeout_order_bottom_submit)
    TextView submitBtn;
    @InjectView(R.id.takeout_order_special_needs)
    EditText specialNeedsEt;
    @InjectView(R.id.takeout_order_time_txt)
    TextView takeoutTimeTxt;
    /**
     * Holds the dialog from the latest showProgress; hideProgress dismisses it and clears the
     * reference, so an extra hideProgress call does nothing.
     */
    ProgressDialog progressDialog;
    /**
     * Time text shown for every type except preorder; while the time text still equals this value,
     * requestOrderSubmit sends an empty arrive_time.
     */
    public static final String DEFAULT_TAKEOUT_TIME = "立即送出";
    private OrderChargeTypeAdapter chargeTypeAdapter;
    private OrderDishAdapter dishAdapter;
    /**
     * Filled only by a successful requestCart and read by fitData.
     */
    private Cart cart;
    /**
     * Selected charge type, set by fitData and by a list tap; its type decides login prompts, the
     * submit path and whether a successful order opens its details.
     */
    private ChargeType currentChargeType;
    /**
     * Cart JSON object from the intent; it is posted as-is to fetch the cart and later reused as
     * the base of the order JSON, so it must end with a closing brace.
     */
    String dishJson = "";
    /**
     * Phone and address last passed to updateAddress; an empty phone blocks submit, and both
     * values go into the order.
     */
    private String validPhone = "";
    private String validAddress = "";
    /**
     * Set when a logged-in user has a non-empty getWeiboAccount but no telephone; after a
     * successful takeout order, the submitted phone is then written into the stored user info.
     */
    private boolean isWeiboLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before initActionBar and initViews touch them, and dishJson must
        // be read before requestCart posts it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_order);
        injectViews();
        initActionBar();
        dishJson = getIntent().getStringExtra("dish_to_cart");
        initViews();
        requestCart();
    }

    private void showProgress(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        // Not cancelable, so the user cannot close it while the check or order request is running;
        // only hideProgress removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    private void initActionBar() {
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the address list; a pick returns as RESULT_ADDRESS_CHECK_FINISH, with the chosen
     * UserAddress under "address_check".
     */
    @OnClick(R.id.takeout_order_address)
    public void gotoSelectedAddress() {
        IntentUtils.openActivityForResult(this, AddressMgrActivity.class, null, Consts.REQUEST_ADDRESS_LSIT);
    }

    private void initViews() {
        // The login dialog is built once here and reused by every showLogin; dialogClickListener
        // is set by a field initializer, so it already exists at this point.
        loginDialogFragment = LoginDialogFragment.newInstance("请先登录", 0, dialogClickListener);
        chargeTypeAdapter = new OrderChargeTypeAdapter(this);
        chargeTypeLv.setAdapter(chargeTypeAdapter);
        dishAdapter = new OrderDishAdapter(this);
        dishLv.setAdapter(dishAdapter);
        chargeTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlighted row is set before changeBottom, so the list and the bottom bar
                // show the same type.
                chargeTypeAdapter.setCurPosition(position);
                ChargeType chargeType = chargeTypeAdapter.getItem(position);
                changeBottom(chargeType);
            }
        });
    }

    /**
     * Sends the current charge type to the date screen; the chosen time comes back as
     * RESULT_CHARGETYPE_TIME under "takeout_time" and replaces the time text.
     */
    @Optional
    @OnClick(R.id.takeout_order_time)
    public void onTakeoutTimeClick() {
        LogUtils.i(TakeoutOrderActivity.class, "chargeType="+currentChargeType.getType()+"SupportDate="+currentChargeType.getSupportDate()+" timeFrame="+currentChargeType.getTimeFrame()+" startTime="+currentChargeType.getStartTime()+" endTime="+currentChargeType.getEndTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable("charge_type", currentChargeType);
        Intent intent = new Intent(this, TakeoutOrderDateActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Consts.REQUEST_CHARGETYPE_TIME);
    }


    /**
     * Preorder clears the time text, so clickPayOrder refuses to submit until a time is picked;
     * online, selfget and takeout show DEFAULT_TAKEOUT_TIME. Preorder, online and selfget open the
     * login dialog for a guest, while takeout does not; any other type leaves the time text
     * unchanged.
     */
    private void changeBottom(ChargeType chargeType) {
        currentChargeType = chargeType;
        String type = chargeType.getType();
        LogUtils.i(TakeoutOrderActivity.class, "chargetype:" + type);
        setBottomTxt(currentChargeType);
        if (type.equals("preorder")) {
            setTakeOutTimeTxt("");
            if (!UserMananger.isLogin(this)) {
                showLogin();
            }
        } else if (type.equals("online")) {
            setDefaultTakeOutTimeTxt();
            if (!UserMananger.isLogin(this)) {
                showLogin();
            }
        } else if (type.equals("selfget")) {
            setDefaultTakeOutTimeTxt();
            if (!UserMananger.isLogin(this)) {
                showLogin();
            }
        } else if (type.equals("takeout")) {
            setDefaultTakeOutTimeTxt();
        }
    }

    private void setDefaultTakeOutTimeTxt() {
        takeoutTimeTxt.setText(DEFAULT_TAKEOUT_TIME);
    }

    private void setTakeOutTimeTxt(String time) {
        takeoutTimeTxt.setText(time);
    }

    private void showLogin() {
        loginDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The spinner stays until the response is handled. A reply containing "failure" is read as
     * MsgResult XML and its result is toasted; that case and a network error both show a reload
     * button that runs this request again.
     */
    private void requestCart() {
        progressLayout.showProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cart", dishJson);
        HttpUtils.post(HttpUrls.SUPPLIER_DISH_TO_CART, params,
                new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TakeoutOrderActivity.class, response);
                if (response.contains("failure")) {
                    MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                    ToastUtils.show(msgResult.getResult());
                    progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                        @Override
                        public void onReloadBtnClick() {
                            requestCart();
                        }
                    });
                } else {
                    // Any other reply is parsed as Cart XML, and fitData runs before the content
                    // replaces the spinner.
                    cart = XmlUtils.toBean(response, Cart.class);
                    fitData();
                    progressLayout.showContent();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtils.i(TakeoutOrderActivity.class, error.getMessage());
                UserMananger.verifyUserInfo();
                progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                    @Override
                    public void onReloadBtnClick() {
                        requestCart();
                    }
                });
            }
        });
    }

    /**
     * The tag tells CreateAddressActivity where it was opened from. It answers with
     * RESULT_ADDRESS_EDIT_FINISH, and a reply without data finishes this screen.
     */
    private void gotoCreateAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_tag", "TakeoutOrderActivity");
        IntentUtils.openActivityForResult(this, CreateAddressActivity.class, bundle, Consts.REQUEST_ADDRESS_CREATE);
    }

    /**
     * The cart's contact info is shown first. If its phone is empty, a logged-in user is sent to
     * create an address. A guest gets the first locally saved address marked "Y" as default, keeps
     * the empty values if none is marked, and is sent to create one if nothing is saved.
     */
    private void fitData() {
        ContactInfo contactInfo = cart.getContactInfo();
        updateAddress(contactInfo.getTelephone(), contactInfo.getAddress());
        if (TextUtils.isEmpty(contactInfo.getTelephone())) {
            if (UserMananger.isLogin(this)) {
                gotoCreateAddress();
            } else {
                List<UserAddress> addresses = DaoUtils.getUserAddressDao().loadAll();
                if (!addresses.isEmpty()) {
                    for (UserAddress address : addresses) {
                        if (address.getIsDefault().equals("Y")) {
                            updateAddress(address.getTelephone(), address.getAddress());
                            break;
                        }
                    }
                } else {
                    gotoCreateAddress();
                }
            }
        }
        // The selected charge type is the first one marked "Y". If none is marked, the one at
        // position 0 is highlighted and selected.
        List<ChargeType> chargeTypes = cart.getChargeTypes().getChargeTypes();
        // index follows the loop position; for flags N, Y, Y the loop stops at 1, so the second
        // row is both highlighted and current.
        int index = 0;
        int curPosition = 0;
        for (ChargeType chargeType : chargeTypes) {
            if (chargeType.getIsSelected().equals("Y")) {
                curPosition = index;
                currentChargeType = chargeType;
                setBottomTxt(currentChargeType);
                break;
            }
            index++;
        }
        // Fallback for a list with no "Y"; curPosition is still 0 here. An empty list leaves
        // currentChargeType null and the bottom bar unset.
        if (currentChargeType == null && !chargeTypes.isEmpty()) {
            currentChargeType = chargeTypes.get(0);
            setBottomTxt(currentChargeType);
        }
        // Rows are loaded before setCurPosition, so the highlight applies to the new list.
        chargeTypeAdapter.refresh(chargeTypes);
        chargeTypeAdapter.setCurPosition(curPosition);
        dishAdapter.refresh(cart.getCartDishInfo().getCartDishs());
    }

    /**
     * The dish count is read from currentChargeType rather than the argument, so callers set that
     * field first; both callers do.
     */
    private void setBottomTxt(ChargeType chargeType) {
        bottomNumTxt.setText("" + currentChargeType.getDishCount());
        bottomPriceTxt.setText(ResUtils.getStringFormat(this, R.string.supplier_money,
                chargeType.getTotal()));
        // The struck-through original price shows only when total and subtotal differ and subtotal
        // is not zero. A total of 18 with a subtotal of 20 shows it; 20 with 20, or a subtotal of
        // 0, hides it.
        if (Double.parseDouble(chargeType.getTotal()) != Double.parseDouble(chargeType.getSubTotal())
                && Double.parseDouble(chargeType.getSubTotal()) != 0) {
            bottomYuanjiaTxt.setVisibility(View.VISIBLE);
        } else {
            bottomYuanjiaTxt.setVisibility(View.GONE);
        }
        bottomYuanjiaTxt.setText(
                ResUtils.getStringFormat(this, R.string.supplier_money,
                        chargeType.getSubTotal()));
        // setFlags replaces any earlier paint flags with strike-through plus anti-aliasing.
        bottomYuanjiaTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        bottomPeisongTxt.setText("配送费" + chargeType.getDeliveryFee() + "元");
    }

    /**
     * Stores and shows the pair together, so the text on screen matches what submit sends.
     */
    private void updateAddress(String phone, String address) {
        validPhone = phone;
        validAddress = address;
        phoneAddressTxt.setText(ResUtils.getStringFormat(this, R.string.takeout_order_address_phone, phone));
        addressInfoTxt.setText(ResUtils.getStringFormat(this, R.string.takeout_order_address_name, address));
    }

    @OnClick(R.id.takeout_order_bottom_submit)
    public void clickPayOrder() {
        // The checks run in order, and the first failure stops the submit: phone first, then time
        // text, then login for any type other than takeout.
        if (TextUtils.isEmpty(validPhone)) {
            ToastUtils.show("电话及地址不能为空,请选择");
            return;
        } else if (TextUtils.isEmpty(takeoutTimeTxt.getText())) {
            ToastUtils.show("请选择送达的时间");
            return;
        } else if (!currentChargeType.getType().equals("takeout") && !UserMananger.isLogin(this)) {
            ToastUtils.show("请先登陆后下单");
            showLogin();
            return;
        }
        // Past the checks, a guest can only be ordering takeout and always goes through the phone
        // check. A logged-in user with getWeiboAccount set and no telephone also goes through it,
        // and any other logged-in user submits at once with no code.
        if (UserMananger.isLogin(this)) {
            UserInfo userInfo = UserMananger.getUserInfo(this);
            if (!TextUtils.isEmpty(userInfo.getWeiboAccount()) && TextUtils.isEmpty(userInfo.getTelephone())) {
                isWeiboLogin = true;
                validPhone(validPhone);
            }else {
                requestOrderSubmit(null);
            }
        } else {
            validPhone(validPhone);
        }
    }

    /**
     * The phone is URL-encoded into the check URL. A reply with the literal isNeedValidate Y tag
     * opens FirstOrderValidActivity with the phone, and its code later returns as
     * RESULT_TAKEOUT_VALID_PHONE; any other reply submits without a code. A network error only
     * toasts, so the user must tap submit again.
     */
    private void validPhone(String phone) {
        showProgress("正在验证是否为首次下单...");
        String url = String.format(HttpUrls.TAKEOUT_FIRST_ORDER_URL,
                Uri.encode(phone));
        HttpUtils.get(url, false, new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                if (response.contains("<isNeedValidate>Y</isNeedValidate>")) {
                    ToastUtils.show("需要验证手机号码");
                    Bundle bundle = new Bundle();
                    bundle.putString("takeout_valid_phone", validPhone);
                    IntentUtils.openActivityForResult(TakeoutOrderActivity.this, FirstOrderValidActivity.class, bundle, Consts.REQUEST_TAKEOUT_VALID_PHONE);
                } else {
                    requestOrderSubmit(null);
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.show("网络异常");
                hideProgress();
            }
        });
    }

    private LoginDialogFragment loginDialogFragment;

    /**
     * Positive opens LoginActivity for a result; negative closes the dialog and leaves the order
     * screen as it was.
     */
    private LoginDialogFragment.DialogClickListener dialogClickListener = new LoginDialogFragment.DialogClickListener() {
        @Override
        public void doPositiveClick() {
            IntentUtils.openActivityForResult(TakeoutOrderActivity.this, LoginActivity.class, null, Consts.REQUEST_LOGIN_FROM_ORDER);
        }

        @Override
        public void doNegativeClick() {
            loginDialogFragment.dismiss();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches go by result code rather than request code, since each opened screen returns
        // its own code.
        if (resultCode == Consts.RESULT_ADDRESS_CHECK_FINISH) {
            UserAddress userAddress = (UserAddress) data.getSerializableExtra("address_check");
            if (userAddress != null) {
                updateAddress(userAddress.getTelephone(), userAddress.getAddress());
            }
        } else if (resultCode == Consts.RESULT_CHARGETYPE_TIME) {
            String time = data.getStringExtra("takeout_time");
            takeoutTimeTxt.setText(time);
        }else if (resultCode == Consts.RESULT_TAKEOUT_VALID_PHONE) {
            String validCode = data.getStringExtra("takeout_valid_phone_status");
            // The code from the validation screen is sent with the order as vnum.
            requestOrderSubmit(validCode);
        } else if (resultCode == Consts.RESULT_ADDRESS_EDIT_FINISH) {
            // Leaving address creation without data closes the order screen.
            if (data == null) {
                finish();
            } else {
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address_add");
                updateAddress(phone, address);
            }

        }
    }

    private boolean isNeedValid = false;

    /**
     * Example: dishJson {"a":1} becomes {"a":1,"order_type":"takeout",...,"desc":"..."}. Phone,
     * address, time and note pass through JSONObject.quote, which adds quotes and escapes; the
     * type and client id are wrapped in plain quotes, and token is always sent empty.
     */
    private void requestOrderSubmit(String validNumber) {
        // Drop the closing brace of the cart JSON and append the order fields to the same object
        String dJson = dishJson.substring(0, dishJson.length() - 1);
        StringBuilder strJson = new StringBuilder(dJson);
        strJson.append(",");
        strJson.append("\"order_type\"").append(":").append("\"" + currentChargeType.getType() + "\"").append(",");
        strJson.append("\"telephone\"").append(":").append(JSONObject.quote(validPhone)).append(",");
        strJson.append("\"address\"").append(":").append(JSONObject.quote(validAddress)).append(",");
        strJson.append("\"CID\"").append(":").append("\"" + PushManager.getInstance().getClientid(this) + "\"").append(",");
        strJson.append("\"token\"").append(":").append("\"\"").append(",");
        if (takeoutTimeTxt.getText().toString().equals(DEFAULT_TAKEOUT_TIME)) {
            strJson.append("\"arrive_time\"").append(":").append("\"\"").append(",");
        } else {
            strJson.append("\"arrive_time\"").append(":").append(JSONObject.quote(takeoutTimeTxt.getText().toString())).append(",");
        }
        // An empty note is sent as a fixed placeholder. desc is the last field and has no trailing
        // comma, because the closing brace follows it.
        if (TextUtils.isEmpty(specialNeedsEt.getText())) {
            strJson.append("\"desc\"").append(":").append("\"" + "无" + "\"");
        } else {
            strJson.append("\"desc\"").append(":").append(JSONObject.quote(specialNeedsEt.getText().toString()));
        }
        strJson.append("}");
        LogUtils.i(TakeoutOrderActivity.class, "order =\n" + strJson.toString());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order", strJson.toString());
        // validNumber is null on the direct paths, so vnum is sent only after the validation
        // screen returns a non-empty code.
        if(!TextUtils.isEmpty(validNumber)) {
            params.put("vnum", validNumber);
        }
        // A missing session is sent as an empty sessionId rather than left out.
        if (UserMananger.getUserSession(this) == null) {
            params.put("sessionId", "");
        } else {
            params.put("sessionId", UserMananger.getUserSession(this));
        }
        showProgress("正在下单,请稍后...");
        HttpUtils.postOnlyOnce(HttpUrls.TAKEOUT_PLACE_ORDER_URL, params,
                new com.galnorex.takeout.net.request.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                LogUtils.i(TakeoutOrderActivity.class, "submit result=" + response);
                // A reply counts as success when it lacks "ErrorMessage", and only takeout orders
                // are read further. For those, a "success" message saves the phone when
                // isWeiboLogin is set, re-serialising the user info with XStream, and then opens
                // OrderDetailActivity with the returned order id. Other types get no further step
                // here.
                if (!response.contains("ErrorMessage")) {
                    if (currentChargeType.getType().equals("takeout")) {
                        MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                        if (msgResult.getMessage().equals("success")) {
                            if (isWeiboLogin) {
                                UserInfo userInfo = UserMananger.getUserInfo(TakeoutOrderActivity.this);
                                userInfo.setTelephone(validPhone);
                                XStream xStream = new XStream();
                                xStream.processAnnotations(UserInfo.class);
                                UserMananger.writeUserInfo(TakeoutOrderActivity.this, xStream.toXML(userInfo));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", msgResult.getResult());
                            bundle.putString("activity_tag","TakeOutActivity");
                            IntentUtils.openActivity(TakeoutOrderActivity.this, OrderDetailActivity.class, bundle);
                        }
                    }

                } else {
                    ToastUtils.showOtherError();
                }
            }


            @Override
            public void onError(VolleyError error) {
                hideProgress();
                // On a network error the dialog is closed and the user is asked to order again;
                // nothing is retried automatically.
                UserMananger.verifyUserInfo();
                LogUtils.i(TakeoutOrderActivity.class, error.toString());
                ToastUtils.show("下单异常,请重新下单");
            }
        });
    }
}
