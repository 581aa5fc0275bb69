/*
 * Keeps objects unique by their identity string. Each object is held both in a list, which keeps
 * insertion order for iteration and values, and in a hash map for lookup by identity. put rejects
 * a second object with an existing identity, so the two stay in step.
 */
package axil.etc;

import axil.framework.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//++ do we still need this class?
public class IdentityMap<T extends Identity>
	implements Iterable<T>, Compressed, Cloned
{
	private HashMap<String,T> map;
	private ArrayList<T> list;

	public IdentityMap()
	{
		map = new HashMap<>();
		list = new ArrayList<>();
	}
	/**
	 * Both containers are shallow copies, so the clone shares its element objects with the source.
	 */
	private IdentityMap(final IdentityMap source)
	{
		map = (HashMap<String, T>)source.map.clone();
		list = (ArrayList<T>)source.list.clone();
	}
	public void put(final T obj)
	{
		if(contains(obj))
			throw Functions.abort("An object with that identity has already been defined. Existing definitions cannot be overridden.", Functions.nv("type", obj.getClass().getSimpleName()), Functions.nv("identity", obj.identity()));

		list.add(obj);
		map.put(obj.identity(), obj);
	}
	public boolean contains(final String identity)
	{
		return map.containsKey(identity);
	}
	public boolean contains(final T obj)
	{
		return map.containsKey(obj.identity());
	}
	public T get(final String identity)
	{
		return map.get(identity);
	}
	public List<T> values()
	{
		return list;
	}
	@Override
	public Object cloned() //++unparamed
	{
		return new IdentityMap(this);
	}
	@Override
	public Iterator<T> iterator()
	{
		return list.iterator();
	}
	/**
	 * Every element must implement Compressed, since each one is cast before compress is called.
	 */
	@Override
	public void compress()
	{
		for(final Identity obj : this)
			((Compressed)obj).compress();
	}
}
