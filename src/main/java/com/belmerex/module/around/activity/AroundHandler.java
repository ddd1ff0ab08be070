/*
 * Takes the team list carried in a message's obj, stores it on the fragment, binds a new
 * TeamAdapter over it to the fragment's list view, and switches the fragment to its list state.
 */
package com.belmerex.module.around.activity;

import android.os.Handler;
import android.os.Message;

import com.belmerex.common.adapter.TeamAdapter;

import java.util.List;

class AroundHandler extends Handler {
    final AroundFragment fragment;

    AroundHandler(AroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.teamItems = (List) msg.obj;
        fragment.listView.setAdapter(new TeamAdapter(
                fragment.activityContext, fragment.teamItems));
        fragment.showListState();
    }
}
