/*
 * Holds an exact ratio of BigIntegers of FRACTION rank. The constructor reduces every result to
 * lowest terms with a positive denominator, and the arithmetic methods cross-multiply and rely on
 * that. The other operand is cast to Fraction, so it must already have this rank.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;
import axil.framework.Functions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * An exact ratio of two whole numbers, kept in lowest terms with the sign on the numerator: 2/4
 * is 1/2.
 */
public class Fraction
	extends Num
{
	public static final AxilType type = Fraction_Type.object;

	private final BigInteger numerator;
	private final BigInteger denominator;

	public Fraction(final int numerator, final int denominator)
	{
		this(BigInteger.valueOf(numerator), BigInteger.valueOf(denominator));
	}
	Fraction(final BigInteger numerator, final BigInteger denominator)
	{
		if(denominator.signum() == 0)
			throw Functions.error(Functions.axil(), "divide-by-zero", Functions.nv("value", numerator));
		// Dividing by the gcd reduces the ratio, and negating the gcd for a negative denominator
		// moves the sign up: 2/-4 has gcd 2, negated to -2, giving -1/2; 0/5 becomes 0/1.
		BigInteger gcd = numerator.gcd(denominator);
		if(denominator.signum() < 0)
			gcd = gcd.negate();
		this.numerator = numerator.divide(gcd);
		this.denominator = denominator.divide(gcd);
	}
	/**
	 * A mixed fraction: from(1, 1, 2) is 3/2, and from(-1, 1, 2) is -3/2.
	 */
	public static Fraction from(final int whole, final int numerator, final int denominator)
	{
		final BigInteger d = BigInteger.valueOf(denominator);
		// The fraction part takes the whole's sign so that it pushes away from zero: -1 and 1/2
		// give -2 - 1, not -2 + 1.
		final BigInteger n = BigInteger.valueOf(whole < 0 ? -numerator : numerator);
		return new Fraction(BigInteger.valueOf(whole).multiply(d).add(n), d);
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public int rank()
	{
		return FRACTION;
	}
	@Override
	public Num to(final int rank)
	{
		switch(rank)
		{
			case FRACTION:
				return this;
			case DECIMAL:
				return Decimal.from(big());
			default:
				return FloatingPoint.from(big().doubleValue());
		}
	}
	@Override
	public BigDecimal big()
	{
		// Rounded to 34 digits because a ratio like 1/3 has no exact decimal; to(DECIMAL) inherits
		// this rounding.
		return new BigDecimal(numerator).divide(new BigDecimal(denominator), MathContext.DECIMAL128);
	}
	@Override
	protected Num plus(final Num other)
	{
		final Fraction that = (Fraction)other;
		return new Fraction(numerator.multiply(that.denominator).add(that.numerator.multiply(denominator)), denominator.multiply(that.denominator));
	}
	@Override
	protected Num minus(final Num other)
	{
		final Fraction that = (Fraction)other;
		return new Fraction(numerator.multiply(that.denominator).subtract(that.numerator.multiply(denominator)), denominator.multiply(that.denominator));
	}
	@Override
	protected Num times(final Num other)
	{
		final Fraction that = (Fraction)other;
		return new Fraction(numerator.multiply(that.numerator), denominator.multiply(that.denominator));
	}
	@Override
	protected Num over(final Num other)
	{
		final Fraction that = (Fraction)other;
		// Dividing by a zero fraction puts zero in the denominator, so the constructor raises
		// divide-by-zero.
		return new Fraction(numerator.multiply(that.denominator), denominator.multiply(that.numerator));
	}
	@Override
	protected int order(final Num other)
	{
		final Fraction that = (Fraction)other;
		// Cross-multiplying keeps the order only because both denominators are positive: 1/2
		// against 2/3 compares 3 with 4, giving a negative result.
		return numerator.multiply(that.denominator).compareTo(that.numerator.multiply(denominator));
	}
	@Override
	public String toString()
	{
		return numerator + "/" + denominator;
	}
}
