/*
 * Holds one UTF-16 char as an atom. It is equal only to another Char with the same code unit, and
 * it is ordered by that code unit.
 */
package axil.stdlib.text.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

/**
 * A single character of text.
 */
public class Char
	extends Atom
{
	public static final AxilType type = Char_Type.object;

	private final char value;

	private Char(final char value)
	{
		this.value = value;
	}
	public static Char from(final char value)
	{
		// Makes a new instance on every call, so two equal Chars need not be the same object;
		// compare them with equalTo.
		return new Char(value);
	}
	public char value()
	{
		return value;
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
		// Uses the code unit itself as the hash, so two Chars that equalTo accepts always hash
		// alike.
		return value;
	}
	@Override
	public boolean equalTo(final AxilObject object)
	{
		return object instanceof Char && value == ((Char)object).value;
	}
	/**
	 * Nil sorts below every character.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		// Any other non-nil value, a one-letter Str included, cannot be ordered against a
		// character and raises order-comparison.
		if(!(object instanceof Char))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		// Compares numeric code units, so 'B' (66) sorts before 'a' (97).
		return Character.compare(value, ((Char)object).value);
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
