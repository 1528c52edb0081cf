/*
 * Shows one supplier's details: it reads the supplier id from the launching intent, fetches the
 * detail over HTTP, parses the XML reply into a SupplierDetail and fills the injected views
 * through MainThread.post. A ProgressLayout switches between loading, content and an error view
 * whose reload button repeats the request. Three text rows fold and unfold on tap, each with its
 * own state field and arrow icon. An action-bar popup offers favoriting (which needs a login),
 * sharing and error reporting, and the location and phone rows open a map or place a call, but
 * only after the detail has loaded.
 */
package com.galnorex.takeout.ui.suppliers;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.SupplierDetailAdsAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.supplierdetails.SupplierDetail;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.MainThread;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.FavoriteRequest;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.login.LoginDialogFragment;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.vp.AutoScrollViewPager;

public class SupplierDetailActivity extends BaseActivity {
    private static final String TAG = SupplierDetailActivity.class
            .getSimpleName();
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    /**
     * Despite the names, a row in SHRINK_UP_STATE is folded by the next tap and moves to
     * SPREAD_STATE, and a row in SPREAD_STATE is unfolded to unlimited lines by the next tap and
     * moves back.
     */
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    /**
     * Fold states of this screen's three text rows; each screen starts with its rows unfolded.
     */
    private int mState = SHRINK_UP_STATE;
    /**
     * State of the supplier intro row, changed only by supplierDescLayout's click handler.
     */
    private int mSupplierDescState = SHRINK_UP_STATE;
    /**
     * State of the takeout description row, changed only by takeOutDescLayout's click handler.
     */
    private int mTakeoutIntroState = SHRINK_UP_STATE;

