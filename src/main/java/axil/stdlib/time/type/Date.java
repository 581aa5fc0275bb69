package axil.stdlib.time.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * A calendar date, written month/day/year.
 */
public class Date
	extends Atom
{
	public static final AxilType type = Date_Type.object;

	private final LocalDate value;

	/**
	 * The arguments come in the order the lexer passes them: day, year, month.
	 */
	public Date(final int day, final int year, final int month)
	{
		this(LocalDate.of(year, month, day));
	}
	Date(final LocalDate value)
	{
		this.value = value;
	}
	/**
	 * True when the day, year and month make a real date.
	 */
	public static boolean valid(final int day, final int year, final int month)
	{
		try
		{
			LocalDate.of(year, month, day);
			return true;
		}
		catch(final DateTimeException e)
		{
			return false;
		}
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
		return object instanceof Date && value.equals(((Date)object).value);
	}
	/**
	 * Nil sorts below every date.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		if(!(object instanceof Date))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		return value.compareTo(((Date)object).value);
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
	/**
	 * Month/day/year without leading zeros, e.g. 12/25/2026.
	 */
	@Override
	public String toString()
	{
		return value.getMonthValue() + "/" + value.getDayOfMonth() + "/" + value.getYear();
	}
}
