/*
 * Singleton type descriptor named function; parse and transform both return null, so no text or
 * host value converts into a function.
 */
package axil.engine.function;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;

class Func_Type
	extends AbstractType
{
	static final AxilType object = new Func_Type();

	private Func_Type()
	{
		super("function");
	}
	@Override
	public AxilObject parse(final String value)
	{
		//++ implement parsing?
		return null;
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return null;
	}
}
