/*
 * Runs the password-change screen. submitChange validates the three fields in a fixed order and
 * sends a request only when all checks pass. The request goes to AccountApi.changePassword with
 * the cached userName. handleResult turns the server reply into a result dialog. That dialog is
 * shared between outcomes, and its OK listener is bound to whether the change succeeded.
 */
package com.belmerex.module.personal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变更密码页面
 */
public class ChangePsw extends Activity {
    private EditText oldPswEdit, newPswEdit, repeatPswEdit;
	private Button submitButton;

    private JSONObject resultJson;
    Dialog resultDialog;
    private TextView messageView;
    private TextView okView;

    private String oldPsw, newPsw, repeatPsw;

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this,"修改密码");
    }

    @Override
     public void onPause() {
            super.onPause();
       StatService.onPageEnd(this,"修改密码");
        }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepsw);
		oldPswEdit = (EditText) findViewById(R.id.cpsw_oldpsw);
		newPswEdit = (EditText) findViewById(R.id.cpsw_newpsw);
		repeatPswEdit = (EditText) findViewById(R.id.cpsw_repsw);
		submitButton = (Button) findViewById(R.id.cpsw_ok);
		bindListeners();
	}

	private void bindListeners() {
		findViewById(R.id.cpsw_back).setOnClickListener(
                new ChangePswCloseListener(this)
        );

        repeatPswEdit.setOnEditorActionListener(new ChangePswEditorActionListener(this));
        submitButton.setOnClickListener(new ChangePswSaveListener(this));
	}

    /**
     * Only the first failing check shows a toast. The checks, in order, are: the old password is
     * empty; the new password has fewer than 6 characters; the repeat field is empty; the new and
     * repeated passwords differ. For example, new "abc12" with repeat "abc12" stops at the length
     * check, because 5 is less than 6.
     */
    final void submitChange() {
        oldPsw = oldPswEdit.getText().toString();
        newPsw = newPswEdit.getText().toString();
        repeatPsw = repeatPswEdit.getText().toString();

        if (oldPsw.length() == 0) {
            Toast.makeText(ChangePsw.this, "请输入旧密码", Toast.LENGTH_SHORT)
                    .show();
        } else if (newPsw.length()<6) {
            Toast.makeText(ChangePsw.this, "密码至少为6位", Toast.LENGTH_SHORT).show();
        }
        else if (repeatPsw.length()==0){
            Toast.makeText(ChangePsw.this, "请确认新密码", Toast.LENGTH_SHORT).show();
        }
        else if (!newPsw.equals(repeatPsw)) {
            Toast.makeText(ChangePsw.this, "两次输入的密码不同", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The repeated password is sent along with the new one, even though the two were
            // already checked locally.
            new AccountApi().changePassword(BelmeRexApplication.userName,oldPsw,newPsw, repeatPsw, new ChangePswCallback(this));
        }
    }


    /**
     * The view is built once. The OK listener is replaced on every call, because issuccess can
     * change between calls.
     */
    private void showResultDialog(Boolean issuccess,String msg) {
        if (resultDialog == null) {
            resultDialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_login_msg, null);
            resultDialog.setContentView(view);

            messageView = (TextView) view
                    .findViewById(R.id.dialog_loginmsg_error);
            okView = (TextView) view.findViewById(R.id.dialog_loginmsg_ok);
        }

        okView.setOnClickListener(new ChangePswDialogListener(this,issuccess));

        messageView.setText(msg);
        resultDialog.show();
    }

    /**
     * If the parse fails, state stays 0 and no dialog appears. State 1 shows the success text.
     * State 2 shows err.msg, or empty text if err.msg is missing. Any other state does nothing.
     */
    final void handleResult(String response) {
        int state = 0;
        try {
            resultJson = new JSONObject(response);
            state = resultJson.getInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (state == 1) {
            showResultDialog(true,"密码修改成功");

        } else if (state == 2) {
            String errMsg = "";
            try {
                JSONObject errObj = resultJson.getJSONObject("err");
                errMsg = errObj.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showResultDialog(false,errMsg);
        }
    }
}
