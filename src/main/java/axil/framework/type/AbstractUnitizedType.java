package axil.framework.type;

import axil.api.AxilObject;
import axil.definition.UnitDefinition;

/**
 * The type of a measure, whose values are a magnitude in one of its units.
 */
public abstract class AbstractUnitizedType
	extends AbstractType
{
	protected AbstractUnitizedType(final String name)
	{
		super(name);
	}
	public abstract UnitizedValue from(AxilObject magnitude, UnitDefinition units);
}
