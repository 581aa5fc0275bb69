/*
 * Parses float text with Double.parseDouble, which also takes exponents and the words NaN and
 * Infinity; unparsable text gives null.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;

class FloatingPoint_Type
	extends AbstractType
{
	static final AxilType object = new FloatingPoint_Type();

	private FloatingPoint_Type()
	{
		super("float");
	}
	@Override
	public AxilObject parse(final String text)
	{
		try
		{
			return FloatingPoint.from(Double.parseDouble(text.trim()));
		}
		catch(final NumberFormatException e)
		{
			return null;
		}
	}
}
