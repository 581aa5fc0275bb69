/*
 * Singleton type descriptor named pair, which parses key->value text into a Pair of two strings.
 */
package axil.framework.collection;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.stdlib.text.type.Str;

class Pair_Type
	extends AbstractType
{
	static final AxilType object = new Pair_Type();
	static final String PAIR_SEPARATOR = "->";

	private Pair_Type()
	{
		super("pair");
	}
	@Override
	public AxilObject parse(final String value)
	{
		// Parts are not trimmed, so a -> b keeps its spaces; a->b->c gives null, and so does a->
		// because split drops trailing empty parts.
		final String[] items = value.split(PAIR_SEPARATOR);
		if(items.length == 2)
		{
			final Str k = new Str(items[0]);
			final Str v = new Str(items[1]);
			return new Pair<>(k, v);
		}
		else
			return null;
	}
	@Override
	public AxilObject transform(final Object value)
	{
		return null;
	}
}
