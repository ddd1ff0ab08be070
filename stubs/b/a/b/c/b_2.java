package b.a.b.c;

/**
 * 改名的注解框架中 OnViewChangedListener（混淆名 b_2）的替身：视图就绪时得到通知。
 */
public interface b_2 {
	void a(a_2 hasViews);
}
