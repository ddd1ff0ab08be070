package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 改名的注解框架中 @AfterViews 注解（混淆名 c_2）的替身：标出视图就绪后调用的方法。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface c_2 {
}
