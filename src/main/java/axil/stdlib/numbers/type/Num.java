package axil.stdlib.numbers.type;

import axil.api.AxilObject;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.framework.type.Mathematical;
import axil.framework.type.UnitizedValue;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * The base of the numbers. Mixed arithmetic works in the wider of the two kinds, in the order Int,
 * Fraction, Decimal, FloatingPoint.
 */
public abstract class Num
	extends Atom
	implements Mathematical
{
	protected static final int INT = 0;
	protected static final int FRACTION = 1;
	protected static final int DECIMAL = 2;
	protected static final int FLOAT = 3;

	/**
	 * The Axil number for a Java one; a whole number beyond a long is a Decimal.
	 */
	public static Num convert(final Number number)
	{
		if(number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte)
			return Int.from(number.longValue());
		if(number instanceof BigInteger)
		{
			final BigInteger big = (BigInteger)number;
			return big.bitLength() < 64 ? Int.from(big.longValue()) : Decimal.from(new BigDecimal(big));
		}
		if(number instanceof Double || number instanceof Float)
			return FloatingPoint.from(number.doubleValue());
		return Decimal.from(number);
	}

	/**
	 * The kind of this number, one of INT, FRACTION, DECIMAL and FLOAT.
	 */
	public abstract int rank();

	/**
	 * This value as a number of the given kind, which is never narrower than this one's.
	 */
	public abstract Num to(int rank);

	/**
	 * This value as a BigDecimal; a fraction that does not end is rounded.
	 */
	public abstract BigDecimal big();

	/*
	 * The arithmetic of one kind: the operand is always of the same kind as the receiver.
	 */
	protected Num plus(final Num other)
	{
		throw Functions.unreachable();
	}
	protected Num minus(final Num other)
	{
		throw Functions.unreachable();
	}
	protected Num times(final Num other)
	{
		throw Functions.unreachable();
	}
	protected Num over(final Num other)
	{
		throw Functions.unreachable();
	}
	protected int order(final Num other)
	{
		throw Functions.unreachable();
	}

	private static int wider(final Num a, final Num b)
	{
		return Math.max(a.rank(), b.rank());
	}
	/**
	 * A measure on the right takes the result on its magnitude in its unit, as it does on the
	 * left: 1 + 1km is 2 km.
	 */
	private static UnitizedValue measure(final AxilObject object)
	{
		return object instanceof UnitizedValue ? (UnitizedValue)object : null;
	}

	@Override
	public AxilObject add(final AxilObject object)
	{
		final UnitizedValue measure = measure(object);
		if(measure != null)
			return measure.units().from(add(measure.magnitude()));
		final Num other = Functions.num(object);
		final int rank = wider(this, other);
		return to(rank).plus(other.to(rank));
	}
	@Override
	public AxilObject subtract(final AxilObject object)
	{
		final UnitizedValue measure = measure(object);
		if(measure != null)
			return measure.units().from(subtract(measure.magnitude()));
		final Num other = Functions.num(object);
		final int rank = wider(this, other);
		return to(rank).minus(other.to(rank));
	}
	@Override
	public Num multiply(final Num other)
	{
		final UnitizedValue measure = measure(other);
		if(measure != null)
			return (Num)measure.units().from(multiply(measure.magnitude()));
		final int rank = wider(this, other);
		return to(rank).times(other.to(rank));
	}
	@Override
	public Num divide(final Num other)
	{
		if(!other.bool())
			throw Functions.error(Functions.axil(), "divide-by-zero", Functions.nv("value", this));
		final int rank = wider(this, other);
		return to(rank).over(other.to(rank));
	}
	@Override
	public Num zero()
	{
		return Int.zero;
	}
	@Override
	public Num round(final RoundingMode mode, final int places)
	{
		return Decimal.from(big().setScale(places, mode));
	}
	@Override
	public boolean bool()
	{
		return big().signum() != 0;
	}
	/**
	 * Equal values of different kinds are equal: 1 = 1.0. A measure answers as it does with the
	 * number on its right.
	 */
	@Override
	public boolean equalTo(final AxilObject object)
	{
		if(object instanceof UnitizedValue)
			return object.equalTo(this);
		return object instanceof Num && comparedTo(object) == 0;
	}
	/**
	 * Nil sorts below every number.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object == Nil.object)
			return 1;
		if(object instanceof UnitizedValue)
			return -object.comparedTo(this);
		if(!(object instanceof Num))
			throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type()), Functions.nv("that", object.type()));
		final Num other = (Num)object;
		final int rank = wider(this, other);
		return to(rank).order(other.to(rank));
	}
	/**
	 * Hashes the value, not the kind, so that equal numbers of different kinds hash alike.
	 */
	@Override
	protected int hash()
	{
		final BigDecimal value = big();
		return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
}
