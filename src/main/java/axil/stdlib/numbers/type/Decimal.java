/*
 * Wraps a BigDecimal as an exact number of DECIMAL rank. Arithmetic and ordering read the other
 * operand through big(). Division goes through quotient, which Int also uses for inexact division.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * An exact decimal number, which keeps its scale: 1.50 prints as 1.50.
 */
public class Decimal
	extends Num
{
	public static final AxilType type = Decimal_Type.object;

	private final BigDecimal value;

	private Decimal(final BigDecimal value)
	{
		this.value = value;
	}
	public static Decimal from(final Number number)
	{
		return new Decimal(number instanceof BigDecimal ? (BigDecimal)number : new BigDecimal(number.toString()));
	}
	/**
	 * Exact when the quotient ends, else rounded to 34 digits.
	 */
	static BigDecimal quotient(final BigDecimal a, final BigDecimal b)
	{
		try
		{
			// Without a context, divide throws on an endless expansion such as 1/3, while 1/8
			// gives 0.125 exactly; a zero divisor throws again in the fallback.
			return a.divide(b);
		}
		catch(final ArithmeticException endless)
		{
			return a.divide(b, MathContext.DECIMAL128);
		}
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public int rank()
	{
		return DECIMAL;
	}
	@Override
	public Num to(final int rank)
	{
		// Any other rank becomes a double, so digits past double precision are lost.
		return rank == DECIMAL ? this : FloatingPoint.from(value.doubleValue());
	}
	@Override
	public BigDecimal big()
	{
		return value;
	}
	@Override
	protected Num plus(final Num other)
	{
		return new Decimal(value.add(other.big()));
	}
	@Override
	protected Num minus(final Num other)
	{
		return new Decimal(value.subtract(other.big()));
	}
	@Override
	protected Num times(final Num other)
	{
		return new Decimal(value.multiply(other.big()));
	}
	@Override
	protected Num over(final Num other)
	{
		return new Decimal(quotient(value, other.big()));
	}
	@Override
	protected int order(final Num other)
	{
		return value.compareTo(other.big());
	}
	@Override
	public Object intrinsic()
	{
		return value;
	}
	@Override
	public String toString()
	{
		// Plain text never uses an exponent: a value parsed from 1e3 prints as 1000.
		return value.toPlainString();
	}
}
