/*
 * Closes the map screen by finishing its MapAll activity when the view is clicked.
 */
package com.belmerex.module.around.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MapAll map;

    BackClickListener(MapAll map) {
        this.map = map;
    }

    public void onClick(View v) {
        map.finish();
    }
}
