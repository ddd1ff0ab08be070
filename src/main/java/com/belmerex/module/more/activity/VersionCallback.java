/*
 * Parses the version response into MoreFragment.versionInfo, then has the fragment handle it in
 * the mode the check was started with. The field is set before the call because
 * handleVersionResult reads it. If the text cannot be parsed, versionInfo keeps its old value and
 * no handling runs.
 */
package com.belmerex.module.more.activity;

import com.belmerex.common.upgrade.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback implements ResponseCallback {

    final MoreFragment fragment;
    final int mode;

    VersionCallback(MoreFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(String raw) {
        try {
            fragment.versionInfo = new JSONObject(raw);
            fragment.handleVersionResult(mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
