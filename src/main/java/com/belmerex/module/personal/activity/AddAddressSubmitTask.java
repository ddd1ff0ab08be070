/*
 * Sends the validated address to the server off the main thread and hands the reply to the
 * activity's handler. The three region names are joined with hyphens, so province P, city C and
 * district D become "P-C-D".
 */
package com.belmerex.module.personal.activity;

import com.belmerex.BelmeRexApplication;
import com.belmerex.common.upgrade.ApiClient;

class AddAddressSubmitTask implements Runnable {
	final AddAddressSaveListener owner;

	AddAddressSubmitTask(AddAddressSaveListener owner) {
		this.owner = owner;
	}

	public void run() {
		String username = BelmeRexApplication.userName;
		final String area = owner.activity.provinceName + "-" + owner.activity.cityName + "-" + owner.activity.districtName;
		ApiClient client = new ApiClient();
		owner.activity.pendingJson = client.addAddress(username, owner.activity.recipientName, owner.activity.mobileNumber, area, owner.activity.addressDetail,
				owner.activity.zipCode, owner.activity.isDefault, owner.activity.addressId);

		// A null reply sends no message, so the screen shows nothing.
		if (owner.activity.pendingJson != null) {
			owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage());
		}
	}
}
