package b.a.b.c;

import android.view.View;

/**
 * 改名的注解框架中 HasViews（混淆名 a_2）的替身：能按 id 找视图的对象（Activity 即实现它）。
 */
public interface a_2 {
	<T extends View> T findViewById(int id);
}
