/*
 * Lookup of identity-keyed objects filled once by the constructor from an array or collection; at
 * aborts on an unknown key instead of returning null.
 */
package axil.framework.collection;

import axil.etc.Identity;
import axil.framework.Functions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IdentityMap<T extends Identity>
{
	private final Map<String,T> map;

	/**
	 * Objects that share an identity collapse to the last one given, since HashMap.put replaces
	 * the earlier entry.
	 */
	public IdentityMap(final T... objects)
	{
		map = new HashMap<>(objects.length);
		for(final T obj : objects)
			map.put(obj.identity(), obj);
	}
	public IdentityMap(final Collection<T> objects)
	{
		map = new HashMap<>(objects.size());
		for(final T obj : objects)
			map.put(obj.identity(), obj);
	}
	public int size()
	{
		return map.size();
	}
	/**
	 * Searches the values linearly; a String argument picks the key overload below at compile
	 * time.
	 */
	public boolean contains(final Object obj)
	{
		return map.containsValue(obj);
	}
	public boolean contains(final String identity)
	{
		return map.containsKey(identity);
	}
	public T at(final String identity)
	{
		final T obj = map.get(identity);
		if(obj == null)
			throw Functions.abort("There is no object with that key.", Functions.nv("key", identity));
		else
			return obj;
	}
	public Iterator<T> iterator()
	{
		return new SafeIterator<>(map.values());
	}
}
