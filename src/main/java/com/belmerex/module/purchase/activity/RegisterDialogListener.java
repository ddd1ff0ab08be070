/*
 * Handles the register choice in the purchase login dialog: it cancels the dialog, then opens
 * Register without passing any purchase details, unlike the login choice.
 */
package com.belmerex.module.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belmerex.module.personal.activity.Register;

class RegisterDialogListener implements OnClickListener {
	
	final PurchaseClickListener owner;
	final Dialog dialog;
	
	RegisterDialogListener(PurchaseClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		Intent intent = new Intent(owner.activity, Register.class);
		owner.activity.startActivity(intent);
	}

}
