/*
 * Holds the one type object, named char, that each Char reports.
 */
package axil.stdlib.text.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Char_Type
	extends AbstractType
{
	static final AxilType object = new Char_Type();

	private Char_Type()
	{
		super("char");
	}
}
