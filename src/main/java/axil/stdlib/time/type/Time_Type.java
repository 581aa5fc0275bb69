/*
 * Supplies the time type, named time. It lists LocalTime as its Java counterpart and wraps such a
 * value as a Time through transform.
 */
package axil.stdlib.time.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.time.LocalTime;

class Time_Type
	extends AbstractType
	implements NativeEquivalent
{
	static final AxilType object = new Time_Type();

	private Time_Type()
	{
		super("time");
	}
	@Override
	public Class[] natives()
	{
		return new Class[]{LocalTime.class};
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return new Time((LocalTime)value);
	}
}
