/*
 * Validates the add-address form when save is tapped and, if every check passes, submits it on a
 * new background thread. The four text fields are copied into the activity first.
 * AddAddressSubmitTask later reads them there, along with the province, city and district names
 * the activity holds. The checks run in order, and the first failure shows a toast and returns.
 */
package com.belmerex.module.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.zhijing.belmerex.R;

class AddAddressSaveListener implements View.OnClickListener {
	final AddAddress activity;

	AddAddressSaveListener(AddAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only the name is trimmed, so one letter padded with spaces trims to length 1 and is
		// rejected as too short.
		activity.recipientName = activity.nameEdit.getText().toString().trim();
		activity.mobileNumber = activity.mobileEdit.getText().toString();
		activity.addressDetail = activity.addressEdit.getText().toString();
		activity.zipCode = activity.zipcodeEdit.getText().toString();

		if (activity.recipientName.length() == 0) {
			Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.recipientName.length() < 2) {
			Toast.makeText(activity, "姓名至少为2个字", Toast.LENGTH_SHORT).show();
			return;
		}

		// Accepts 11 digits starting with 13, 14, 15, 17 or 18. The number is not trimmed, so a
		// trailing space fails.
		if (!activity.mobileNumber.matches("^(13|14|15|17|18)\\d{9}$")) {
			Toast.makeText(activity, activity.getString(R.string.right_mobile), Toast.LENGTH_SHORT).show();
			return;
		}

		// A region name is rejected when it is empty or when it contains either of the two
		// placeholder words checked here.
		if (activity.provinceName.length() == 0 || activity.provinceName.contains("请选择") ||
				activity.provinceName.contains("其他")) {
			Toast.makeText(activity, "请选择省份", Toast.LENGTH_SHORT).show();
			return;
		}

		if (activity.cityName.length() == 0 || activity.cityName.contains("请选择") ||
				activity.cityName.contains("其他")) {
			Toast.makeText(activity, "请选择城市", Toast.LENGTH_SHORT).show();
			return;
		}

		if (activity.districtName.length() == 0 || activity.districtName.contains("请选择") ||
				activity.districtName.contains("其他")) {
			Toast.makeText(activity, "选择地区", Toast.LENGTH_SHORT).show();
			return;
		}

		// The address needs at least 5 characters.
		if (activity.addressDetail.length() == 0) {
			Toast.makeText(activity, "请输入地址", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.addressDetail.length() < 5) {
			Toast.makeText(activity, "请输入正确的地址", Toast.LENGTH_SHORT).show();
			return;
		}

		// The zip code must be exactly 6 characters long. Digits are not checked.
		if (activity.zipCode.length() == 0) {
			Toast.makeText(activity, "请输入邮政编码", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.zipCode.length() != 6) {
			Toast.makeText(activity, "请输入正确的邮政编码", Toast.LENGTH_SHORT).show();
			return;
		}

		new Thread(new AddAddressSubmitTask(this)).start();
	}
}
