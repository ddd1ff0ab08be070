/*
 * Closes the Search activity when the clicked view is pressed.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchFinishListener implements OnClickListener {
	
	final Search search;
	
	SearchFinishListener(Search search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		search.finish();
	}

}
