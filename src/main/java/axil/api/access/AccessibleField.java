package axil.api.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exposes a field or getter of an EXPLICIT type; without a name, the name comes from the
 * configured transformation. Aliases are further names, separated by commas.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AccessibleField
{
	String name() default "";
	String aliases() default "";
}
