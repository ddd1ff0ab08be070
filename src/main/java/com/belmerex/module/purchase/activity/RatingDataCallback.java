/*
 * Fills the Rating screen from the comment response. On state 1 it shows the comment count,
 * formatted score and rating stars, then either a placeholder for no comments or the comment list;
 * on state 2 it toasts the server's error message.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.common.adapter.MessageAdapter;
import com.belmerex.common.upgrade.PriceFormatter;
import com.belmerex.common.upgrade.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RatingDataCallback implements ResponseCallback {
	
	final Rating rating;
	
	RatingDataCallback(Rating rating) {
		this.rating = rating;
	}

	@Override
	public void onResponse(String str) {
		try {
			// The loading indicator is hidden before parsing, so it closes even when the body is
			// not valid JSON.
			rating.hideLoading();
			rating.commentJson = new JSONObject(str);
			int state = rating.commentJson.getInt("state");
			if (state == 1) {
				JSONObject data = rating.commentJson.getJSONObject("data");
				rating.commentCount = data.getString("totalcount");
				rating.score = data.getString("totalscore");
				rating.numView.setText(rating.commentCount);
				rating.scoreView.setText(PriceFormatter.format(rating.score));
				rating.ratingBar.setRating(Float.valueOf(rating.score));
				JSONArray comments = data.getJSONArray("feedbacklist");
				
				if (comments.length() == 0) {
					rating.nullView.setVisibility(View.VISIBLE);
					rating.commentList.setVisibility(View.GONE);
				} else {
					rating.commentList.setVisibility(View.VISIBLE);
					rating.nullView.setVisibility(View.GONE);
					for (int i = 0; i < comments.length(); i++) {
						// Each comment becomes a map with name, time, score, comment and userimg
						// keys; userimg defaults to an empty string when absent, while the other
						// keys must exist or parsing stops.
						Map<String, Object> item = new HashMap<String, Object>();
						JSONObject itemObj = comments.getJSONObject(i);
						item.put("name", itemObj.getString("username"));
						item.put("time", itemObj.getString("createtime"));
						item.put("score", itemObj.getString("score"));
						item.put("comment", itemObj.getString("comment"));
						item.put("userimg", itemObj.optString("userimg", ""));
						// Items are appended to rating.commentItems, which is not cleared here,
						// and a new MessageAdapter is then set over the whole list.
						rating.commentItems.add(item);
					}
					rating.commentList.setAdapter(new MessageAdapter(rating,
							rating.commentItems));
				}
			} else if (state == 2) {
				Toast.makeText(rating,
						rating.commentJson.getJSONObject("err").getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
