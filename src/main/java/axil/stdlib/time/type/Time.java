package axil.stdlib.time.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

import java.time.LocalTime;

/**
 * A time of day, to the minute.
 */
public class Time
	extends Atom
{
	public static final AxilType type = Time_Type.object;

	private final LocalTime value;

	/**
	 * On the 24-hour clock, hours 0 to 23.
	 */
	public Time(final int hours, final int minutes)
	{
		this(LocalTime.of(hours, minutes));
	}
	/**
	 * On the 12-hour clock, hours 1 to 12 and meridian 'A' or 'P': 12 AM is 0, 12 PM is 12, 7 PM
	 * is 19.
	 */
	public Time(final int hours, final int minutes, final char meridian)
	{
		this(hours % 12 + (meridian == 'P' ? 12 : 0), minutes);
	}
	Time(final LocalTime value)
	{
		this.value = value;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public Object intrinsic()
	{
		return value;
	}
	@Override
	protected int hash()
	{
		return value.hashCode();
	}
	@Override
	public boolean equalTo(final AxilObject object)
	{
		return object instanceof Time && value.equals(((Time)object).value);
	}
	/**
	 * Nil sorts below every time.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		if(!(object instanceof Time))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		return value.compareTo(((Time)object).value);
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
	@Override
	public String toString()
	{
		return value.toString();
	}
}
