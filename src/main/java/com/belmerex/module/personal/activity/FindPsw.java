/*
 * Runs a two-step password reset. The first step takes a phone number and asks TeamApi.sendCode
 * for an SMS code. The second step takes the code and a new password twice and calls
 * AccountApi.resetPassword. The two steps are separate layouts, and showGetCodeStep and
 * showSetPswStep toggle which one is visible. The page opens on step one, and the listener classes
 * drive the rest. handleResult interprets the reset reply.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.TeamApi;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面
 */
public class FindPsw extends Activity {
    private LinearLayout getCodeLayout, setPswLayout;
    EditText phoneEdit,  codeEdit, newPswEdit, repeatPswEdit;
    private Button getCodeButton;

    private Button setPswButton;

    String phone;

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "找回密码");
	}

	@Override
	protected void onResume() {
		super.onResume();
        StatService.onPageStart(this, "找回密码");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsw);

		getCodeLayout = (LinearLayout) findViewById(R.id.findpsw_getcode);
		phoneEdit = (EditText) findViewById(R.id.findpsw_getcode_phone);
		getCodeButton = (Button) findViewById(R.id.findpsw_getcode_getcode);

		setPswLayout = (LinearLayout) findViewById(R.id.findpsw_setpsw);
		codeEdit = (EditText) findViewById(R.id.findpsw_setpsw_code);
		newPswEdit = (EditText) findViewById(R.id.findpsw_setpsw_psw);
		repeatPswEdit = (EditText) findViewById(R.id.findpsw_setpsw_repsw);
		setPswButton = (Button) findViewById(R.id.findpsw_setpsw_btn);

		bindListeners();
		// Runs after binding, so the page always starts on the phone-number step with the password
		// layout hidden.
		showGetCodeStep();
	}

	private void bindListeners() {
		findViewById(R.id.findpsw_back).setOnClickListener(new FindPswCloseListener(this));
		getCodeButton.setOnClickListener(new FindPswPhoneListener(this));
		setPswButton.setOnClickListener(new FindPswSubmitListener(this));
	}


    /**
     * 发送获取验证码请求
     */
    final void requestCode(String phone) {
        // The reply goes to FindPswSmsCallback, not to handleResult.
        new TeamApi().sendCode(phone, 2, new FindPswSmsCallback(this));
    }

    final void submitNewPsw(String mobile, String code, String newPassw, String repPsw) {
        new AccountApi().resetPassword(mobile, code, newPassw, repPsw, new FindPswCallback(this));
    }

    /**
     * Success needs both state 1 and data.issuccess 1. Success stores "newislogin" as false,
     * blanks the cached userName and mobile, and closes the page.
     */
    final void handleResult(String response) {
        // State 1 with issuccess other than 1 shows "设置失败". State 2 shows err.msg. Any other state
        // does nothing, and a malformed reply is only printed.
        try {
            JSONObject resultJson = new JSONObject(response);
            int state = resultJson.getInt("state");
            if (state == 1) {
                int isSuccess = resultJson.getJSONObject("data").getInt("issuccess");
                if (isSuccess == 1) {
                    Toast.makeText(FindPsw.this, "新密码设置成功", Toast.LENGTH_SHORT).show();
                    SharedPreferences sp = getSharedPreferences("pz_sp", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("newislogin", false);
                    // commit writes the flag synchronously, before the cached account fields are
                    // blanked and the page finishes.
                    editor.commit();
                    BelmeRexApplication.userName="";
                    BelmeRexApplication.mobile="";
                    finish();
                } else {
                    Toast.makeText(FindPsw.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            } else if (state == 2) {
                JSONObject errObj = resultJson.getJSONObject("err");
                String errMsg = errObj.getString("msg");
                Toast.makeText(FindPsw.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showGetCodeStep() {
        getCodeLayout.setVisibility(View.VISIBLE);
        setPswLayout.setVisibility(View.GONE);
    }

    /**
     * Package-visible so that code outside this class can switch to the second step, which hides
     * the phone-number layout.
     */
    final void showSetPswStep() {
        setPswLayout.setVisibility(View.VISIBLE);
        getCodeLayout.setVisibility(View.GONE);
    }
}
