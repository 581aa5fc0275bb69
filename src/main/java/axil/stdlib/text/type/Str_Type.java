/*
 * Holds the one type object, named string, that each Str reports.
 */
package axil.stdlib.text.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Str_Type
	extends AbstractType
{
	static final AxilType object = new Str_Type();

	private Str_Type()
	{
		super("string");
	}
}
