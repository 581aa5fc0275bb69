/*
 * Iterator over one object: hasNext is true until next is first called, and remove is not
 * supported.
 */
package axil.framework.collection;

import java.util.Iterator;

public class SingletonIterator<T>
	implements Iterator<T>
{
	private T object;
	private boolean consumed;

	public SingletonIterator(final T obj)
	{
		this.object = obj;
		this.consumed = false;
	}
	@Override
	public boolean hasNext()
	{
		return !consumed;
	}
	@Override
	public T next()
	{
		consumed = true;
		return object;
	}
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("Objects cannot be removed from this collection.");
	}
}
