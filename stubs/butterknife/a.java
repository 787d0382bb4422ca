package butterknife;

import java.lang.annotation.*;

/** 替身：视图绑定注解，a() 为视图 id，由 BaseActivity 绑定 */
@Retention(RetentionPolicy.RUNTIME)
public @interface a {
	int a();
}
