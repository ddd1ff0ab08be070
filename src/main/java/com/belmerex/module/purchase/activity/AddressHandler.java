/*
 * Runs after AddressLoadTask posts its message. It picks the default entry from the loaded address
 * list, shows it, and only then attaches the address-picker and submit-order listeners. Submit
 * cannot be clicked until the load has finished, and the submit listener reads the addressId set
 * here.
 */
package com.belmerex.module.purchase.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AddressHandler extends Handler {
    final ExpDeal deal;

    AddressHandler(ExpDeal deal) {
        this.deal = deal;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (deal.typeArray != null) {
            for (int i = 0; i < deal.typeArray.length(); i++) {
                try {
                    final JSONObject o = deal.typeArray.getJSONObject(i);
                    // The first entry whose "def" equals 1 wins. A malformed entry is skipped by
                    // the catch and the loop goes on. If no entry matches, addressId and address
                    // keep their earlier values.
                    if (o.getInt("def") == 1) {
                        deal.addressId = o.getInt("addressid");
                        deal.address = o.getString("realname") + " " + o.getString("mobile") + " " +
                                o.getString("area") + "，" + o.getString("address");
                        deal.addrView.setText(deal.address);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        deal.addrLayout.setOnClickListener(new AddressPickClickListener(this));
        deal.submitButton.setOnClickListener(new SubmitOrderClickListener(this));
    }
}
