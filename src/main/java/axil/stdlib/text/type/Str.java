package axil.stdlib.text.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.type.Concatenated;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

/**
 * An immutable string of text.
 */
public class Str
	extends Atom
	implements Concatenated
{
	public static final AxilType type = Str_Type.object;
	public static final Str blank = new Str("");

	private final String value;

	public Str(final String value)
	{
		this.value = value;
	}
	public static Str from(final String value)
	{
		return value.isEmpty() ? blank : new Str(value);
	}
	public String value()
	{
		return value;
	}
	/**
	 * The characters from..to, both zero-based and inclusive. A start at or past the end gives
	 * blank; a negative or out of range end means the last character.
	 */
	public AxilObject slice(final int from, int to)
	{
		final int limit = value.length();
		if(from >= limit)
			return blank;
		if(to < 0 || to >= limit)
			to = limit - 1;
		return from(value.substring(from, to + 1));
	}
	@Override
	public AxilObject concatenate(final AxilObject object)
	{
		return from(value + object.toString());
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	/**
	 * Another type takes the text through its parse, so "a, b, a" as set gives a set.
	 */
	@Override
	public AxilObject coerce(final AxilType type)
	{
		if(type instanceof AbstractType)
		{
			final AxilObject parsed = ((AbstractType)type).parse(value);
			if(parsed != null)
				return parsed;
		}
		return super.coerce(type);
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
		return object instanceof Str && value.equals(((Str)object).value);
	}
	/**
	 * Nil sorts below every string.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		if(!(object instanceof Str))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		return value.compareTo(((Str)object).value);
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
	@Override
	public String toString()
	{
		return value;
	}
}
