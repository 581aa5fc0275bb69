/*
 * Wraps a double of FLOAT rank that converts to itself for every rank. Its operations cast the
 * other operand to FloatingPoint, so that operand must already be of this kind.
 */
package axil.stdlib.numbers.type;

import axil.api.AxilType;

import java.math.BigDecimal;

/**
 * A double, the widest kind of number: 2.5fp.
 */
public class FloatingPoint
	extends Num
{
	public static final AxilType type = FloatingPoint_Type.object;

	private final double value;

	private FloatingPoint(final double value)
	{
		this.value = value;
	}
	public static FloatingPoint from(final double value)
	{
		return new FloatingPoint(value);
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public int rank()
	{
		return FLOAT;
	}
	@Override
	public Num to(final int rank)
	{
		return this;
	}
	@Override
	public BigDecimal big()
	{
		// valueOf goes through the double's shortest text, so 0.1 gives 0.1, not its long binary
		// expansion.
		return BigDecimal.valueOf(value);
	}
	private double of(final Num other)
	{
		return ((FloatingPoint)other).value;
	}
	@Override
	protected Num plus(final Num other)
	{
		return from(value + of(other));
	}
	@Override
	protected Num minus(final Num other)
	{
		return from(value - of(other));
	}
	@Override
	protected Num times(final Num other)
	{
		return from(value * of(other));
	}
	@Override
	protected Num over(final Num other)
	{
		// Division follows IEEE rules: dividing by zero gives an infinity or NaN, not an
		// exception.
		return from(value / of(other));
	}
	@Override
	protected int order(final Num other)
	{
		return Double.compare(value, of(other));
	}
	@Override
	public Object intrinsic()
	{
		return value;
	}
	@Override
	public String toString()
	{
		return Double.toString(value);
	}
}
