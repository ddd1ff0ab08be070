/*
 * Checks the code, the new password and the repeat field in that order, and shows a toast for the
 * first one that is empty. Only when all three are filled does it submit them, together with the
 * phone saved by FindPswPhoneListener.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

class FindPswSubmitListener implements View.OnClickListener {
	final FindPsw findPsw;
	FindPswSubmitListener(FindPsw findPsw) {
		this.findPsw = findPsw;
	}

	@Override
	public void onClick(View v) {
		String code = findPsw.codeEdit.getText().toString();
		String psw1 = findPsw.newPswEdit.getText().toString();
		String psw2 = findPsw.repeatPswEdit.getText().toString();
		if (code.length()==0) {
			Toast.makeText(findPsw, "请输入短信验证码", Toast.LENGTH_SHORT).show();
		} else if(psw1.length()==0){
			Toast.makeText(findPsw, "请设置密码", Toast.LENGTH_SHORT).show();
		} else if (psw2.length()==0){
			Toast.makeText(findPsw, "请确认密码", Toast.LENGTH_SHORT).show();
		} else {
			findPsw.submitNewPsw(findPsw.phone,code,psw1,psw2);
		}
	}
}
