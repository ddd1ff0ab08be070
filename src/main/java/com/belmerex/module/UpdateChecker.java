/*
 * Version-check callback for MainActivity: when the reply's state is 1 and its VersionCode is
 * above the installed versionCode, it hands DownloadUrl and the ForceUpdate mode to an
 * UpgradeManager and shows its update dialog. On errors the stack trace is printed and no dialog
 * appears.
 */
package com.belmerex.module;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.belmerex.common.upgrade.ResponseCallback;
import com.belmerex.common.upgrade.UpgradeManager;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateChecker implements ResponseCallback {
	final MainActivity activity;

	UpdateChecker(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		JSONObject resultObj;
		try {
            resultObj = new JSONObject(result);
            if (resultObj.getInt("state") == 1) {
                JSONObject dataObj = resultObj.getJSONObject("data");
                // The check is strictly greater: a server VersionCode of 12 against an installed
                // 11 prompts, while 11 against 11 does not.
                if (dataObj.getInt("VersionCode") > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                    String fileName = dataObj.getString("DownloadUrl");
                    int mode = dataObj.getInt("ForceUpdate");
                    UpgradeManager manager = new UpgradeManager(activity, fileName, mode, new Handler());
                    manager.showUpdateDialog();
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
