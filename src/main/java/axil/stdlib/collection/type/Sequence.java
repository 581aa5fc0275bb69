package axil.stdlib.collection.type;

/**
 * An object whose items are in order and can be reached by their
 * native position.
 *
 * @param <T> Type of the items in the sequence.
 */
public interface Sequence<T>
{
    /**
     * Return the item at the given native index.
     * @param index The native index of the item.
     * @return The item at the index.
     */
    T at(int index);

    /**
     * Return the first item in the sequence.
     * @return The first item.
     */
    T first();

    /**
     * Return the last item in the sequence.
     * @return The last item.
     */
    T last();
}
