/*
 * Parses whole-number text of any length as a BigInteger and passes it to Num.convert; text with a
 * point or letters gives null.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Int_Type
	extends AbstractType
{
	static final AxilType object = new Int_Type();

	private Int_Type()
	{
		super("int");
	}
	@Override
	public AxilObject parse(final String text)
	{
		try
		{
			return Num.convert(new java.math.BigInteger(text.trim()));
		}
		catch(final NumberFormatException e)
		{
			return null;
		}
	}
}
