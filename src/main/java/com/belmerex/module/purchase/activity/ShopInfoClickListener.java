/*
 * Opens ShopMsg with the branch's coordinates, address, name and phone, all read from Detail's
 * branchJson.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;

class ShopInfoClickListener implements android.view.View.OnClickListener {
    final Detail detail;

    ShopInfoClickListener(Detail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Intent outIntent = new Intent(detail, ShopMsg.class);
        // Extras stop at the first missing or mistyped key, yet ShopMsg is still started, so a
        // branch without lng passes only shopLat.
        try {
            outIntent.putExtra("shopLat", detail.branchJson.getDouble("lat"));
            outIntent.putExtra("shopLng", detail.branchJson.getDouble("lng"));
            outIntent.putExtra("shopAddr", detail.branchJson.getString("address"));
            outIntent.putExtra("shopName", detail.branchJson.getString("branchName"));
            outIntent.putExtra("shopPhone", detail.branchJson.getString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        detail.startActivity(outIntent);
    }
}
