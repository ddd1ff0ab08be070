/*
 * Edits the user's display name. The name is pre-filled from the "showname" extra, checked
 * locally, and then sent with AccountApi.changeName. handleResponse parses the reply. On success,
 * it updates the application-wide name fields, stores the username in the "pz_sp" preferences,
 * returns the new name to the caller and closes. On failure, it shows the server message and
 * re-enables the submit button.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.Logger;
import com.belmerex.module.BaseActivity;
import com.zhijing.belmerex.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户名页面
 */
public class ChangeName extends BaseActivity {

	private static final String TAG = "ChangeName";

	protected EditText nameEdit;
	protected ImageView backView;
	protected Button submitButton;

	/**
	 * Kept so that submitName can reject an unchanged name without making a request.
	 */
	private String oldName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nickname);

		backView = (ImageView) findViewById(R.id.change_name_back);
		nameEdit = (EditText) findViewById(R.id.change_name_et);
		submitButton = (Button) findViewById(R.id.change_name_b);

		oldName = getIntent().getStringExtra("showname");
		nameEdit.setText(oldName);

		bindListeners();
	}

	private void bindListeners() {
		backView.setOnClickListener(new ChangeNameCloseListener(this));
		submitButton.setOnClickListener(new ChangeNameSaveListener(this));
		nameEdit.setOnEditorActionListener(new ChangeNameEditorActionListener(this));
	}

    /**
     * Checks run in order: an empty name is rejected first, then a name equal to oldName. A
     * request is sent only when both checks pass.
     */
    public void submitName() {
        String newName = nameEdit.getText().toString();

        if (TextUtils.isEmpty(newName)) {
            showToast("用户名不能为空");
            return;
        }

        if (newName.equals(oldName)) {
            showToast("新旧用户名相同");
            return;
        }

        new AccountApi().changeName(newName, new ChangeNameCallback(this));
    }

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "改变用户名");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "改变用户名");
	}

    /**
     * response is the reply JSON. State 1 is success, and any other state shows err.msg.
     */
    public void handleResponse(String response) {
        Logger.log(TAG, response);

        try {
            JSONObject jsonOject = new JSONObject(response);
            if (jsonOject.getInt("state") == 1) {

                // The chained assignment updates the application-wide field and a local variable
                // in one step. Both values come from the reply's "data" object.
                String username = BelmeRexApplication.userName = jsonOject.getJSONObject("data").getString("username");
                String nickname = BelmeRexApplication.nickname = jsonOject.getJSONObject("data").getString("name");
                Intent intent = new Intent();
                // The caller receives the new display name ("name"), not the username.
                intent.putExtra("name", nickname);
                setResult(1, intent);
                showToast("提交成功");

                SharedPreferences sp = getSharedPreferences("pz_sp", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", username);
                // commit writes synchronously, so the stored username is saved before finish runs.
                editor.commit();
                finish();
            } else {
                showToast(jsonOject.getJSONObject("err").getString("msg"));
                // The button is re-enabled on both the error path and the parse-failure path, so
                // the user can submit again.
                submitButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            submitButton.setEnabled(true);
        }
    }
}
