package axil.engine;

import axil.api.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's values for a script, by name, as plain Java objects.
 */
public class AxilContext
	implements Context
{
	/**
	 * The shared context with no values.
	 */
	public static final AxilContext empty = new AxilContext();

	private final Map<String,Object> values = new HashMap<>();

	public AxilContext put(final String name, final Object value)
	{
		values.put(name, value);
		return this;
	}
	@Override
	public Object get(final String name)
	{
		return values.get(name);
	}
}
