/*
 * Holds a long of INT rank. Addition, subtraction and multiplication try exact long math and fall
 * back to a Decimal on overflow. The other operand is cast to Int, so it must already share this
 * rank.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A whole number within a long; a result beyond a long is a Decimal.
 */
public class Int
	extends Num
{
	public static final AxilType type = Int_Type.object;
	public static final Int zero = new Int(0);

	private final long value;

	private Int(final long value)
	{
		this.value = value;
	}
	public static Int from(final int value)
	{
		return from((long)value);
	}
	public static Int from(final long value)
	{
		// Zero is shared, so every zero Int built here is the same instance.
		return value == 0 ? zero : new Int(value);
	}
	/**
	 * The value as an int, as indexes and sizes take it.
	 */
	public int value()
	{
		return (int)value;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public int rank()
	{
		return INT;
	}
	@Override
	public Num to(final int rank)
	{
		switch(rank)
		{
			case INT:
				return this;
			case FRACTION:
				// A whole number becomes itself over a denominator of one.
				return new Fraction(BigInteger.valueOf(value), BigInteger.ONE);
			case DECIMAL:
				return Decimal.from(big());
			default:
				return FloatingPoint.from(value);
		}
	}
	@Override
	public BigDecimal big()
	{
		return BigDecimal.valueOf(value);
	}
	private long of(final Num other)
	{
		return ((Int)other).value;
	}
	@Override
	protected Num plus(final Num other)
	{
		try
		{
			return from(Math.addExact(value, of(other)));
		}
		catch(final ArithmeticException overflow)
		{
			// The exact sum as a Decimal: Long.MAX_VALUE plus 1 gives 9223372036854775808.
			return Decimal.from(big().add(other.big()));
		}
	}
	@Override
	protected Num minus(final Num other)
	{
		try
		{
			return from(Math.subtractExact(value, of(other)));
		}
		catch(final ArithmeticException overflow)
		{
			return Decimal.from(big().subtract(other.big()));
		}
	}
	@Override
	protected Num times(final Num other)
	{
		try
		{
			return from(Math.multiplyExact(value, of(other)));
		}
		catch(final ArithmeticException overflow)
		{
			return Decimal.from(big().multiply(other.big()));
		}
	}
	/**
	 * An Int when the division is exact, else a Decimal: 7 / 2 is 3.5.
	 */
	@Override
	protected Num over(final Num other)
	{
		final long divisor = of(other);
		// MIN_VALUE / -1 divides evenly but overflows a long, so it takes the Decimal way; 7 % 2
		// is 1, so 7 / 2 also does.
		if(value % divisor == 0 && !(value == Long.MIN_VALUE && divisor == -1))
			return from(value / divisor);
		return Decimal.from(Decimal.quotient(big(), other.big()));
	}
	@Override
	protected int order(final Num other)
	{
		return Long.compare(value, of(other));
	}
	@Override
	public Object intrinsic()
	{
		// Boxed as a Long.
		return value;
	}
	@Override
	public String toString()
	{
		return Long.toString(value);
	}
}
