package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 改名的注解框架中 @EActivity 注解（混淆名 k）的替身：a 为布局 id。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface k {
	int a();
}
