/*
 * Parses decimal text and keeps its scale, so 1.50 stays 1.50 and 1e3 is accepted; text that is
 * not a number gives null.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;

import java.math.BigDecimal;

class Decimal_Type
	extends AbstractType
{
	static final AxilType object = new Decimal_Type();

	private Decimal_Type()
	{
		super("decimal");
	}
	@Override
	public AxilObject parse(final String text)
	{
		try
		{
			return Decimal.from(new BigDecimal(text.trim()));
		}
		catch(final NumberFormatException e)
		{
			return null;
		}
	}
}
