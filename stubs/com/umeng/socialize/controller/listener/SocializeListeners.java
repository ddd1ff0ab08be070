package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.e.a_2;

import java.util.Map;

/**
 * 友盟社会化组件监听接口 SocializeListeners 的替身：授权监听与用户资料监听。
 */
public class SocializeListeners {
	/** 授权监听：b 取消，a(p) 开始，a(a_2, p) 出错，a(Bundle, p) 完成 */
	public interface UMAuthListener {
		void b(p platform);

		void a(p platform);

		void a(a_2 error, p platform);

		void a(Bundle value, p platform);
	}

	/** 用户资料监听：a() 开始，a(int, Map) 完成，200 为成功 */
	public interface UMDataListener {
		void a();

		void a(int status, Map<String, Object> info);
	}
}
