package axil.framework.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;

/**
 * The base of the types; a type is known by its name.
 */
public abstract class AbstractType
	implements AxilType
{
	private final String name;

	protected AbstractType(final String name)
	{
		this.name = name;
	}
	@Override
	public String identity()
	{
		return name;
	}
	/**
	 * Null means the text is no value of this type.
	 */
	public AxilObject parse(final String text)
	{
		return null;
	}
	public AxilObject transform(final Object value)
	{
		throw Functions.error(Functions.axil(), "cannot-transform", Functions.nv("object", value.getClass()), Functions.nv("type", this));
	}
	@Override
	public String toString()
	{
		return name;
	}
}
