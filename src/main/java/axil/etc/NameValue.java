/*
 * Name and value argument whose final fields are set once; the key passes through
 * Functions.require, the value is stored as given, and toString renders key = codified value.
 */
package axil.etc;

import axil.api.Argument;
import axil.framework.Functions;

public class NameValue
	implements Argument
{
	private final String key;
	private final Object value;

	public NameValue(final String key, final Object value)
	{
		this.key = Functions.require(key);
		this.value = value;
	}
	@Override
	public String key()
	{
		return key;
	}
	public Object value()
	{
		return value;
	}
	@Override
	public String toString()
	{
		return key + " = " + Functions.codify(value);
	}
}
