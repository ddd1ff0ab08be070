/*
 * Stores the typed phone in findPsw.phone, where FindPswSubmitListener reads it later, and
 * requests a code only for a valid number.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

class FindPswPhoneListener implements View.OnClickListener {
	final FindPsw findPsw;

	FindPswPhoneListener(FindPsw findPsw) {
		this.findPsw = findPsw;
	}

	@Override
	public void onClick(View v) {
		findPsw.phone= findPsw.phoneEdit.getText().toString();
		if (findPsw.phone.length()==0) {
			Toast.makeText(findPsw, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if(findPsw.phone.matches("^(13|14|15|17|18)\\d{9}$")){

			// Reached only for 11 digits beginning with 13, 14, 15, 17 or 18, such as 13812345678.
			findPsw.requestCode(findPsw.phone);
		} else {
			Toast.makeText(findPsw, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
	}
}
