package com.belmerex.common.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.belmerex.common.upgrade.ToastUtil;

class PhoneItemClickListener implements AdapterView.OnItemClickListener{
	final PhoneListDialog dialog;
	PhoneItemClickListener(final PhoneListDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{
			// ACTION_DIAL only fills in the dialer. Any failure, such as having no dialer, shows
			// a toast and leaves the dialog open.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+parent.getItemAtPosition(position)));
			dialog.startActivity(intent);
			dialog.getDialog().dismiss();
		}catch(Exception e){
			ToastUtil.show(dialog.getActivity(), "拨号失败");
		}
	}

}
