/*
 * Supplies the date type. It maps a Java LocalDate to a Date through transform, and parse reads
 * month/day/year text, which Str.coerce uses when text is coerced to a date.
 */
package axil.stdlib.time.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.time.LocalDate;

class Date_Type
	extends AbstractType
	implements NativeEquivalent
{
	static final AxilType object = new Date_Type();

	private Date_Type()
	{
		super("date");
	}
	@Override
	public Class[] natives()
	{
		return new Class[]{LocalDate.class};
	}
	/**
	 * A date written month/day/year, such as 12/25/2026; null for any other text.
	 */
	@Override
	public AxilObject parse(final String text)
	{
		final String trimmed = text.trim();
		// Limits the digits in each part so that Integer.parseInt cannot overflow: nine year
		// digits always fit in an int.
		if(!trimmed.matches("\\d{1,2}/\\d{1,2}/\\d{1,9}"))
			return null;
		final String[] parts = trimmed.split("/");
		// The first part is the month, as written in US order.
		final int month = Integer.parseInt(parts[0]);
		final int day = Integer.parseInt(parts[1]);
		final int year = Integer.parseInt(parts[2]);
		// The regex checks shape only, so 2/30/2026 matches it, and valid then rejects that date
		// with null. The arguments go in the constructor's order: day, year, month.
		return Date.valid(day, year, month) ? new Date(day, year, month) : null;
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return new Date((LocalDate)value);
	}
}
