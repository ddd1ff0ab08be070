package b.a.b;

import android.os.Build;

/**
 * 改名的注解框架中 SdkVersionHelper（混淆名 c_2）的替身：系统 SDK 版本。
 */
public class c_2 {
	public static int a() {
		return Build.VERSION.SDK_INT;
	}
}
