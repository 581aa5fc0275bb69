package axil.definition;

import axil.api.AxilObject;
import axil.engine.Repository;
import axil.etc.Identity;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.xml.InputXML;

/**
 * A named value, parsed by its type: {@code <constant name="answer" type="int" value="42"/>}.
 */
public class ConstantDefinition
	implements Identity
{
	private final String name;
	private final String type;
	private final String text;
	private AxilObject value;

	public ConstantDefinition(final InputXML xml)
	{
		this.name = xml.attribute("name");
		this.type = xml.attribute("type");
		this.text = xml.attribute("value");
	}
	@Override
	public String identity()
	{
		return name;
	}
	/**
	 * Parsed at first use, since the type may come from a module loaded later.
	 */
	public synchronized AxilObject value()
	{
		if(value == null)
		{
			final AbstractType t = (AbstractType)Repository.instance().type(type);
			value = t == null ? null : t.parse(text);
			if(value == null)
				throw Functions.abort("The constant's value is not one of its type.", Functions.nv("constant", name), Functions.nv("type", type));
		}
		return value;
	}
}
