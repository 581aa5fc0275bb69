package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;
import axil.framework.type.Added;
import axil.framework.type.Subtracted;
import axil.stdlib.core.type.Nil;

import java.util.Iterator;

/**
 * Implements the Axil Bag.
 */
public class Bag<T extends axil.api.AxilObject> extends AxilCollection<T>
    implements Sequence<T>, Added, Subtracted
{
    /**
     * The type of all bag objects.
     */
    static public final AxilType type = Bag_Type.object;

    /**
     * The empty bag.
     */
    static public final Bag empty = new Bag();

    /**
     * Head object of this object.
     */
    private T object;

    /**
     * The next reference in this bag from the head link.
     */
    private Bag<T> next;

    /**
     * True when this bag is immutable.
     */
    private boolean immutable;

    /**
     * Construct a new bag object.
     */
    public Bag() { }

    /**
     * Construct a bag object from a list of object references.
     *
     * @param objs The set of elements to put in the bag.
     */
    @SafeVarargs
    public Bag(T... objs)
    {
        super();
        // No arguments leaves the empty bag, marked by a null head.
        int len = objs.length;
        if (len == 0)
            return;

        Bag<T> tail = null;
        // Links are built from the last argument backwards so the bag keeps argument order. For a,
        // b, c the node c is built first, then b linking to c, and a becomes this object's head.
        for (int x = len - 1; x > 0; --x)
            tail = new Bag(tail, objs[x]);
        this.object = objs[0];
        this.next = tail;
    }

    /**
     * Construct an object starting from an existing value.
     * @param obj The value to store.
     */
    public Bag(T obj)
    {
        // A single-node bag. A null obj would make it read as empty.
        this.object = obj;
        this.next = null;
    }

    /**
     * Construct a Bag with a tail.
     * @param next The tail part of the bag.
     * @param obj The head of this bag.
     */
    private Bag(Bag<T> next, T obj)
    {
        this.next = next;
        this.object = obj;
    }

    /**
     * @return The type of this object.
     */
    public AxilType type()
    {
        return type;
    }

    /**
     * Determines if the given value is in self object.
     * @param p Object to check.
     * @return Whether the Receiver object contains the given value.
     */
    public boolean has(AxilObject p)
    {
        // an empty bag holds nothing
        if (this.empty())
            return false;
        // Matching uses equalTo(), not equals().
        Iterator ix = this.iterator();
        while (ix.hasNext())
        {
            AxilObject obj = (AxilObject) ix.next();
            if (obj.equalTo(p))
                return true;
        }
        return false;
    }

    /**
     * Determine if two collection objects are the same: the given
     * object must be a collection of the same size that has every
     * element of this bag.
     * @param p Object to compare myself with.
     * @return Whether the Receiver contains all elements of the given object, and vice versa.
     */
    public boolean equalTo(AxilObject p)
    {
        // Any collection kind qualifies. Only size and membership are checked.
        if (!(p instanceof AxilCollection))
            return false;
        if (this.size() != ((AxilCollection)p).size())
            return false;

        Iterator<T> itr = this.iterator();
        while (itr.hasNext())
            if (!((AxilCollection)p).has(itr.next()))
                return false;

        return true;
    }

    /**
     * Construct a new bag by adding a single value into it.
     *
     * @param obj AxilObject to add to bag.
     * @return Another object of the same type as self object, containing added values
     */
    public Bag<T> put(T obj)
    {
        edit();
        // The item heads a new node linking to this bag, so the receiver is shared as the tail and
        // left unchanged. An empty receiver is not linked, since its null head would show up as an
        // item.
        return this.empty() ? new Bag(obj) : new Bag(this, obj);
    }


    /**
     * Put an entire collection object into another collection object.
     *
     * @param other Bag object to add.
     * @return Another object of the same type as self object, containing added values.
     */
    public Bag<T> put(AxilCollection<T> other)
    {
        edit();

        // Work on a copy so the receiver keeps its items.
        Bag<T> rval = this.cloned();
        Iterator ix = other.iterator();
        while (ix.hasNext())
        {
            T item = (T)ix.next();
            // An empty copy has no head yet, so the first item fills it.
            if (rval.empty())
            {
                rval.object = item;
                continue;
            }
            // Each item is linked right after the head, so added items come out reversed: a bag of
            // a given x then y iterates a, y, x.
            Bag added = new Bag(item);
            added.next = rval.next;
            rval.next = added;
        }
        return rval;
    }
    
    /**
     * @return The first value in the bag.
     */
    public T first()
    {
        // Null on an empty bag.
        return this.object;
    }
    
    /**
     * Walk to the end of the bag.
     * @return The last element in the bag.
     */
    public T last()
    {
        // Walks the whole chain. The empty bag gives null.
        Bag<T> last = this;
        while (last.next != null)
            last = last.next;
        return last.object;
    }

    /**
     * Returns the value stored in the bag object at the given
     * zero-based position.
     *
     * @param x index into the bag
     * @return value at the given index, or null if there is none
     */
    public T at(int x)
    {
        // Zero-based. A negative or too large x walks the chain and yields null. Index 0 of an
        // empty bag is its null head.
        int xx = 0;
        Bag<T> self = this;
        do
        {
            if (xx == x)
                return self.object;
            self = self.next;
            ++xx;
        }
        while (self != null);
        return null;
    }

    /**
     * The remaining elements of the bag after the head.
     *
     * @return the remaining elements in bag, without the head element.
     */
    public Bag<T> rest()
    {
        // Shares nodes with this bag. Null for a one-item bag.
        return this.next;
    }

    /**
     * Add an object to the bag; the items of a collection are each
     * added. Duplicates are kept.

     * @param obj AxilObject to add to set.
     * @return Another object of the same type as self object, containing added values.
     */
    public AxilObject add(AxilObject obj)
    {
        if (obj == Nil.object)
            return Nil.object;

        // put() builds new nodes in any case, so the receiver's contents stay as they were and
        // only the result is frozen.
        Bag rval = immutable ? cloned() : this;
        if (obj instanceof AxilCollection)
            rval = rval.put((AxilCollection)obj);
        else
            rval = rval.put((T)obj);
        return rval.immute();
    }

    /**
     * Remove every occurrence of the given object, or of each item of
     * the given collection, from the bag.
     *
     * @param obj An object to remove from the array.
     * @return Another object of the same type as self object, containing necessary removals.
     */
    public AxilObject subtract(AxilObject obj)
    {
        if (obj == Nil.object)
            return Nil.object;

        if (obj instanceof AxilCollection)
        {
            // Each item of the argument removes all of its occurrences in turn. remove() returns a
            // new bag each time.
            Bag result = immutable ? cloned() : this;
            Iterator ix = ((AxilCollection)obj).iterator();
            while (ix.hasNext())
                result = result.remove((AxilObject)ix.next());
            return result.immute();
        }
        // The receiver is not changed. The returned bag is new and frozen.
        return this.remove(obj).immute();
    }

    /**
     * @return The number of elements inside the collection object.
     */
    public int size()
    {
        // Counts by walking the chain, so the cost grows with the item count.
        if (empty())
            return 0;

        int result = 0;
        Bag bag = this;
        do
        {
            ++result;
            bag = bag.next;
        }
        while(bag != null);
        return result;
    }

    /**
     * Convenience method for Iterator class.
     *
     * @return True when the Receiver contains no items, false otherwise.
     */
    public final boolean empty()
    {
        // A null head is what marks the bag empty, so a null item cannot be stored.
        return this.object == null;
    }

    /**
     * Ensure that this bag is flagged as non updatable. It sets a
     * flag in the bag to ensure that during editing attempts, if the
     * flag is set then an exception is thrown.
     * @return An immutable version of this variable.
     */
    public Bag<T> immute()
    {
        // Only this node is flagged. Tail nodes shared with other bags keep their own flag.
        this.immutable = true;
        return this;
    }

    /**
     * Throws an error if the bag is immutable.
     */
    private void edit()
    {
        if (this.immutable)
            throw Functions.error(Functions.axil(), "immutable-object");
    }

    /**
     * Remove an object from a bag object; if it exists.
     *
     * @param obj An object to remove from the bag.
     * @return Another object of the same type as self object, containing necessary removals.
     */
    private Bag<T> remove(AxilObject obj)
    {
        // deal with first item special, then work on the rest
        Bag<T> rval = obj.equalTo(this.object)
                ? (this.next == null ? new Bag<T>() : this.next.remove(obj))
                : cloned();

        // p scans the rest of the copy and link is the last node kept. Matches are dropped by
        // never linking them.
        Bag<T> p = rval.next;
        Bag<T> link = rval;
        while (p != null)
        {
            if (p.object.equalTo(obj))
                p = p.next;
            else
            {
                link.next = p;
                link = link.next;
                p = p.next;
            }
        }
        // trim off any rest remaining after the end
        link.next = null;
        return rval;
    }

    private Bag<T> cloned()
    {
        // An empty bag gives a new empty bag, not the receiver.
        if (empty())
            return new Bag();

        Bag<T> clone = new Bag(this.object);
        if (next != null)
        {
            Iterator ix = next.iterator();
            while (ix.hasNext())
            {
                // Each item after the head is linked right behind the head, so the copy reverses
                // the rest: a, b, c copies to a, c, b.
                Bag added = new Bag<T>((T)ix.next());
                added.next = clone.next;
                clone.next = added;
            }
        }
        return clone;
    }

    /**
     * Returns an iterator over the objects in the bag. The iterator is
     * reset to the first object in the bag every time the iterator
     * method is called.  If using multiple iterators on the same
     * object, the iterator object itself should be cached and re-used
     * instead of calling the iterator method repeatedly.
     * @return An Iterator over the objects in this object.
     */
    public Iterator<T> iterator()
    {
        // The empty bag gets its own iterator, since Iter would return its null head as an item.
        return this.empty() ? new Empty<T>() : new Iter<T>(this);
    }


    /**
     * Iterator for bag objects. It uses an internal object linked
     * list to keep track of position in the list.
     */
    static final class Iter<T extends AxilObject> implements Iterator<T>
    {
        /**
         * Head item in bag to iterate over.
         */
        private Bag<T> head;

        Iter(Bag<T> head)
        {
            this.head = head;
        }

        public boolean hasNext()
        {
            // The chain ends at a null next link.
            return head != null;
        }

        public T next()
        {
            // Calling next() past the end hits the null head and throws NullPointerException.
            AxilObject val = this.head.object;
            this.head = this.head.next;
            return (T)val;
        }

        public void remove()
        {
            // Bag iterators are read only.
            throw Functions.error(Functions.axil(), "immutable-collection");
        }
    }
    
    /**
     * Empty bag object iterator: always returns false if hasNext is
     * called.
     */
    static final class Empty<T> implements Iterator<T>
    {
        Empty()
        {
        }

        public boolean hasNext()
        {
            return false;
        }

        public T next()
        {
            // Returns null instead of throwing if called anyway.
            return null;
        }

        public void remove()
        {
            throw Functions.error(Functions.axil(), "immutable-collection");
        }
    }
}
