package axil.api;

import axil.api.error.AxilException;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;

/**
 * Every value that a script can hold: atoms, collections, functions and compiled code.
 */
public interface AxilObject
	extends Comparable<AxilObject>
{
	AxilType type();

	/**
	 * Returns this value as the given type, or throws when it cannot be converted.
	 */
	AxilObject coerce(AxilType type) throws AxilException;

	/**
	 * The truth of this value, as the logic functions and conditions see it.
	 */
	boolean bool();

	/**
	 * The Java value behind this one, as a host sees it.
	 */
	Object intrinsic();

	boolean equivalentTo(AxilObject object);
	boolean exactly(AxilObject object);
	boolean equalTo(AxilObject object);
	int comparedTo(AxilObject object);

	AxilObject eval(Environment env, Parameters args);
}
