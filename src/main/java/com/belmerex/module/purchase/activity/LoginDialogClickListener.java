/*
 * Moves the user from a login prompt dialog to the Login screen, passing the team id, category
 * type, image, titles, price and bulletin lines as extras, and then cancels the dialog.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belmerex.module.personal.activity.Login;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginDialogClickListener implements View.OnClickListener {
    final Detail detail;
    final Dialog dialog;

    LoginDialogClickListener(Detail detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(detail, Login.class);
        intent.putExtra("from", 1);
        intent.putExtra("catatype", detail.cataType);
        intent.putExtra("teamid", detail.teamId);
        intent.putExtra("teamImage", detail.intent.getStringExtra("teamImage"));
        // Extras put before a JSON failure stay on the intent and the rest are skipped, but the
        // Login screen is still started and the dialog cancelled.
        try {
            intent.putExtra("title", detail.detailJson.getString("partnertitle"));
            intent.putExtra("title2", detail.detailJson.getString("title"));
            intent.putExtra("teamPrice", detail.detailJson.getString("teamPrice"));
            ArrayList<String> bulletinList = new ArrayList<>();
            JSONArray bulletin = detail.detailJson.getJSONArray("bulletin");
            // haveTypeList and bulletin are set only when the array has entries, so an empty
            // bulletin leaves both extras absent rather than false or empty.
            if (bulletin.length() != 0) {
                intent.putExtra("haveTypeList", true);
                for (int i = 0; i < bulletin.length(); i++) {
                    JSONObject bulletinJSONObject = bulletin.getJSONObject(i);
                    // Each entry adds the string found under its buetin key, and a missing key
                    // aborts the loop.
                    bulletinList.add(bulletinJSONObject.getString("buetin"));
                }
                intent.putStringArrayListExtra("bulletin", bulletinList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        detail.startActivity(intent);
        dialog.cancel();
    }
}
