/*
 * Submits an order from the purchase screen once an address is shown. It joins the info of every
 * package row with a non-zero count using "|". It then sends the user name, team id, deal.num,
 * addressId and that joined string through AccountApi, with a SubmitOrderCallback to receive the
 * reply.
 */
package com.belmerex.module.purchase.activity;

import android.view.View;
import android.widget.Toast;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.AccountApi;
import com.belmerex.common.upgrade.Logger;

class SubmitOrderClickListener implements View.OnClickListener {
    final AddressHandler handler;

    SubmitOrderClickListener(AddressHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        //收货地址，商品套餐，商品数量
        if ("".equals(handler.deal.addrView.getText().toString())) {
            Toast.makeText(handler.deal, "请填写收货地址", Toast.LENGTH_SHORT).show();
        } else {
            String bullentin = "";
            if (handler.deal.haveTypeList) {
                for (int i = 0; i < handler.deal.typeItems.size(); i++) {
                    final ExpDeal.TypeNumItem item = handler.deal.typeItems.get(i);
                    if (item.getCount() != 0) {
                        bullentin += item.getItemInfo() + "|";
                    }
                }
                Logger.d("ExpDeal", "bullentin:" + bullentin);
                // Removes the trailing separator: rows "A" and "B" give "A|B|", then "A|B". With
                // no type list, or no row counted, the string stays empty.
                if (bullentin.length() > 0) {
                    bullentin = bullentin.substring(0, bullentin.length() - 1);
                }
            }
            AccountApi api = new AccountApi();
            api.submitOrder(
                    BelmeRexApplication.userName,
                    String.valueOf(handler.deal.teamId),
                    String.valueOf(handler.deal.num),
                    String.valueOf(handler.deal.addressId),
                    bullentin,
                    new SubmitOrderCallback(this)
            );
        }
    }
}
