package axil.api.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a host class whose parts a script may read through a dotted path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AccessibleType
{
	enum Mechanism
	{
		/**
		 * Only the fields and methods marked with AccessibleField.
		 */
		EXPLICIT,
		/**
		 * Every public, non-transient field.
		 */
		ANY,
		/**
		 * Every public bean getter.
		 */
		PUBLIC
	}

	Mechanism mechanism() default Mechanism.EXPLICIT;
}
