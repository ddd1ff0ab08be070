/*
 * Acts on the parsed reply to an evaluation submit, on the thread of the Handler it was posted to.
 * A state of 1 with issuccess 1 may return an averaged rating, then shows a success toast and
 * closes the activity. State 1 with any other issuccess does nothing.
 */
package com.belmerex.module.personal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateHandler extends Handler {
	final Evaluate evaluate;
	EvaluateHandler(Evaluate evaluate) {
		super();
		this.evaluate = evaluate;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONObject result = (JSONObject) msg.obj;
		try {
			if (result.getInt("state") == 1) {
				JSONObject data = result.getJSONObject("data");
				if (data.getInt("issuccess") == 1) {
					if(evaluate.reviewType == 2){
						// A rating bar that is null leaves its score at zero, yet the sum is still
						// divided by three: scores of 4 and 5 with no third bar give 3.0.
						Float score1=new Float(0),score2=new Float(0),score3=new Float(0);
						if (evaluate.rating1 != null ) {
							 score1 = evaluate.rating1.getRating();
							}
						if (evaluate.rating2 != null ) {
							 score2 = evaluate.rating2.getRating();
						}
						if (evaluate.rating3 != null ) {
							 score3 = evaluate.rating3.getRating();
						}

						Intent intent = new Intent();
						intent.putExtra("value", (score1+score2+score3)/3);
						// The average goes back to the caller under key "value" with result code
						// 1, and only when reviewType is 2.
						evaluate.setResult(1,intent);
					}
					evaluate.showToast("提交成功");
					evaluate.finish();
				}
			} else {
				// Any state other than 1 is read as an error, and its err.msg is shown as a toast.
				JSONObject err = result.getJSONObject("err");
				String errMsg = err.getString("msg");
				evaluate.showToast(errMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
