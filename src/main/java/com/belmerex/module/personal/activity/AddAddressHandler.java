/*
 * Shows the outcome of an add-address request once AddAddressSubmitTask has stored the server's
 * JSON in the activity's pendingJson and posted a message; the message itself carries nothing. A
 * state of 1 closes the screen with result 1, and any other state shows the reply's err.msg in an
 * error dialog.
 */
package com.belmerex.module.personal.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import com.zhijing.belmerex.R;

class AddAddressHandler extends Handler {
	final AddAddress activity;

	AddAddressHandler(AddAddress activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		try {
			int state = activity.pendingJson.getInt("state");
			if (state == 1) {
				activity.setResult(1);
				activity.finish();
			} else {
				// The dialog and its text view are built on the first failure and reused
				// afterwards, so txtDialog is set by the time the message is written into it.
				if (activity.dialog == null) {
					activity.dialog = new Dialog(activity, R.style.dialog_style);
					LayoutInflater inflater = LayoutInflater.from(activity);
					View dialogView = inflater.inflate(R.layout.dialog_login_msg, null);
					activity.dialog.setContentView(dialogView);
					activity.txtDialog = (TextView) dialogView.findViewById(R.id.dialog_loginmsg_error);
					dialogView.findViewById(R.id.dialog_loginmsg_ok).setOnClickListener(new ErrorDialogOkListener(this));
				}
				JSONObject err = activity.pendingJson.getJSONObject("err");
				activity.txtDialog.setText(err.getString("msg"));
				activity.dialog.show();
			}
		} catch (Exception e) {
			// A reply missing state, err or msg throws, and the exception is only printed, so no
			// dialog appears.
			e.printStackTrace();
		}
	}
}
