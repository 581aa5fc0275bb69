/*
 * Supplies the single type object, named money, that Money.type refers to.
 */
package axil.stdlib.money.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Money_Type
	extends AbstractType
{
	static final AxilType object = new Money_Type();

	private Money_Type()
	{
		super("money");
	}
}
