package com.umeng.socialize.e;

/**
 * 友盟社会化组件异常（混淆名 e.a_2）的替身：授权出错时交给监听的异常。
 */
public class a_2 extends RuntimeException {
	public a_2(String message) {
		super(message);
	}
}
