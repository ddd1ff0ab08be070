/*
 * First registration step. It builds rgs_fragment1 and connects the agreement checkbox to
 * AgreementCheckListener, the agreement text to AgreementClickListener and the next button to
 * SendCodeClickListener. Package-visible fields such as mobileInput, errorText, agreed and handler
 * are reachable by those listeners and by SendCodeHandler. getMobileListener is the callback
 * Register implements to receive the number and move on to the code step.
 */
package com.belmerex.module.personal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zhijing.belmerex.R;

import org.json.JSONObject;

public class RegisterMobileFragment extends Fragment {
	private Button nextButton;
	TextView errorText;
	JSONObject responseJson;
	getMobileListener onRequestMobileSucceedListener;
	EditText mobileInput;
	String mobile;
	private TextView agreementText;
	private CheckBox agreeBox;
	/**
	 * Starts as true before the checkbox listener has reported any change.
	 */
	boolean agreed = true;
	Handler handler = new SendCodeHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "验证手机号");

	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(getActivity(), "验证手机号");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.rgs_fragment1, null);
		mobileInput = (EditText) rootView.findViewById(R.id.fragment1_mobile);
		nextButton = (Button) rootView.findViewById(R.id.fragment1_btn);
		errorText = (TextView) rootView.findViewById(R.id.fragmint1_err);
		agreementText = (TextView) rootView.findViewById(R.id.fragment1_tv_ag);
		agreeBox = (CheckBox) rootView.findViewById(R.id.fragment1_cbox);
		agreeBox
				.setOnCheckedChangeListener(new AgreementCheckListener(this));
		agreementText.setOnClickListener(new AgreementClickListener(this));
		nextButton.setOnClickListener(new SendCodeClickListener(this));

		return rootView;
	}

	public interface getMobileListener {
		public void getMobile(String mobile);
	}

}
