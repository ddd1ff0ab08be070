/*
 * Hosts a three-step registration in rgs_frame, in the order RegisterMobileFragment,
 * RegisterCodeFragment, RegisterPasswordFragment. The fragments call back through getMobile and
 * then getAuthCode. Each callback recolors the step indicators and swaps in the next fragment,
 * passing the stored number under the "mobile" argument key. Page views are reported to
 * StatService on resume and pause.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

public class Register extends FragmentActivity implements
		RegisterMobileFragment.getMobileListener, RegisterCodeFragment.getAuthCodeListener {

	private FragmentManager fragmentManager;
	/**
	 * Set by getMobile and read by getAuthCode, and null until step one has called back.
	 */
	private String mobile;
	private TextView step1Text, step2Text, step3Text, regStep1Text,
			regStep2Text, regStep3Text;
	private ImageView step1Icon, step2Icon;

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "注册");

	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(this, "注册");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before the findViewById calls that follow it.
		setContentView(R.layout.activity_register);
		this.step2Text = (TextView) findViewById(R.id.rgs_txtstep2);
		this.step3Text = (TextView) findViewById(R.id.rgs_txtstep3);
		this.step1Text = (TextView) findViewById(R.id.rgs_txtstep1);
		this.regStep1Text = (TextView) findViewById(R.id.reg_tv_step1);
		this.regStep2Text = (TextView) findViewById(R.id.reg_tv_step2);
		this.regStep3Text = (TextView) findViewById(R.id.reg_tv_step3);
		this.step1Icon = (ImageView) findViewById(R.id.reg_iv_step1);
		this.step2Icon = (ImageView) findViewById(R.id.reg_iv_step2);
		findViewById(R.id.register_back).setOnClickListener(
				new RegisterCloseListener(this));

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The first step is added rather than replaced because the frame is empty at creation;
		// later steps use replace.
		fragmentTransaction.add(R.id.rgs_frame, new RegisterMobileFragment());
		fragmentTransaction.commit();
	}

	/**
	 * With an empty body and no super call, the default saving is skipped and nothing is put into
	 * outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * Called by RegisterMobileFragment. The number is kept on the activity because step three also
	 * needs it.
	 */
	@Override
	public void getMobile(String mobile) {
		this.mobile = mobile;

		// Step one is greyed while step two is highlighted in its text, its bar and its icon.
		step1Text.setTextColor(getResources().getColor(R.color.gray));
		step2Text.setTextColor(getResources()
				.getColor(R.color.background_dark));
		regStep1Text.setBackgroundColor(getResources().getColor(R.color.gray));
		regStep2Text.setBackgroundColor(getResources().getColor(
				R.color.background_dark));
		step1Icon.setBackgroundResource(R.drawable.reg_step_grey);
		step2Icon.setBackgroundResource(R.drawable.reg_step_red);
		RegisterCodeFragment codeFragment = new RegisterCodeFragment();
		Bundle bundle = new Bundle();
		// RegisterCodeFragment reads this "mobile" key in onCreateView, so the key must match.
		bundle.putString("mobile", mobile);
		codeFragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.rgs_frame, codeFragment);
		// commitAllowingStateLoss lets the swap go ahead even after the activity's state has been
		// saved, where commit would throw.
		fragmentTransaction.commitAllowingStateLoss();

	}

	/**
	 * Called by RegisterCodeFragment. It relies on the mobile stored by getMobile, so it must come
	 * after that step.
	 */
	@Override
	public void getAuthCode() {

		// Step two is greyed while step three's text and bar are highlighted. No icon field exists
		// for step three, so only step two's icon changes.
		step2Text.setTextColor(getResources().getColor(R.color.gray));
		step3Text.setTextColor(getResources()
				.getColor(R.color.background_dark));
		regStep2Text.setBackgroundColor(getResources().getColor(R.color.gray));
		regStep3Text.setBackgroundColor(getResources().getColor(
				R.color.background_dark));

		step2Icon.setBackgroundResource(R.drawable.reg_step_grey);
		RegisterPasswordFragment passwordFragment = new RegisterPasswordFragment();
		Bundle bundle = new Bundle();
		// Forwards the number stored in step one under the same "mobile" key.
		bundle.putString("mobile", mobile);
		passwordFragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.rgs_frame, passwordFragment);
		fragmentTransaction.commitAllowingStateLoss();

	}

}
