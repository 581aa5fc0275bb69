package axil.framework.collection;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterates a collection without letting the caller remove from it.
 */
public class SafeIterator<T>
	implements Iterator<T>
{
	private final Iterator<T> iterator;

	public SafeIterator(final Collection<T> objects)
	{
		this.iterator = objects.iterator();
	}
	@Override
	public boolean hasNext()
	{
		return iterator.hasNext();
	}
	@Override
	public T next()
	{
		return iterator.next();
	}
}
