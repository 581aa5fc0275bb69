package axil.framework.type;

import axil.api.AxilObject;
import axil.definition.UnitDefinition;
import axil.stdlib.numbers.type.Decimal;
import axil.stdlib.numbers.type.Num;

import java.math.BigDecimal;

/**
 * A magnitude in a unit; as a plain number it is its magnitude.
 */
public abstract class AbstractUnitizedValue<T extends AbstractUnitizedValue<T>>
	extends Num
	implements UnitizedValue
{
	/**
	 * The same measure in the target unit, through the factors of both to the base unit.
	 */
	@SuppressWarnings("unchecked")
	public T as(final UnitDefinition target)
	{
		if(target == units())
			return (T)this;
		return (T)target.from(base().divide(Decimal.from(target.factor())));
	}
	/**
	 * The magnitude in the base unit of the measure.
	 */
	protected Num base()
	{
		return magnitude().multiply(Decimal.from(units().factor()));
	}
	/**
	 * The other measure of the same kind, in the units of this one.
	 */
	@SuppressWarnings("unchecked")
	protected T equalize(final AxilObject other)
	{
		return ((T)other).as(units());
	}
	@Override
	public int rank()
	{
		return magnitude().rank();
	}
	@Override
	public Num to(final int rank)
	{
		return magnitude().to(rank);
	}
	@Override
	public BigDecimal big()
	{
		return magnitude().big();
	}
	@Override
	public String toString()
	{
		return magnitude() + " " + units().symbol();
	}
}
