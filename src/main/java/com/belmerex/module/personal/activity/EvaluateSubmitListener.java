/*
 * Builds a rating summary from the evaluation form, disables the submit button, and sends the
 * review through AccountApi. The request carries the stored user name, the team id, the order id
 * and the written comment.
 */
package com.belmerex.module.personal.activity;

import android.view.View;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.Logger;

class EvaluateSubmitListener implements View.OnClickListener {
	final Evaluate activity;

	EvaluateSubmitListener(Evaluate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showToast("正在提交");
		// Appends the name, a colon, the rating and a bar for each item. Only the first three
		// items get a rating, taken from rating1 to rating3.
		for (int i = 0; i < activity.itemNames.size(); i++) {
			String name = activity.itemNames.get(i);
			activity.reviewText += name + ":";
			if (i == 0) {
				activity.reviewText += activity.rating1.getRating();
			} else if (i == 1) {
				activity.reviewText += activity.rating2.getRating();
			} else if (i == 2) {
				activity.reviewText += activity.rating3.getRating();
			}
			activity.reviewText += "|";
		}
		// Drops the trailing bar, so if reviewText started empty, two items A and B rated 4 and
		// 3.5 end as "A:4.0|B:3.5".
		activity.reviewText = activity.reviewText.substring(0, activity.reviewText.length() - 1);

		activity.submitButton.setEnabled(false);
		Logger.log("Evaluate", activity.reviewText);
		AccountApi accountApi = new AccountApi();
		// The review type is sent one lower than the stored value, so 1 becomes "0".
		accountApi.submitEvaluation(BelmeRexApplication.userName, activity.teamId + "",
				activity.contentEdit.getText().toString(), activity.reviewText,
				(activity.reviewType - 1) + "", activity.orderId + "", new EvaluateResponseCallback(this));
	}
}
