package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 改名的注解框架中 @ViewById 注解（混淆名 bc）的替身：a 为视图 id。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface bc {
	int a();
}
