package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.e.a_2;

/**
 * 友盟社会化组件 UMSocialService 的替身：这里不能登录也不能分享。授权总是在主线程先报开始、
 * 再报出错，决不给出 uid；用户资料没有（状态非 200）；分享内容只留存，分享面板只提示它，不发送。
 */
public class UMSocialService {
	/** 取用户资料失败时的状态（非 200） */
	private static final int STATUS_NOT_SIGNED_IN = -1;
	private final SocializeConfig config = new SocializeConfig();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String shareContent;

	public SocializeConfig c() {
		return config;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** 授权：未登录 */
	public void a(Context context, final p platform, final SocializeListeners.UMAuthListener listener) {
		// Always reports start then error, never a uid, unlike Umeng, which runs a real
		// authorization.
		handler.post(new Runnable() {
			public void run() {
				listener.a(platform);
				listener.a(new a_2("不能登录 " + platform), platform);
			}
		});
	}

	/** 取用户资料：未登录，没有资料 */
	public void a(Context context, p platform, final SocializeListeners.UMDataListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.a();
				listener.a(STATUS_NOT_SIGNED_IN, null);
			}
		});
	}

	/** 分享内容：只留存 */
	public void setShareContent(String text) {
		shareContent = text;
	}

	/** 分享面板：不发送，只提示并给出留存的分享内容 */
	public void show(Activity activity, boolean forceLogin) {
		// Only shows a toast, unlike Umeng, which opens a share panel and sends.
		Toast.makeText(activity, "这里不能分享：" + shareContent, Toast.LENGTH_SHORT).show();
	}
}
