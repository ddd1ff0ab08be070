/*
 * Clears the fragment's cache on click and shows the new size.
 */
package com.belmerex.module.more.activity;

import android.view.View;

class CacheClearClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    CacheClearClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 清除缓存后需要重新获取缓存大小
        fragment.cacheManager.clearCache();
        // The size is read again after clearing, so the label shows what remains rather than a
        // stale value.
        String cacheSize = fragment.cacheManager.getCacheSize(false);
        fragment.cacheSizeView.setText(cacheSize);
    }

}
