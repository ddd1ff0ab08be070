/*
 * Main screen with four tabs (buy, around, personal, more), each kept as one fragment instance
 * created with the activity. A tab click updates currentTab and calls switchTab, which hides the
 * previous fragment, adds or shows the next one, rebuilds the custom action bar for that tab and
 * marks only that tab's layout as selected. The starting tab comes from the launching intent's
 * showTab extra, or from saved state on recreation. Back presses go through an exit dialog with a
 * two-second window, and creation also starts a version check.
 */
package com.belmerex.module;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.common.upgrade.TeamApi;
import com.belmerex.config.AppConfig;
import com.belmerex.module.around.activity.AroundFragment;
import com.belmerex.module.more.activity.MoreFragment;
import com.belmerex.module.personal.activity.PersonalFragment;
import com.belmerex.module.purchase.activity.BuyFragment;
import com.zhijing.belmerex.R;

/**
 * 应用程序主界面，显示标签切换栏，在四个标签页之间切换
 *
 */
@SuppressLint("CutPasteId")
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tab indices used in the showTab extra and the saved-state key; any other value makes
	 * switchTab use the buy tab's fragment and action bar.
	 */
	private static final String TAG="MainActivity";
	public static final int TAB_BUY = 0;
	public static final int TAB_AROUND = 1;
	public static final int TAB_PERSONAL = 2;
	public static final int TAB_MORE = 3;

	private Intent intent;

	private RelativeLayout buyTab;
	private RelativeLayout aroundTab;
	private RelativeLayout personalTab;
	private RelativeLayout moreTab;
	/**
	 * Compared in onClick, so a click on the already selected tab does nothing.
	 */
	private int currentTab = TAB_BUY;
	/**
	 * Time in ms when the exit dialog was last shown; 0 makes the first back press always show it.
	 */
	private long lastBackPressed = 0;

	/**
	 * True until the first fragment is added. currentFragment starts as buyFragment, which is not
	 * yet added, so the first switch must add without hiding it.
	 */
	private boolean firstTransaction = true;
	private BuyFragment buyFragment = new BuyFragment();
	private AroundFragment aroundFragment = new AroundFragment();
	private PersonalFragment personalFragment = new PersonalFragment();
	private MoreFragment moreFragment = new MoreFragment();
	/**
	 * This is the fragment hidden on the next switch; switchTab reassigns it only after
	 * switchFragment has used the old value.
	 */
	private Fragment currentFragment = buyFragment;

	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		// Must follow setContentView, since initViews looks up the tab views and the switchTab
		// inside it selects them; the click listeners below also need those fields set.
		initViews(savedInstanceState);
		buyTab.setOnClickListener(this);
		aroundTab.setOnClickListener(this);
		personalTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);
	}

	private void initViews(Bundle savedInstanceState) {
		context = this;
		buyTab = (RelativeLayout) findViewById(R.id.main_rl_buy);
		aroundTab = (RelativeLayout) findViewById(R.id.main_rl_around);
		personalTab = (RelativeLayout) findViewById(R.id.main_rl_personal);
		moreTab = (RelativeLayout) findViewById(R.id.main_rl_more);
		intent = this.getIntent();

		// 更新
		checkUpdate();

		// A fresh launch reads the showTab intent extra and a recreation reads the key
		// onSaveInstanceState wrote; both default to TAB_BUY.
		if (savedInstanceState == null) {
			currentTab = intent.getIntExtra("showTab", TAB_BUY);
		} else {// 从保存的状态恢复activity
			currentTab = savedInstanceState.getInt("showTab", TAB_BUY);
		}
		Logger.log(TAG, "mFragmentIndex="+currentTab);
		Logger.log(TAG, "mOldFragment="+currentFragment.getClass());
		switchTab(currentTab);
	}

	// 检查应用程序版本
	public void checkUpdate() {
		// Skipped without network; otherwise the reply goes to UpdateChecker, which may show the
		// upgrade dialog.
		if (AppConfig.networkAvailable) {
			TeamApi api = new TeamApi();
			api.checkVersion(new UpdateChecker(this));
		}
	}

	



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_rl_buy:
			if (currentTab != TAB_BUY) {
				currentTab = TAB_BUY;
				switchTab(currentTab);
			}
			break;
		case R.id.main_rl_around:
			if (currentTab != TAB_AROUND) {
				currentTab = TAB_AROUND;
				switchTab(currentTab);
			}
			break;
		case R.id.main_rl_personal:
			if (currentTab != TAB_PERSONAL) {
				currentTab = TAB_PERSONAL;
				switchTab(currentTab);
			}
			break;
		case R.id.main_rl_more:
			if (currentTab != TAB_MORE) {
				currentTab = TAB_MORE;
				switchTab(currentTab);
			}
			break;
		default:
			if (currentTab != TAB_BUY) {
				currentTab = TAB_BUY;
				switchTab(currentTab);
			}
			break;
		}
	}

	/**
	 * 设置自定义ActionBar布局
	 * 
	 * @param tab
	 *            TAB_BUY、TAB_AROUND、TAB_PERSONAL、TAB_MORE
	 */
	public void setupActionBar(int tab) {
		// Each case installs a freshly inflated custom view, so the title and click listeners from
		// the previous tab are gone and must be bound again here.
		ActionBar actionBar = getActionBar();
		switch (tab) {
		case TAB_BUY:
			// 显示actionbar
			actionBar.show();
			// 不显示左上角的图标
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.actionbar_main);
			TextView actionBarTitle = (TextView) actionBar.getCustomView()
					.findViewById(R.id.actionbar_tv_location);
			View cityListButton = actionBar
					.getCustomView().findViewById(R.id.actionbar_rl_location);
			// Shows BelmeRexApplication.location, which CityInfoCallback may set during startup.
			actionBarTitle.setText(BelmeRexApplication.location);
			actionBar.getCustomView().findViewById(R.id.actionbar_ib_search)
					.setOnClickListener(new OpenSearchListener(this));
			cityListButton.setOnClickListener(new CityListListener(this));
			actionBar.getCustomView().findViewById(R.id.around_map)
					.setOnClickListener(new OpenMapListener(this));
			break;
		case TAB_AROUND:
			// 显示actionbar
			actionBar.show();
			// 不显示左上角的图标
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.actionbar_around);
			actionBar.getCustomView().findViewById(R.id.actionbar_ib_search)
					.setOnClickListener(new SearchButtonListener(this));
			actionBar.getCustomView().findViewById(R.id.around_map)
					.setOnClickListener(new MapButtonListener(this));
			break;
		case TAB_PERSONAL:
			// 显示actionbar
			actionBar.show();
			// 不显示左上角的图标
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.actionbar_normal);
			TextView actionBarTitle3 = (TextView) actionBar.getCustomView()
					.findViewById(R.id.actionbar_tv_title);
			actionBarTitle3.setText("");
			break;
		case TAB_MORE:
			// 显示actionbar
			actionBar.show();
			// 不显示左上角的图标
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.actionbar_normal);
			TextView actionBarTitle4 = (TextView) actionBar.getCustomView()
					.findViewById(R.id.actionbar_tv_title);
			actionBarTitle4.setText("更多");
			break;
		default:
			break;
		}
	}

	/**
	 * 切换标签
	 * 
	 * @param tab
	 *            标签索引
	 */
	public void switchTab(int tab) {
		// In each case switchFragment runs first because it needs the old currentFragment to hide;
		// reassigning currentFragment earlier would make it hide the target.
		switch (tab) {
		case TAB_BUY:
			switchFragment(currentFragment, buyFragment);
			setupActionBar(TAB_BUY);
			currentFragment = buyFragment;
			buyTab.setSelected(true);
			aroundTab.setSelected(false);
			personalTab.setSelected(false);
			moreTab.setSelected(false);
			break;
		case TAB_AROUND:
			switchFragment(currentFragment, aroundFragment);
			setupActionBar(TAB_AROUND);
			currentFragment = aroundFragment;
			buyTab.setSelected(false);
			aroundTab.setSelected(true);
			personalTab.setSelected(false);
			moreTab.setSelected(false);
			break;
		case TAB_PERSONAL:
			switchFragment(currentFragment, personalFragment);
			setupActionBar(TAB_PERSONAL);
			currentFragment = personalFragment;
			buyTab.setSelected(false);
			aroundTab.setSelected(false);
			personalTab.setSelected(true);
			moreTab.setSelected(false);
			break;
		case TAB_MORE:
			switchFragment(currentFragment, moreFragment);
			setupActionBar(TAB_MORE);
			currentFragment = moreFragment;
			buyTab.setSelected(false);
			aroundTab.setSelected(false);
			personalTab.setSelected(false);
			moreTab.setSelected(true);
			break;
		// Unknown indices show the buy fragment and bar but do not reassign currentFragment.
		default:
			switchFragment(currentFragment, buyFragment);
			setupActionBar(TAB_BUY);
			buyTab.setSelected(true);
			aroundTab.setSelected(false);
			personalTab.setSelected(false);
			moreTab.setSelected(false);
			break;
		}
	}

	/**
	 * Three cases: the very first add only adds; a later target that is not yet added is added
	 * after hiding the old one; an already added target is shown. Fragments are hidden here, not
	 * removed, so each keeps its views and state while another tab is visible.
	 */
	private void switchFragment(Fragment from, Fragment to) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (!to.isAdded()) {
			if (firstTransaction) {
				firstTransaction = false;
				transaction.add(R.id.main, to).commit();
			} else {
				transaction.hide(from).add(R.id.main, to).commit();
			}
		} else {
			transaction.hide(from).show(to).commit();
		}
	}

	@Override
	public void onBackPressed() {
		// A new dialog is inflated on every call. If more than 2000 ms have passed since it was
		// last shown, it is shown and the time recorded; otherwise finish is called directly. For
		// example, with the dialog shown at t=0, a call at t=1500 finishes and a call at t=2500
		// shows it again.
		Dialog logoutDialog = new Dialog(this, R.style.dialog_style);
		View view = getLayoutInflater().inflate(R.layout.dialog_logout, null);
		logoutDialog.setContentView(view);
		if (System.currentTimeMillis() - lastBackPressed > 2000) {
			logoutDialog.show();
			lastBackPressed = System.currentTimeMillis();
		} else {
			finish();
		}
		// dialog_logout_text2 is bound as cancel and dialog_logout_text3 as confirm, which resets
		// BelmeRexApplication state before finishing; the direct finish above skips that reset.
		TextView dialogText1 = (TextView) view
				.findViewById(R.id.dialog_logout_text1);
		dialogText1.setText("确定退出品质团？");
		TextView dialogText2 = (TextView) view
				.findViewById(R.id.dialog_logout_text2);
		dialogText2.setOnClickListener(new DialogCancelListener(this,
				logoutDialog));
		TextView dialogText3 = (TextView) view
				.findViewById(R.id.dialog_logout_text3);
		dialogText3.setOnClickListener(new LogoutConfirmListener(this,
				logoutDialog));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same showTab key that initViews reads when the activity is recreated.
		outState.putInt("showTab", currentTab);
		getSupportFragmentManager().putFragment(outState, "mContext",
				currentFragment);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();  
		StatService.onPageEnd(this, "主页面");
	}
	
	@Override
	protected void onResume() {
		super.onResume();  
		// Pairs with onPause: both use the same page name, so the two strings must stay equal for
		// page tracking to match.
		StatService.onPageStart(this, "主页面");
	}
}
