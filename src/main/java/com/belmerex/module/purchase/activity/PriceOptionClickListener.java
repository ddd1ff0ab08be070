package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Price filter picker: it maps the chosen row to priceRange and reloads the team list from the
 * first page.
 */
class PriceOptionClickListener implements AdapterView.OnItemClickListener {
	final BuyCatalog catalogActivity;

	PriceOptionClickListener(BuyCatalog catalogActivity) {
		this.catalogActivity = catalogActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0 and 1 map to themselves; later rows move up by 4. For example, row 2 becomes 6
		// and row 3 becomes 7, so values 2 to 5 are never produced here.
		if (position <= 1) {
			catalogActivity.priceRange = position;
		} else {
			catalogActivity.priceRange = position + 4;
		}
		catalogActivity.priceButton.setText(catalogActivity.priceLabels
				.get(position));
		catalogActivity.priceButton.dismissPopup();
		// The page and the adapter are both reset, so the new filter's results replace the old
		// list instead of being appended to it.
		catalogActivity.page = 1;
		if (catalogActivity.teamItemAdapter != null) {
			catalogActivity.teamItemAdapter.clearItems();
		}
		catalogActivity.loadTeams(false);
	}
}
