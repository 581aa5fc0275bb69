/*
 * Holds the one type object, named percent, that each Percent reports.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Percent_Type
	extends AbstractType
{
	static final AxilType object = new Percent_Type();

	private Percent_Type()
	{
		super("percent");
	}
}
