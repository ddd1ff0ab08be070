package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 改名的注解框架中 @UiThread 注解（混淆名 bb）的替身：标出在主线程运行的方法。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface bb {
}
