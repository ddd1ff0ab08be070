package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 改名的注解框架中 @Click 注解（混淆名 i）的替身：a 为被点击视图的 id。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface i {
	int a();
}
