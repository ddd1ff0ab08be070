/*
 * Handles the parsed JSON replies carried in msg.obj on the handler's thread. what 0 is the
 * verification-code result and what 1 the SMS login result. In both, state 1 means success. A
 * successful login records the user in the pz_sp preferences and in BelmeRexApplication.userName.
 * It then either returns to MainActivity or forwards to a purchase screen chosen by
 * owner.cataType.
 */
package com.belmerex.module.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.module.MainActivity;
import com.belmerex.module.purchase.activity.Deal;
import com.belmerex.module.purchase.activity.ExpDeal;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {

	final Login owner;

	LoginHandler(Login owner) {
		this.owner = owner;
	}

	// 短信验证码获取及登录回调
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		JSONObject json = (JSONObject) msg.obj;
		if (msg.what == 0) {
			try {
				if (json.getInt("state") == 1) {
					JSONObject data = json.getJSONObject("data");
					// Even with state 1, issuccess must be 1 for the sent toast; any other value
					// shows the retry toast.
					if (data.getInt("issuccess") == 1) {
						owner.showToast("验证码短信已发送");
					} else {
						owner.showToast("获取验证码失败 请稍后重试");
					}
				} else {
                    // optString falls back to a generic error text when err has no msg.
                    String errMsg = json.getJSONObject("err").optString("msg", "未知错误");
                    owner.showToast(errMsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 1) {// 手机短信登录返回
			try {
				if (json.getInt("state") == 1) {
					String mobile = json.getJSONObject("data").getString("mobile");
					// The same username is saved in preferences and also stored in
					// BelmeRexApplication.userName.
					String username = BelmeRexApplication.userName = json
							.getJSONObject("data").getString("username");
					SharedPreferences sp = owner
							.getSharedPreferences("pz_sp", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("newislogin", true);
					editor.putString("username", username);
					editor.putString("mobile", mobile);
					// commit writes synchronously, so the login flags are stored before the next
					// screen starts.
					editor.commit();
					// fromType 0 goes to tab 2 of MainActivity with CLEAR_TOP, dropping the
					// activities above it. fromType 1 forwards to a purchase screen and finishes
					// Login. Any other value stays on Login.
					if (owner.fromType == 0) {
						Intent intent = new Intent(owner.context,
								MainActivity.class);
						intent.putExtra("showTab", 2);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空堆栈
						owner.startActivity(intent);
					} else if (owner.fromType == 1) {
						Intent intent = new Intent();
						// cataType 1 picks ExpDeal and also forwards haveTypeList (default false)
						// and bulletin from the intent that started Login.
						if (owner.cataType == 1) {
							intent.setClass(owner.context, ExpDeal.class);
							intent.putExtra("haveTypeList", owner.intent
									.getBooleanExtra("haveTypeList", false));
							intent.putStringArrayListExtra("bulletin",
									owner.intent.getStringArrayListExtra("bulletin"));
						} else {
							intent.setClass(owner.context, Deal.class);
						}
						// 统一参数
						intent.putExtra("teamid", owner.intent.getIntExtra(
								"teamid", 0));
						intent.putExtra("title",
								owner.intent.getStringExtra("title"));
						intent.putExtra("teamprice",
								owner.intent.getStringExtra("teamPrice"));
						owner.startActivity(intent);
						owner.finish();
					}

				} else {// 登录失败
					// Here getString is used, so a missing err.msg throws and only the stack trace
					// is printed.
					String msgStr = json.getJSONObject("err").getString("msg");
					Toast.makeText(owner.getApplicationContext(), msgStr,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
