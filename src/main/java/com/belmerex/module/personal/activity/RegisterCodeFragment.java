/*
 * Second registration step. It shows the number passed in the "mobile" argument, wires the resend
 * button to CountdownClickListener and wires the submit button to VerifyCodeClickListener.
 * Package-visible fields such as codeInput, countdown, countdownTimer and handler are left
 * reachable for those listeners and CountdownHandler. getAuthCodeListener is the callback Register
 * implements to move on to the password step.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

import java.util.Timer;

import org.json.JSONObject;

public class RegisterCodeFragment extends Fragment {
	EditText codeInput;
	private TextView mobileText;
	private Button submitButton;
	Button resendButton;
	TextView errorText;
	JSONObject responseJson;
	getAuthCodeListener onCodeVerifiedListener;
	String mobile, verifyCode;
	private TextView countText;
	int countdown;
	Handler handler = new CountdownHandler(this);
	Timer countdownTimer;
	private View rootView;

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "输入验证码");

	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(getActivity(), "输入验证码");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments is null if the fragment was created without a bundle, which would make this
		// line throw. Register sets the bundle before it adds the fragment.
		mobile = bundle.getString("mobile");
		rootView = inflater.inflate(R.layout.rgs_fragment2, null);
		mobileText = (TextView) rootView.findViewById(R.id.fragment2_mobile);
		mobileText.setText(mobile);
		codeInput = (EditText) rootView.findViewById(R.id.fragment2_code);
		submitButton = (Button) rootView.findViewById(R.id.fragment2_btn);
		errorText = (TextView) rootView.findViewById(R.id.fragment2_err);
		resendButton = (Button) rootView.findViewById(R.id.fragment2_btn_again);
		resendButton.setOnClickListener(new CountdownClickListener(this));


		submitButton.setOnClickListener(new VerifyCodeClickListener(this));

		return rootView;
	}

	public interface getAuthCodeListener {
		public void getAuthCode();
	}

}
