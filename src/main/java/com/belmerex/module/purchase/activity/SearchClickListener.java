/*
 * Starts SearchResult with the typed keyword after trimming it. Blank input shows a toast instead;
 * for example, two spaces trim to length 0 and no activity starts.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener{
	final Search searchActivity;

	SearchClickListener(Search searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void onClick(View v) {
		final String keyword = searchActivity.searchInput.getText().toString().trim();
		if(keyword.length()==0){
			Toast.makeText(searchActivity, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(searchActivity, SearchResult.class);
			intent.putExtra("keyword",keyword);
			searchActivity.startActivity(intent);
		}
	}
}
