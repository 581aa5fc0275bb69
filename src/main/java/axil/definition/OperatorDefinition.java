package axil.definition;

import axil.etc.Identity;
import axil.framework.xml.InputXML;

/**
 * An operator symbol and the function of two arguments it calls:
 * {@code <operator symbol="+" function="add"/>}.
 */
public class OperatorDefinition
	implements Identity
{
	private final String symbol;
	private final String function;

	public OperatorDefinition(final InputXML xml)
	{
		this.symbol = xml.attribute("symbol");
		this.function = xml.attribute("function");
	}
	@Override
	public String identity()
	{
		return symbol;
	}
	public String symbol()
	{
		return symbol;
	}
	public String function()
	{
		return function;
	}
}
