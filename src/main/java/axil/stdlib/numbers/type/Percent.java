/*
 * Wraps a fraction so that it prints as a percentage, while rank, conversion, big and intrinsic
 * all answer for the wrapped value. Because to returns the wrapped number's conversion, the
 * arithmetic inherited from Num runs on that number rather than on the Percent.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;

import java.math.BigDecimal;

/**
 * A number written as a percentage; it holds its fraction, so 25% is 0.25 in arithmetic.
 */
public class Percent
	extends Num
{
	public static final AxilType type = Percent_Type.object;

	private final Num value;

	public Percent(final Num value)
	{
		this.value = value;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public int rank()
	{
		return value.rank();
	}
	@Override
	public Num to(final int rank)
	{
		return value.to(rank);
	}
	@Override
	public BigDecimal big()
	{
		return value.big();
	}
	@Override
	public Object intrinsic()
	{
		return value.intrinsic();
	}
	@Override
	public String toString()
	{
		// Scales by a hundred for display: 0.250 becomes 25.0, stripping zeros gives 25, and the
		// text is 25%.
		return big().movePointRight(2).stripTrailingZeros().toPlainString() + '%';
	}
}
