/*
 * Holds the only type object, named fraction, that Fraction.type refers to.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Fraction_Type
	extends AbstractType
{
	static final AxilType object = new Fraction_Type();

	private Fraction_Type()
	{
		super("fraction");
	}
}
