/*
 * Last registration step. It inflates rgs_fragment3 and sends submit clicks to
 * PasswordClickListener. The package-visible fields password, mobile and confirmPassword are read
 * by submitNewPassword, and nothing in this class assigns them, so they must be set before it
 * runs.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

import org.json.JSONObject;

public class RegisterPasswordFragment extends Fragment {
	EditText passInput, repassInput;
	private Button submitButton;
	 TextView errorText;
	 String mobile, confirmPassword, password;
	 JSONObject responseJson;
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "设置密码");

	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(getActivity(), "设置密码");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.rgs_fragment3, null);
		passInput = (EditText) rootView.findViewById(R.id.fragment3_pass);
		repassInput = (EditText) rootView.findViewById(R.id.fragment3_repass);
		errorText = (TextView) rootView.findViewById(R.id.fragmint3_err);
		submitButton = (Button) rootView.findViewById(R.id.fragment3_btn);
		// The listener receives this fragment, so it can reach the input fields, errorText and
		// submitNewPassword from within the package.
		submitButton.setOnClickListener(new PasswordClickListener(this));
		return rootView;
	}

	/**
	 * 提交新密码
	 */
	protected void submitNewPassword() {
		// Sends password, mobile and confirmPassword with the application value. The reply is
		// handled by RegisterCallback.
		new TeamApi().register(password, mobile, confirmPassword,
				BelmeRexApplication.registerSource, new RegisterCallback(this));
	}
}
