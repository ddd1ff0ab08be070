package b.a.b.c;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 改名的注解框架中 OnViewChangedNotifier 的替身：登记监听，视图就绪时把 Activity 交给每个监听。
 */
public class c {
	/** 当前接受登记的通知器 */
	private static c current;
	private final Set<b_2> listeners = new LinkedHashSet<b_2>();

	/** 换上新的当前通知器，返回原来的 */
	public static c a(c notifier) {
		c previous = current;
		current = notifier;
		return previous;
	}

	/** 向当前通知器登记，没有当前通知器时不登记 */
	public static void a(b_2 listener) {
		if (current != null) {
			current.listeners.add(listener);
		}
	}

	/** 视图已就绪：通知每个监听 */
	public void a(a_2 hasViews) {
		for (b_2 listener : listeners) {
			listener.a(hasViews);
		}
	}
}
