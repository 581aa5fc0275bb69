package axil.definition;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.engine.Repository;
import axil.etc.Identity;
import axil.framework.type.AbstractUnitizedType;
import axil.framework.xml.InputXML;
import axil.stdlib.numbers.type.Decimal;
import axil.stdlib.numbers.type.Int;

import java.math.BigDecimal;

/**
 * A unit of a measure type, with its symbols and its factor to the type's base unit:
 * {@code <unit name="kilometer" symbols="km" type="distance" factor="1000"/>}.
 */
public class UnitDefinition
	implements Identity
{
	private final String name;
	private final String[] symbols;
	private final String type;
	private final BigDecimal factor;

	public UnitDefinition(final InputXML xml)
	{
		this.name = xml.attribute("name");
		this.symbols = xml.attribute("symbols").split("\\s*,\\s*");
		this.type = xml.attribute("type");
		this.factor = new BigDecimal(xml.attribute("factor"));
	}
	@Override
	public String identity()
	{
		return name;
	}
	public String[] symbols()
	{
		return symbols;
	}
	/**
	 * The first symbol, as values of this unit print.
	 */
	public String symbol()
	{
		return symbols[0];
	}
	public BigDecimal factor()
	{
		return factor;
	}
	public AxilType type()
	{
		return Repository.instance().type(type);
	}
	/**
	 * A measure takes a whole or decimal magnitude.
	 */
	public boolean supports(final AxilType base)
	{
		return base == Int.type || base == Decimal.type;
	}
	/**
	 * The measure of the given magnitude in this unit.
	 */
	public AxilObject from(final AxilObject magnitude)
	{
		return (AxilObject)((AbstractUnitizedType)type()).from(magnitude, this);
	}
	@Override
	public String toString()
	{
		return name;
	}
}
