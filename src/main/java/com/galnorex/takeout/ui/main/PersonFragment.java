/*
 * Shows the personal page of the main screen, switching between a logged-in panel with username
 * and avatar and a logged-out panel, and routes taps on its entries to other screens. Visibility
 * is decided by refresh when the view is created, and by setUserLogin when an AccountEvent with
 * status "account_change" arrives over EventBus. EventBus registration is made in onAttach and
 * undone in onDetach. The host activity has to implement OnPersonCallback because onAttach casts
 * it, and the login button hands off to it. Settings, favorites and account balance check
 * UserMananger.isLogin first and show a login toast otherwise.
 */
package com.galnorex.takeout.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseFragment;
import com.galnorex.takeout.events.AccountEvent;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.ui.accounts.AccountMgrActivity;
import com.galnorex.takeout.ui.address.AddressMgrActivity;
import com.galnorex.takeout.ui.more.AccountBalanceActivity;
import com.galnorex.takeout.ui.more.MoreActivity;
import com.galnorex.takeout.ui.person.FavoriteActivity;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class PersonFragment extends BaseFragment {

	@InjectView(R.id.person_has_login)
	View hasLoginView;

	@InjectView(R.id.person_no_login)
	View noLoginView;
	
	@InjectView(R.id.main_person_photo)
	NetworkImageView headPortrait;
	
	@InjectView(R.id.main_person_uername)
	TextView usernameTxt;

	/**
	 * Set from the host activity in onAttach. It is null before attach, which is why
	 * onLoginBtnClick checks it.
	 */
	private OnPersonCallback callback;

	/**
	 * The host implements this so that a login tap here asks the activity to start login instead
	 * of the fragment opening a screen itself.
	 */
	public interface OnPersonCallback {
		void onPersonLogin();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registration here pairs with unregister in onDetach, so onEventMainThread receives
		// AccountEvents only while the fragment is attached.
		EventBus.getDefault().register(this);
		// The cast throws ClassCastException when the host does not implement OnPersonCallback.
		callback = (OnPersonCallback) activity;
	}

	public static PersonFragment getInstance() {
		return new PersonFragment();
	}
    
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
	    
	    super.onViewCreated(view, savedInstanceState);
	    // refresh runs each time the view is created, so the shown panel matches the stored login
	    // state.
	    refresh();
	    //可以获取 views
	}
	
	public void refresh() {
	    // A logged-in user gets the panel filled by setUserLogin. Otherwise only the two
	    // visibility flips are needed, because the username and avatar sit in the hidden panel.
	    if (UserMananger.isLogin(activity)) {
            setUserLogin();
        } else {
            hasLoginView.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        }
	}
	
	   public void setUserLogin(){
	        hasLoginView.setVisibility(View.VISIBLE);
	        noLoginView.setVisibility(View.GONE);
	        usernameTxt.setText(UserMananger.getUserInfo(activity).getUsername());
            // The default and error images are set before setImageUrl, so the placeholder shows
            // while the avatar loads and also when the URL fails. The request goes through the
            // shared Volley ImageLoader from TakeOutVolley.
            headPortrait.setDefaultImageResId(R.drawable.default_user_pic);
            headPortrait.setErrorImageResId(R.drawable.default_user_pic);
            headPortrait.setImageUrl(UserMananger.getUserInfo(activity)
                    .getHeadPortrait(), TakeOutVolley.getImageLoader());
	    }
	    
	    /**
	     * This only swaps visibility and leaves the previous username and avatar in the hidden
	     * views.
	     */
	    public void setUserLogout(){
	        hasLoginView.setVisibility(View.GONE);
	        noLoginView.setVisibility(View.VISIBLE);
	    }

	@Override
	protected int getFragmentLayout() {
		return R.layout.fg_main_person;
	}

	@Optional
	@OnClick(R.id.main_person_login_btn)
	public void onLoginBtnClick() {
		if (callback != null) {
			callback.onPersonLogin();
		}
	}
	
	@Optional
	@OnClick(R.id.fg_main_person_setting)
	public void onSettingClick() {
	    // Account management opens only for a logged-in user. Otherwise a toast asks the user to
	    // log in first.
	    if(UserMananger.isLogin(activity)){
	        gotoAccountMgr();
	    }else{
	        loginTip();
	    }
	    
	}
	
	@Optional
    @OnClick(R.id.main_person_photo)
    public void onUserPhotoClick() {
        gotoAccountMgr();
    }
	
	private void gotoAccountMgr(){
	    // The launch goes through the host activity with request code Consts.REQUEST_ACCOUNT_MGR,
	    // so any result handling keys on that code.
	    IntentUtils.openActivityForResult(getActivity(), AccountMgrActivity.class, null, Consts.REQUEST_ACCOUNT_MGR);
	}
	
	@Optional
	@OnClick(R.id.main_person_favorites)
	public void onFavoritesClick() {
	    if(UserMananger.isLogin(activity)){
            IntentUtils.openActivityNoAnim(activity, FavoriteActivity.class);
        }else{
            loginTip();
        }
	}
	
	@Optional
	@OnClick(R.id.main_person_address)
	public void onAddressClick(){
	    IntentUtils.openActivityNoAnim(activity, AddressMgrActivity.class);
	}
	
	@Optional
	@OnClick(R.id.main_person_account_balance)
	public void onAccountBalance(){
	    if(UserMananger.isLogin(activity)){
	        IntentUtils.openActivityNoAnim(getActivity(), AccountBalanceActivity.class);
        }else{
            loginTip();
        }
	}

	@Optional
	@OnClick(R.id.main_person_more)
	public void onMoreClick() {
		IntentUtils.openActivityNoAnim(getActivity(), MoreActivity.class);
	}
	
	@Optional
	@OnClick(R.id.main_person_call_service)
	public void onCallService() {
	    // The customer service number comes from the last stored city. With no stored city the tap
	    // does nothing and no dialog appears.
	    if(LocationStorage.getInstance().getLastCity(getActivity()) != null){
	        ToastUtils.showTwoDialog(getActivity(),
	                "是否立即拨打客服电话?", "取消", "确定", new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_CALL dials without the dialer's own confirmation, which is why
                        // the confirm dialog comes first. The number is read again from the stored
                        // city at the moment the user confirms.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:"
                                        + LocationStorage.getInstance().getLastCity(getActivity()).getJoinPhone()));
                        startActivity(intent);
                        
                    }
                });
	    }
	}
	
  /**
   * The onEventMainThread name makes EventBus deliver this on the main thread, where the view
   * updates in setUserLogin are allowed.
   */
  public void onEventMainThread(AccountEvent event) {
      // Only the "account_change" status reacts. It always switches to the logged-in panel and
      // reloads the name and avatar from UserMananger.
      if(event.status.equals("account_change")){
          setUserLogin();
      }
  }
  
  @Override
  public void onDetach() {
      // Unregistering before super.onDetach stops AccountEvents from reaching the views of a
      // detached fragment.
      EventBus.getDefault().unregister(this);
      super.onDetach();
  }
  
  private void loginTip(){
      ToastUtils.show(activity, "请先登录!");
  }
}
