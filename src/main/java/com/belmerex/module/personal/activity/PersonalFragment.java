/*
 * Builds the personal tab from personal_fragment and chooses its state once, in onCreateView, by
 * reading BelmeRexApplication.userName. When logged out, one OpenLoginClickListener is shared by
 * the login button and the entry views. When logged in, each entry gets a MyOrderClickListener
 * carrying a type code, and loadUserInfo starts a request whose reply goes to UserInfoCallback.
 * onResume copies the application nickname into the name view, and page start and end are reported
 * to StatService.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.config.AppConfig;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.common.upgrade.ToastUtil;
import com.zhijing.belmerex.R;

import org.json.JSONObject;

/**
 * Personal tab. The userName value on BelmeRexApplication acts as the login marker. It picks the
 * logged-out layout, where every entry leads to login, or the account layout with the order
 * entries bound.
 */
public class PersonalFragment extends Fragment {
	/**
	 * Set in onCreateView and used as the context for the network toasts.
	 */
	Activity activity;
	JSONObject userInfo;
	private static final String TAG = "PersonalFragment";
	 private LinearLayout logoutLayout;
	 private RelativeLayout logonLayout;
	 private View rootView;
	 private TableRow paidRow,collectRow,cardRow,uncommentRow;
	 private RelativeLayout unpaidLayout, couponLayout;
	 private TextView registerText,couponText,collectText;
	 /**
	  * Package-visible, unlike the other views, so code elsewhere in this package can write to
	  * them.
	  */
	 TextView userNameText,balanceText;
	 /**
	  * These type codes are handed to MyOrderClickListener by bindClickWithType so each entry can
	  * be told apart. TYPE_REFUND and TYPE_REFUNDING are not bound in this class.
	  */
	 private final int TYPE_PAID =  2;
	private final int TYPE_UNPAID = 4;
	private final int TYPE_REFUND = 8;
	private final int TYPE_REFUNDING = 16;
	private final int TYPE_COUPON = -1;
	private final int TYPE_COLLECT = 520;
	 private final int TYPE_CARD = -2;
	 private ImageView paidIcon,collectIcon,lotteriesIcon,commentIcon;
	 
