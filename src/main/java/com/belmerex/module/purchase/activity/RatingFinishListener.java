/*
 * Closes the Rating activity when the clicked view is pressed.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RatingFinishListener implements OnClickListener {
	
	final Rating rating;
	
	RatingFinishListener(Rating rating) {
		this.rating = rating;
	}

	public void onClick(View v) {
		rating.finish();
	}

}
