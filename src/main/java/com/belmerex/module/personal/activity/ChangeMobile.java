/*
 * Runs the screen for changing the account's mobile number, which collects the old number, the new
 * number and an SMS code. The "haveMobile" extra hides the old-number row when it is false. The
 * two handlers read their server replies from sendCodeResult and changeResult, so those fields
 * must be set before the handlers are called. Both handlers show errors through one dialog that is
 * built lazily and then reused.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码页面
 */
public class ChangeMobile extends Activity {
    EditText oldMobileEdit, newMobileEdit, codeEdit;
    Button sendCodeButton;
    private Button okButton;

    /**
     * handleChangeResult reads newMobile, so it must hold the submitted number when the change
     * reply is handled.
     */
    String oldMobile, newMobile, verifyCode;
    JSONObject sendCodeResult, changeResult;

    private Boolean haveMobile;
    private TextView oldMobileLabel;
    Dialog errorDialog;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemobile);

        oldMobileLabel = (TextView) findViewById(R.id.cm_txtoldmobile);
        oldMobileEdit = (EditText) findViewById(R.id.cm_oldmobile);
        newMobileEdit = (EditText) findViewById(R.id.cm_newmobile);
        codeEdit = (EditText) findViewById(R.id.cm_edtcode);
        sendCodeButton = (Button) findViewById(R.id.cm_btncode);
        okButton = (Button) findViewById(R.id.cm_ok);

        initMobileVisibility();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "修改号码");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改号码");
    }

    private void initMobileVisibility() {
        // Defaults to true, so the old-number row stays visible unless the caller passes false.
        haveMobile = getIntent().getBooleanExtra("haveMobile", true);
        if (!haveMobile) {
            oldMobileLabel.setVisibility(View.GONE);
            oldMobileEdit.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        findViewById(R.id.cm_back).setOnClickListener(
                new ChangeMobileCloseListener(this)
        );

        sendCodeButton.setOnClickListener(new ChangeMobileSendCodeListener(this));

        okButton.setOnClickListener(new ChangeMobileConfirmListener(this));
    }


    /**
     * Only state 2 has an effect here, showing err.msg. If the parse fails, state stays 0 and
     * nothing is shown. A missing msg leads to a dialog with empty text.
     */
    final void handleSendCodeResult() {
        int state = 0;
        try {
            state = sendCodeResult.getInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (state == 2) {
            String errMsg = "";
            try {
                JSONObject errObj = sendCodeResult.getJSONObject("err");
                errMsg = errObj.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showError(errMsg);
        }
    }


    /**
     * State 1 caches the new number as BelmeRexApplication.mobile and returns it. State 2 shows err.msg. Any other
     * state, including 0 after a parse failure, does nothing.
     */
    final void handleChangeResult() {
        int state = 0;
        try {
            state = changeResult.getInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (state == 1) {
            //写入新的账号
            BelmeRexApplication.mobile = newMobile;
            Intent intent = new Intent();
            intent.putExtra("newmobile", newMobile);
            // Result code 1 together with the "newmobile" extra hands the new number back to the
            // calling activity.
            setResult(1, intent);
            finish();
        } else if (state == 2) {
            String errMsg = "";
            try {
                JSONObject errObj = changeResult.getJSONObject("err");
                errMsg = errObj.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showError(errMsg);
        }
    }


    /**
     * The dialog and errorText are created once, on the first call, and later calls only replace
     * the text. The isFinishing check keeps the dialog from being shown on an activity that is
     * already closing.
     */
    final void showError(String msg) {
        if (errorDialog == null) {
            errorDialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_login_msg, null);
            errorDialog.setContentView(view);

            errorText = (TextView) view
                    .findViewById(R.id.dialog_loginmsg_error);
            view.findViewById(R.id.dialog_loginmsg_ok).setOnClickListener(new ChangeMobileDialogCancelListener(this));
        }
        errorText.setText(msg);
        if (!isFinishing()) {
            errorDialog.show();
        }
    }
}