	 public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		 
	 }
	 
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
	 }
	 
	 public void onAttach(Activity activity) {
		 super.onAttach(activity);
	 }
	 
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	    	activity = getActivity();
	    	// Inflated with a null parent, so layout params from the container are not applied to
	    	// the root.
	    	rootView =  inflater.inflate(R.layout.personal_fragment, null);
	    	this.registerText = (TextView) rootView.findViewById(R.id.regist);
	    	this.logoutLayout = (LinearLayout) rootView.findViewById(R.id.user_logout);
	    	this.logonLayout = (RelativeLayout) rootView.findViewById(R.id.user_logon);
	    	this.userNameText= (TextView) rootView.findViewById(R.id.tab3_showname);
	    	this.balanceText = (TextView) rootView.findViewById(R.id.tab3_balance);
	    	this.couponText = (TextView) rootView.findViewById(R.id.personal_tv_coupon);
	    	this.collectText = (TextView) rootView.findViewById(R.id.personal_tv_collect);
	    	this.paidIcon = (ImageView) rootView.findViewById(R.id.order_paid_iv);
	    	this.collectIcon = (ImageView) rootView.findViewById(R.id.order_collect_iv);
	    	this.lotteriesIcon = (ImageView) rootView.findViewById(R.id.order_lotteries_iv);
	    	this.commentIcon = (ImageView) rootView.findViewById(R.id.order_uncomment_iv);
	    	
	    	this.paidRow = (TableRow)rootView.findViewById(R.id.tab3_paid);
			this.unpaidLayout = (RelativeLayout) rootView.findViewById(R.id.tab3_unpaid);
			this.couponLayout = (RelativeLayout) rootView.findViewById(R.id.tab3_coupon);
			this.collectRow = (TableRow) rootView.findViewById(R.id.tab3_collect);
			this.cardRow = (TableRow) rootView.findViewById(R.id.tab3_card);
			this.uncommentRow = (TableRow) rootView.findViewById(R.id.tab3_uncomment);
	    	// When offline this only shows a toast: the layout is still chosen, and in the
	    	// logged-in case loadUserInfo checks the network again.
	    	if (!AppConfig.networkAvailable) {
	    		ToastUtil.showToast(activity, "请连接网络！");
			}
	    	// Must run after every findViewById above, because refreshLoginState changes these
	    	// views and sets their listeners.
	    	refreshLoginState();
								
	    	// These two views get the same listener whatever the login state, unlike the entries
	    	// handled in refreshLoginState.
	    	uncommentRow.setOnClickListener(new NoEvaluateClickListener(this));
			registerText.setOnClickListener(new PersonalRegisterClickListener(this));

						
	        return rootView;
	    }
	    
	    public void onDestroy() {
	    	 super.onDestroy();
	    }
	    
	    public void onStart() {
	    	super.onStart();
	    }
	    
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    }  
	    @Override
	    public void onResume() {
	    	super.onResume();
	    	StatService.onPageStart(getActivity(), "我的"); 
			if(!"".equals(BelmeRexApplication.nickname)){
				userNameText.setText(BelmeRexApplication.nickname);
			}
	    }
	    @Override
	    public void onPause() {
	    	super.onPause();
	    	
	    	StatService.onPageEnd(getActivity(), "我的");

	    }
	    
	    private void refreshLoginState() {
	    	// A null or empty userName counts as logged out.
	    	if (BelmeRexApplication.userName == null || "".equals(BelmeRexApplication.userName)) {
		    	logonLayout.setVisibility(View.GONE);
		    	logoutLayout.setVisibility(View.VISIBLE);


				// setCompoundDrawables draws nothing without bounds, so each drawable is first
				// given bounds at its minimum size.
				Drawable couponDrawable = getResources().getDrawable(R.drawable.personal_couponin);
				couponDrawable.setBounds(0, 0, couponDrawable.getMinimumWidth(),couponDrawable.getMinimumHeight());
				couponText.setCompoundDrawables(couponDrawable, null, null, null);
				Drawable collectDrawable = getResources().getDrawable(R.drawable.personal_collectin);
				collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

				// This is the logged-out icon set; the logged-in branch uses the matching
				// resources ending in "in".
				paidIcon.setImageResource(R.drawable.ic_unused);
				collectIcon.setImageResource(R.drawable.ic_sc);
				lotteriesIcon.setImageResource(R.drawable.ic_lotteries);
				commentIcon.setImageResource(R.drawable.ic_dpj);


				collectText.setCompoundDrawables(collectDrawable, null, null, null);
				
				// One listener instance serves the login button and all five entry views.
				OpenLoginClickListener loginClickListener =  new OpenLoginClickListener(this);
				final Button loginButton = (Button) rootView.findViewById(R.id.tab3_login);
				loginButton.setOnClickListener(loginClickListener);
				
				paidRow.setOnClickListener(loginClickListener);
				unpaidLayout.setOnClickListener(loginClickListener);
				couponLayout.setOnClickListener(loginClickListener);
				collectRow.setOnClickListener(loginClickListener);
				cardRow.setOnClickListener(loginClickListener);
				}else if (!"".equals(BelmeRexApplication.userName)){
			    	logonLayout.setVisibility(View.VISIBLE);
			    	logoutLayout.setVisibility(View.GONE);
			    	
			    	
				Drawable couponDrawable = getResources().getDrawable(R.drawable.personal_couponin);
				couponDrawable.setBounds(0, 0, couponDrawable.getMinimumWidth(),couponDrawable.getMinimumHeight());
				couponText.setCompoundDrawables(couponDrawable, null, null, null);
				Drawable collectDrawable = getResources().getDrawable(R.drawable.personal_collectin);
				collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

				paidIcon.setImageResource(R.drawable.ic_unusedin);
				collectIcon.setImageResource(R.drawable.ic_scin);
				lotteriesIcon.setImageResource(R.drawable.ic_lotteriesin);
				commentIcon.setImageResource(R.drawable.ic_dpjin);


				collectText.setCompoundDrawables(collectDrawable, null, null, null);
				

			    	// The account header gets its own listener, and each of the five entries gets
			    	// a MyOrderClickListener with its type code.
			    	logonLayout.setOnClickListener(new AccountClickListener(this));
					bindClickWithType(paidRow, TYPE_PAID);
					bindClickWithType(unpaidLayout, TYPE_UNPAID);
					bindClickWithType(couponLayout, TYPE_COUPON);
					bindClickWithType(collectRow, TYPE_COLLECT);
					bindClickWithType(cardRow, TYPE_CARD);
			    	
			    	// Called only in this branch, because the request is made for a non-empty
			    	// userName.
			    	loadUserInfo();
				}
	    }
	   private void bindClickWithType(View view, int type) {
		    // Each call creates a new listener that holds this fragment and the given type code.
		    view.setOnClickListener(new MyOrderClickListener(this, type));
		  }

	    
	    /**
	     * When offline this only shows a toast and a placeholder name, and sends no request.
	     * Otherwise the info is fetched for userName, and the reply goes to UserInfoCallback.
	     */
	    final void loadUserInfo() {
	    	if (!AppConfig.networkAvailable) {
	    		ToastUtil.showToast(activity, "请连接网络！");
				userNameText.setText("正在登录……");
				return;
			}
	    	new TeamApi().getUserInfo(BelmeRexApplication.userName, new UserInfoCallback(this));
	    }
	   
}
