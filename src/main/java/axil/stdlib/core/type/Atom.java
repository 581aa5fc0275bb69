package axil.stdlib.core.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatted;
import axil.api.Formatting;
import axil.api.Locale;
import axil.api.error.AxilException;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.framework.format.SimpleFormatting;

import static axil.framework.Functions.axil;
import static axil.framework.Functions.error;
import static axil.framework.Functions.nv;

/**
 * The base class for all simple core types (non-compound) in Axil.
 *
 * By default, an Axil Atom is immutable.
 */
@SuppressWarnings("unchecked")
public abstract class Atom implements AxilObject, Formatted {
	/**
	 * Indicates whether objects of this type can be created dynamically using unquoted string
	 * constant literals in the syntax.
	 *
	 * By default, this method returns TRUE to enable this. {@link #parse(String)} should also be expected to be
	 * implemented in that case, though it is not enforced or checked at runtime.
	 *
	 * @return TRUE if this type supports creation via dynamic string parsing, FALSE otherwise (default: TRUE)
	 */
	public boolean creatable() {
		// Types that return true here are expected to override parse, but nothing checks this at
		// runtime.
		return true;
	}

	/**
	 * Attempts to parse/convert the provided text in to a legal object instance on this type.
	 *
	 * By default, this method expects that {@link #creatable()} will return TRUE and that this
	 * method will be customized to return a new instance of the object with the provided data.
	 * By default, this method simply returns NULL, signaling that parsing was not successful.
	 *
	 * @param text a string representation of the object instance to create during execution
	 */
	public AxilObject parse(String text) {
		// Null means the text could not be parsed; it is not the Nil object.
		return null;
	}

	/**
	 * Attempts to transform the provided object instance to an equivalent object on this type.
	 *
	 * By default, this method always throws a runtime exception explaining, "cannot-transform".
	 *
	 * @param value an object instance to create an equivalent value on this type
	 */
	public AxilObject transform(Object value) {
		// The error reports the Java class of the supplied value together with this type.
		throw error(axil(), "cannot-transform", nv("object", value.getClass()), nv("type", this.type()));
	}

	/**
	 * Attempts to coerce this object instance to the given type if possible.
	 *
	 * By default, this still returns this value if the provided type matches this value's type, but
	 * otherwise throws a runtime exception explaining that, "cannot-coerce-object".
	 *
	 * @throws AxilException if the object instance cannot safely, implicitly coerced to a valid object on the provided type
	 */
	@Override
	public AxilObject coerce(AxilType type) throws AxilException {
		// Types are compared by identity, so each type must be a single shared instance for this
		// match to succeed.
		if (type == this.type())	return this;

		throw error(axil(), "cannot-coerce-object", nv("from", this.type()), nv("to", type));
	}

	/**
	 * Returns the intrinsic boolean value of the object instance.
	 *
	 * By default, this method returns TRUE for all instances. Subclasses should override this to customize behavior.
	 *
	 * @return the intrinsic boolean value of the object instance (default: TRUE)
	 */
	@Override
	public boolean bool() {
		return true;
	}

	/**
	 * Returns the intrinsic Java object representing the object instance.
	 *
	 * Subclasses are expected to override this method to provide the backing Java object value for the object.
	 *
	 * By default, this returns the operating <code>AxilObject</code> instance itself, indicating
	 * that there is no backing intrinsic value.
	 *
	 * @return the intrinsic Java object representing the object instance (default: this AxilObject instance)
	 */
	@Override
	public Object intrinsic() {
		return this;
	}

	/**
	 * Returns TRUE if this object is equivalent to the provided object.
	 *
	 * By default, this is the same as <code>equalTo</code>.
	 */
	@Override
	public boolean equivalentTo(AxilObject object) {
		return this.equalTo(object);
	}

	/**
	 * Returns TRUE if the provided object has exactly the same type as this one and is equal to it.
	 *
	 * @see #equivalentTo(AxilObject)
	 */
	@Override
	public boolean exactly(AxilObject object) {
		// Unlike equivalentTo, this rejects a value of another type before equalTo is even asked.
		if (object.type() == this.type()) {
			return equalTo(object);
		}

		return false;
	}

	/**
	 * Returns a comparison to the provided object, preferring to use type-sensitive comparison when possible.
	 *
	 * Subclasses are expected to implement the abstract method {@link #comparedTo(axil.api.AxilObject)}
	 */
	@Override
	public int compareTo(AxilObject object) {
		// Null sorts below every atom, so comparedTo never receives null from here.
		if (object == null)			return 1;
		else						return this.comparedTo(object);
	}

	/*
	 	Default `Atom` based logic reflect immutability and intrinsic, absolute equality. Subclasses that are
	 	mutable or otherwise changeable will need to implement their own logic, if applicable.
	 */

	@Override
	public boolean equals(Object other) {
		if (this == other)		return true;
		// Null is never equal; any other argument is cast to AxilObject and handed to equalTo.
		if (other == null)		return false;
		else					return this.equalTo((AxilObject)other);
	}

	/**
	 * Must agree with equalTo: atoms that are equal must return the same value here, because
	 * hashCode uses it.
	 */
	protected abstract int hash();

	@Override
	public int hashCode() {
		return this.hash();
	}

	/**
	 * Primitive objects can safely clone themselves as they are intrinsically immutable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Sharing the same instance is only sound because atoms are immutable; a mutable subclass
		// must override this.
		return this;
	}

	@Override
	public AxilObject eval(Environment environment, Parameters parameters) {
		// An atom evaluates to itself, whatever the environment and parameters are.
		return this;
	}

	public String exchange() {
		// This follows any toString override, so Bool gives its text and Nil gives an empty
		// string.
		return toString();
	}

	public Formatting formatting(Locale locale) {
		return SimpleFormatting.object;
	}

	@Override
	public String toString() {
		// Subclasses that return a backing value from intrinsic get that value's text here.
		return this.intrinsic().toString();
	}
}