    /**
     * Line cap applied when a row is folded; an unfolded row uses Integer.MAX_VALUE instead.
     */
    private static final int FOLDED_DESC_MAX_LINE = 1;
    @InjectView(R.id.supplier_detail_actionbar)
    MyActionBar actionbar;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.supplier_detail_top_bg)
    AutoScrollViewPager topBackground;
    @InjectView(R.id.supplier_detail_icon)
    ImageView supplierIcon;
    @InjectView(R.id.supplier_detail_name)
    TextView supplierNameTxt;
    @InjectView(R.id.supplier_detail_takeout_intro)
    TextView suppplierTakeoutIntro;

    @InjectView(R.id.supplier_detail_open_close)
    TextView openAndCloseTimeTxt;
    @InjectView(R.id.supplier_detail_delivery_float)
    TextView deliveryTxt;
    @InjectView(R.id.supplier_detail_leastprice)
    TextView leastPriceTxt;
    @InjectView(R.id.supplier_detail_location)
    TextView locationTxt;
    @InjectView(R.id.supplier_detail_notice_layout)
    RelativeLayout noticeLayout;
    @InjectView(R.id.supplier_detail_notice)
    TextView noticeTxt;
    @InjectView(R.id.supplier_detail_notice_arrow)
    ImageView noticeArrowImg;
    @InjectView(R.id.supplier_detail_phone)
    TextView supplierPhoneTxt;
    @InjectView(R.id.supplier_detail_intro_layout)
    RelativeLayout supplierDescLayout;
    @InjectView(R.id.supplier_detail_intro)
    TextView supplierDesc;
    @InjectView(R.id.supplier_detail_intro_arrow)
    ImageView supplierDescArrowImg;
    @InjectView(R.id.supplier_detail_takeout_desc_layout)
    RelativeLayout takeOutDescLayout;
    @InjectView(R.id.supplier_detail_takeout_desc)
    TextView takeOutDesc;
    @InjectView(R.id.supplier_detail_takeout_desc_arrow)
    ImageView takeOutDescArrowImg;


    private ProgressDialog progressDialog;// 加载进度Dialog
    private SupplierDetailAdsAdapter adapter;

    /**
     * Login prompt built in initViews and reused for every favorite attempt by a logged-out user.
     */
    LoginDialogFragment dialog;

    /**
     * Taken from the intent extra "supplierId"; getStringExtra gives null when that extra is
     * missing.
     */
    String supplierId = "";
    /**
     * Null until the detail request succeeds; gotoMap and callSupplierByPhone do nothing while it
     * is null, and showMorePop passes it on as it is.
     */
    private SupplierDetail supplierDetail;

    /**
     * The positive button opens LoginActivity for a result with request code 11; the negative
     * button only dismisses the dialog.
     */
    private LoginDialogFragment.DialogClickListener dialogClickListener = new LoginDialogFragment.DialogClickListener() {

        @Override
        public void doPositiveClick() {
            // 打开登录
            IntentUtils.openActivityForResult(SupplierDetailActivity.this,
                    LoginActivity.class, null, 11);
        }

        @Override
        public void doNegativeClick() {
            dialog.dismiss();
        }
    };

    private PopupWindow morePopWindow;

    /**
     * Shared by the three popup items: share and error both open SupplierShareActivity and differ
     * only in the popupWindowType value, while favorite saves at once for a logged-in user and
     * otherwise shows the login dialog.
     */
    private View.OnClickListener moreItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.supplier_detail_more_share:
                showMorePop("popup_share");
                break;
            case R.id.supplier_detail_more_fav:
                if (UserMananger.isLogin(SupplierDetailActivity.this)) {
                    saveFavorite();
                } else {
                    dialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
            case R.id.supplier_detail_more_error:
                showMorePop("popup_error");
                break;

            }
            // Runs after any item is handled, so the popup closes whatever was picked, including
            // when the login dialog opens instead.
            if (morePopWindow != null && morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_detail);
        // The supplier id has to be read before initViews, which starts the request that sends it.
        initIntent();
        // Views are bound after setContentView and before initViews, which sets them up through
        // the injected fields.
        injectViews();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the banner pager only moves while the screen is
        // in the foreground; 5000 is the interval argument handed to the pager.
        topBackground.startAutoScroll(5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        topBackground.stopAutoScroll();
    }

    /**
     * Creates the dialog that showProgress displays; its default message is replaced by whatever
     * text showProgress receives.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载中...");
    }

    /** 显示进度Dialog */
    public void showProgress(String msg) {
        // A dialog that is already showing keeps its current message, so a second call while it is
        // up does nothing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /** 取消Progress */
    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void initIntent() {
        supplierId = getIntent().getStringExtra("supplierId");
    }

    /**
     * The action bar and its popup are set up first, and the progress and login dialogs are
     * created before any popup item can be tapped. The request is then started, and last the pager
     * gets the adapter that the request's success path fills.
     */
    private void initViews() {
        intActionbar();
        initProgressDialog();

        dialog = LoginDialogFragment.newInstance("登陆后可收藏店铺", 0,
                dialogClickListener);

        progressLayout.showProgress();
        requestSupplierDetail();

        initViewAdapter();
    }

    /**
     * The adapter starts empty; requestSupplierDetail gives it the photo list through appList once
     * the detail arrives.
     */
    private void initViewAdapter() {
        adapter = new SupplierDetailAdsAdapter(this);
        topBackground.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Inflates the more-menu layout, attaches moreItemClick to its three items and wraps it in a
     * popup, then sets the back and right-button handlers and the fold handlers of the three
     * detail rows.
     */
    private void intActionbar() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.activity_supplier_detail_more, null);
        TextView favoritesView = ButterKnife.findById(view,
                R.id.supplier_detail_more_fav);
        TextView errorView = ButterKnife.findById(view,
                R.id.supplier_detail_more_error);
        TextView shareView = ButterKnife.findById(view,
                R.id.supplier_detail_more_share);
        favoritesView.setOnClickListener(moreItemClick);
        errorView.setOnClickListener(moreItemClick);
        shareView.setOnClickListener(moreItemClick);

        // Wrap-content on both sides lets the popup take the measured size of the inflated menu.
        morePopWindow = createPop(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 回退
        actionbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 显示更多
        actionbar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button toggles the popup: it opens it below the button when hidden and
                // closes it when showing.
                if (morePopWindow != null && !morePopWindow.isShowing()) {
                    morePopWindow.showAsDropDown(actionbar.getRightView());
                } else if (morePopWindow != null && morePopWindow.isShowing()) {
                    morePopWindow.dismiss();
                }
            }
        });

        // Notice row toggle. On the first tap mState is SHRINK_UP_STATE, so the text is capped at
        // one line, the normal arrow is shown and SPREAD_STATE is stored. The second tap lifts the
        // cap to Integer.MAX_VALUE, shows the pressed arrow and stores SHRINK_UP_STATE again.
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mState == SPREAD_STATE) {
                    // 箭头向上
                    noticeArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_press);
                    noticeTxt.setMaxLines(Integer.MAX_VALUE);
                    // Asks for a new measure pass so the row's height follows the changed line
                    // limit.
                    noticeTxt.requestLayout();
                    mState = SHRINK_UP_STATE;

                } else if (mState == SHRINK_UP_STATE) {
                    // 箭头向下
                    noticeArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_normal);
                    noticeTxt.setMaxLines(FOLDED_DESC_MAX_LINE);
                    noticeTxt.requestLayout();
                    mState = SPREAD_STATE;

                }
            }
        });

        // Same toggle as the notice row, driven by mSupplierDescState on the supplier intro text.
        supplierDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSupplierDescState == SPREAD_STATE) {
                    // 箭头向上
                    supplierDescArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_press);
                    supplierDesc.setMaxLines(Integer.MAX_VALUE);
                    supplierDesc.requestLayout();
                    mSupplierDescState = SHRINK_UP_STATE;

                } else if (mSupplierDescState == SHRINK_UP_STATE) {
                    // 箭头向下
                    supplierDescArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_normal);
                    supplierDesc.setMaxLines(FOLDED_DESC_MAX_LINE);
                    supplierDesc.requestLayout();
                    mSupplierDescState = SPREAD_STATE;

                }
            }
        });

        // Same toggle again, driven by mTakeoutIntroState on the takeout description text.
        takeOutDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTakeoutIntroState == SPREAD_STATE) {
                    // 箭头向上
                    takeOutDescArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_press);
                    takeOutDesc.setMaxLines(Integer.MAX_VALUE);
                    takeOutDesc.requestLayout();
                    mTakeoutIntroState = SHRINK_UP_STATE;

                } else if (mTakeoutIntroState == SHRINK_UP_STATE) {
                    // 箭头向下
                    takeOutDescArrowImg
                            .setImageResource(R.drawable.supplier_detail_arrow_normal);
                    takeOutDesc.setMaxLines(FOLDED_DESC_MAX_LINE);
                    takeOutDesc.requestLayout();
                    mTakeoutIntroState = SPREAD_STATE;

                }
            }
        });
    }

    /**
     * Posts a favorite for the current supplier and user and keeps the progress dialog up until
     * the reply or the error arrives; both paths hide it before showing a toast.
     */
    private void saveFavorite() {
        showProgress("正在收藏...");
        FavoriteRequest.addFavorite(supplierId, UserMananger.getUserId(this),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideProgress();
                        // A body equal to "error" in any letter case counts as a failure; any
                        // other body is parsed as XML into MsgResult and its result text is shown
                        // as it is.
                        if (response.equalsIgnoreCase("error")) {
                            ToastUtils.show("收藏失败");
                        } else {
                            MsgResult msgResult = XmlUtils.toBean(response,
                                    MsgResult.class);
                            ToastUtils.show(msgResult.getResult());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        hideProgress();
                        ToastUtils.show("收藏失败,请检查网络状态");
                    }
                });
    }

    /**
     * Hands the popup type, the supplier id and the loaded detail to SupplierShareActivity; the
     * detail is null if the request has not succeeded yet.
     */
    private void showMorePop(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("popupWindowType", type);
        bundle.putString("supplierId", supplierId);
        bundle.putSerializable("supplier_detail", supplierDetail);

        IntentUtils.openActivity(this, SupplierShareActivity.class, bundle);

    }

    /**
     * Builds a focusable, touchable popup that closes when the user touches outside it.
     */
    private PopupWindow createPop(View popView, int layout_width,
            int layout_height) {
        final PopupWindow mPop = new PopupWindow(popView, layout_width,
                layout_height);
        // The empty BitmapDrawable background is set together with setOutsideTouchable so outside
        // touches reach the popup; the interceptor below then dismisses it on ACTION_OUTSIDE.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setOutsideTouchable(true);
        mPop.setAnimationStyle(android.R.style.Animation_Dialog);
        mPop.update();
        mPop.setTouchable(true);
        mPop.setFocusable(true);
        // Returning true consumes the outside touch after dismissing; every other event returns
        // false so the menu items' own click handlers still run.
        mPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPop.dismiss();
                    return true;
                }
                return false;
            }
        });

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        return mPop;
    }

    /**
     * Called by the injector's debounced listener on the location row. It opens the map only when
     * a latitude is present; the longitude is passed without a check, and both go as strings under
     * "lat" and "lon".
     */
    @OnClick(R.id.supplier_detail_location)
    public void gotoMap() {
        if (supplierDetail != null
                && !TextUtils.isEmpty(supplierDetail.getLatitude())) {
            Intent intent = new Intent(this, SupplierMapActivity.class);
            intent.putExtra("lat", supplierDetail.getLatitude());
            intent.putExtra("lon", supplierDetail.getLongtitude());
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation first. The listener given to the two-button dialog dismisses it and
     * starts an ACTION_CALL intent with a tel: URI, which places the call directly and needs the
     * CALL_PHONE permission.
     */
    @OnClick(R.id.supplier_detail_phone)
    public void callSupplierByPhone() {
        if (supplierDetail != null
                && !TextUtils.isEmpty(supplierDetail.getSupplierPhone())) {

            ToastUtils.showTwoDialog(SupplierDetailActivity.this,
                    "是否立即拨打电话?", "取消", "确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(
                                    Intent.ACTION_CALL,
                                    Uri.parse("tel:"
                                            + supplierDetail.getSupplierPhone()));
                            startActivity(intent);
                        }
                    });

        }

    }

    /**
     * Builds the URL from SUPPLIER_DETAIL_URL plus a query string made from the supId bundle, and
     * shows the loading state until the callback runs. The reload button in onError calls this
     * method again, so it can run many times for one screen.
     */
    private void requestSupplierDetail() {
        progressLayout.showProgress();
        Bundle bundle = new Bundle();
        bundle.putString("supId", supplierId);

        String url = HttpUrls.SUPPLIER_DETAIL_URL + "?"
                + CommonUtils.buildParams(bundle);
        LogUtils.i(SupplierDetailActivity.class, url);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // Content is shown before the body is checked; a rejected body then swaps it for
                // the error view through onError.
                progressLayout.showContent();
                // A null body or one containing "ErrorMessage" shows the error view with its
                // reload, as a failed request does.
                if (response != null && !response.contains("ErrorMessage")) {
                    // The body is parsed here, and only the view updates below are posted through
                    // MainThread.post.
                    supplierDetail = XmlUtils.toBean(response,
                            SupplierDetail.class);
                    LogUtils.i(TAG, "" + supplierDetail.getSupName());
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            supplierNameTxt
                                    .setText(supplierDetail.getSupName());
                            suppplierTakeoutIntro.setText(supplierDetail
                                    .getSupIntro());
                            // The icon loads through the shared image loader, with default_icon_bg
                            // shown while it loads and again if the load fails.
                            TakeOutVolley.getImageLoader().get(
                                    supplierDetail.getImgUrl(),
                                    ImageLoader.getImageListener(
                                            supplierIcon,
                                            R.drawable.default_icon_bg,
                                            R.drawable.default_icon_bg));
                            // Hours are whole numbers, shown with two digits and ":00"; for
                            // example, start "9" and end "21" give 09:00-21:00.
                            String time = String.format("%02d:00-%02d:00",
                                    Integer.parseInt(supplierDetail
                                            .getStartTime()), Integer
                                            .parseInt(supplierDetail
                                                    .getEndTime()));
                            // A second period is added on a new line only when the flag equals
                            // "Y"; with "17" and "22" the text becomes 09:00-21:00, then
                            // 17:00-22:00 on the next line.
                            if (supplierDetail.getIsNeedSecondPeriod().equals(
                                    "Y")) {
                                time = time
                                        + "\n"
                                        + String.format("%02d:00-%02d:00",
                                        Integer.parseInt(supplierDetail
                                                .getStartTime2()),
                                        Integer.parseInt(supplierDetail
                                                .getEndTime2()));

                            }
                            openAndCloseTimeTxt.setText(time);
                            supplierPhoneTxt.setText(supplierDetail
                                    .getSupplierPhone());
                            // Both amounts go through getMoney, which falls back to "0" when the
                            // value cannot be parsed.
                            deliveryTxt
                                    .setText(getMoney(supplierDetail
                                            .getDeliveryFloat()));
                            leastPriceTxt.setText(getMoney(supplierDetail
                                    .getLeastPrice()));
                            locationTxt.setText(supplierDetail.getAddress());
                            noticeTxt.setText(supplierDetail.getPostContent());

                            // Each arrow is hidden when its row's text is empty, but the row's tap
                            // handler still switches its fold state.
                            if (TextUtils.isEmpty(supplierDetail
                                    .getPostContent())) {
                                noticeArrowImg.setVisibility(View.GONE);
                            } else {
                                noticeArrowImg.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(supplierDetail.getSupIntro())) {
                                supplierDescArrowImg.setVisibility(View.GONE);
                            } else {
                                supplierDescArrowImg.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(supplierDetail
                                    .getDeliveryDesc())) {
                                takeOutDescArrowImg.setVisibility(View.GONE);
                            } else {
                                takeOutDescArrowImg.setVisibility(View.VISIBLE);
                            }

                            // The intro and takeout rows get a fixed label in front of their text,
                            // so the label shows even when the text is empty.
                            supplierDesc.setText("商家简介:"
                                    + supplierDetail.getSupIntro());
                            takeOutDesc.setText("外卖简介:"
                                    + supplierDetail.getDeliveryDesc());

                            // Gives the photo list to the pager's adapter for the top banner.
                            adapter.appList(supplierDetail.getPhotos()
                                    .getPhotos());
                        }
                    });
                } else {
                    // Sends a rejected body to the same error view as a network failure, with a
                    // null error.
                    onError(null);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The error view replaces the content, and its reload button restarts the whole
                // request, which shows the loading state again.
                progressLayout
                        .showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                            @Override
                            public void onReloadBtnClick() {
                                requestSupplierDetail();
                            }
                        });
            }
        });
    }

    /**
     * Turns the amount string into a Double and back, then puts it into the supplier_money format;
     * for example, "5" becomes "5.0" before formatting. When the value cannot be parsed, it
     * returns the bare string "0" without formatting.
     */
    private String getMoney(String moneyStr) {
        String resultStr = "0";
        try {
            resultStr = ResUtils.getStringFormat(this, R.string.supplier_money,
                    String.valueOf(Double.parseDouble(moneyStr)));
        } catch (NumberFormatException e) {

        }
        return resultStr;
    }
}
