/*
 * Dismisses whatever dialog it is attached to, whichever button was pressed.
 */
package com.belmerex.module.more.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    DialogDismissListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
