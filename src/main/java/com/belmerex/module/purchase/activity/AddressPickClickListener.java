/*
 * Opens the address list screen with the "fromExpDeal" flag set to true, so that screen knows it
 * was started from the purchase screen.
 */
package com.belmerex.module.purchase.activity;

import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.MyAddress;

class AddressPickClickListener implements View.OnClickListener {
    final AddressHandler handler;

    AddressPickClickListener(AddressHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        Intent intent = new Intent(handler.deal, MyAddress.class);
        intent.putExtra("fromExpDeal", true);
        // Request code 0 identifies this request when ExpDeal receives the activity result.
        handler.deal.startActivityForResult(intent, 0);
    }
}
