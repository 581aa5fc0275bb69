package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.etc.Cloned;
import axil.etc.ConditionallyImmutable;
import axil.framework.Functions;
import axil.framework.collection.SafeIterator;
import axil.framework.type.Added;
import axil.framework.type.Subtracted;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Int;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An Axil List
 * 
 * @param <T> Type of objects in the list.
 */
public class Arry<T extends axil.api.AxilObject> extends AxilCollection<T>
        implements Sequence<T>, ConditionallyImmutable<Arry<T>>,
                   Cloned<Arry<T>>, Added, Subtracted, Keyed
{
    /**
     * The type of this object.
     */
    static public final AxilType type = Arry_Type.object;

    /**
     * The empty list.
     */
    static public final Arry empty = new Arry().immute();


    /**
     * The wrapped Java list.
     */
    private ArrayList<T> list;

    /**
     * Is this list immutable?
     */
    private boolean immutable;


    /**
     * Construct a new empty list, with an initial capacity of zero.
     */
    public Arry()
    {
        // Starts mutable with no capacity reserved; the list grows through put() or at(int, T).
        this.list = new ArrayList<>(0);
    }

    /**
     * Construct a new list containing the refereces in an array of
     * objects.
     * @param objects The objects in the list.
     */
    @SafeVarargs
    public Arry(T... objects)
    {
        super();
        // Presized to the argument count. The list holds the same references as the array, not
        // copies of the items.
        this.list = new ArrayList<T>(objects.length);
        for (final T object: objects)
            this.list.add(object);
    }

    /**
     * Copy constructor.
     * @param any AxilCollection to copy.
     */
    public Arry(AxilCollection<T> any)
    {
        super();
        // Items are read through the source's own iterator, so a set or bag source gives its
        // iteration order.
        this.list = new ArrayList<>(any.size());
        for (T value: any)
            this.list.add(value);
    }
    
    /**
     * Construct a new list as a copy of a Java collection.
     * @param jlist Native Java list to copy.
     */
    public Arry(Collection<T> jlist)
    {
        super();
        this.list = new ArrayList<>(jlist.size());
        for (T obj: jlist)
            this.list.add(obj);
    }

    /**
     * Construct an empty list with an initial capacity
     * @param x Initial capactty of the list.
     */
    public Arry(int x)
    {
        super();
        this.list = new ArrayList<>(x);
    }

    /**
     * Private constructor to get a new, mutable list holding a copy of
     * the given list's items.
     * @param orig  The list to copy.
     */
    private Arry(Arry<T> orig)
    {
        super();
        // ArrayList.clone is shallow: the new list is independent but shares item references. The
        // flag is cleared so the copy can be edited even when orig is frozen.
        this.list = (ArrayList<T>) orig.list.clone();
        this.immutable = false;
    }

    /**
     * The type object for this object.
     * @return The type object for this object.
     */
    public AxilType type()
    {
        return type;
    }

    /**
     * Determines if the given value is in self object.
     * @param p AxilObject to check for.
     * @return Whether the given value is in self object.
     */
    public boolean has(AxilObject p)
    {
        // Matching uses the items' equals(), not identity.
        return this.list.contains(p);
    }

    /**
     * Determines if the given object and Receiver represent the same
     * value. If the given object is a collection then behavior is
     * delegated to sameAs().
     * @param p AxilObject to check.
     * @return Determination as to if the two represent equal values.
     */
    public boolean equalTo(AxilObject p)
    {
        // Any collection kind qualifies. sameAs checks size and membership only, so a list equals
        // any collection of the same size that has each of its items, whatever the order.
        if (p instanceof AxilCollection)
            return sameAs((AxilCollection)p);
        else
            return false;
    }

    /**
     * Compare an object to the receiver to determine their order. Two
     * lists are compared by their contents; anything else is compared
     * as a collection.
     * @param obj The object to check in comparison.
     * @return Negative, zero or positive if this is less than, equal to
     *         or greater than the given object.
     */
    @Override
    public int comparedTo(AxilObject obj)
    {
        // Two lists compare item by item. A list against a set, bag or range compares by size
        // alone.
        if (obj instanceof Arry)
            return compareContents((Arry)obj);
        else
            return super.comparedTo(obj);
    }

    /**
     * Compares two AxilObjects. Returns false if they are different
     * types, otherwise whether their contents compare as equal.
     * @param p Object to compare to.
     * @return if things are exactly equal to each other
     */
    public boolean exactly(AxilObject p)
    {
        // The cast assumes any object of this type is an Arry. Unlike equalTo, order matters here
        // because compareContents walks both lists by position.
        if (p.type() == this.type())
            return 0 == this.comparedTo((Arry)p);
        else
            return false;
    }
    /**
     * Compare the contents of two Axil lists object to see if they are
     * equal to each other.
     * @param b Other list to check.
     * @return The first non-zero comparison of items at the same
     *         position, or else the difference in size.
     */
    public int compareContents(Arry b)
    {
        int thissize = size();
        int thatsize = b.size();
        int result = 0;

        // Only the common prefix is compared, e.g. sizes 3 and 2 give a limit of 2.
        int limit = (thissize > thatsize) ? thatsize : thissize;
        for (int x = 0; x < limit; ++x)
        {
            result = this.at(x).comparedTo(b.at(x));
            if (0 != result) return result;
        }
        // All compared items were equal, so the longer list is greater: [1, 2, 3] against [1, 2]
        // gives 1, and two empty lists give 0.
        return size() - b.size();
    }

    /**
     * Return the first item in the list.
     * @return The first item in the list.
     */
    public T first()
    {
        // Returns Java null, not nil, when the list is empty.
        return empty() ? null : this.list.get(0);
    }

    /**
     * Return the last item in the list.
     * @return The last item in the list.
     */
    public T last()
    {
        return empty() ? null : this.list.get(size() - 1);
    }

    /**
     * Return the key for an object. In lists, the key is the 1-based
     * position of the object, or nil if it is not in the list.
     * @param obj The object to lookup key of.
     * @return The key of the given object.
     */
    public AxilObject keyof(AxilObject obj)
    {
        int x = this.list.indexOf(obj);
        // indexOf finds the first equal item, so with duplicates the lowest position wins. Index 0
        // becomes key 1.
        return (x < 0) ? Nil.object : Int.from(x+1);
    }


    /**
     * Return a single item from the list.
     * @param key AxilObject object representing the key for the value desired.
     * @return the value requested by the key.
     */
    public AxilObject at(AxilObject key)
    {
        // A nil key yields nil rather than an error.
        if (key == Nil.object)
            return key;
        // Keys are 1-based: key 1 reads native index 0.
        int k = Functions.cast(Int.class, key).value() - 1;
        // Key 0, negative keys and keys past the end all give nil instead of throwing.
        if (k >= 0 && k < this.size())
            return this.list.get(k);
        else
            return Nil.object;
    }

    /**
     * @return The Axil object at the given native index.
     * @param index The native index to return.
     */
    public T at(int index)
    {
        // Native indexes are 0-based. Out of range gives Java null, unlike the nil from
        // at(AxilObject).
        if (index>= 0 && index < this.list.size())
            return this.list.get(index);
        else
            return null;
    }

    /**
     * Add an item to the end of the list.
     * @param obj The item to add.
     * @return The list with self new item added.
     */
    public Arry<T> put(T obj)
    {
        // A collection argument is spread: its items are appended one by one, not the collection
        // itself.
        if (obj instanceof AxilCollection)
            return put((AxilCollection)obj);
        // Throws before any change, so a frozen list is never partly updated.
        edit();
        this.list.add(obj);
        return this;
    }

    /**
     * Append items to this list.
     * @param objs The items to append.
     * @return The list with the new items added.
     */
    public Arry<T> put(T... objs)
    {
        // Unlike put(T), these items are appended as given, collections included.
        edit();
        for (T x: objs)
            this.list.add(x);
        return this;
    }

    /**
     * Append a collection to this list.
     * @param objs The items to append.
     * @return The list with the new items added.
     */
    public Arry<T> put(AxilCollection<T> objs)
    {
        edit();
        for (T x: objs)
            this.list.add(x);
        return this;
    }

    /**
     * Insert an item at a specific point in the list, overwriting the
     * value that already exists at that point. Positions past the end
     * are padded with nil.
     * @param loc The location to insert into.
     * @param val The object to insert into the list.
     * @return The new list with the value inserted.
     */
    public Arry<T> at(int loc, T val)
    {
        // loc is a 0-based native index.
        edit();
        final int lsize = this.list.size();
        // Past the end, the gap is filled with nil: size 2 and loc 5 add nil at 2, 3 and 4, then
        // val at 5, leaving size 6. A loc equal to the size just appends.
        if (loc >= lsize)
        {
            for (int x = lsize; x < loc; ++x)
                this.list.add((T)Nil.object);
            this.list.add(val);
        }
        else
            this.list.set(loc, val);
        return this;
    }
    /**
     * Concatenate an Object or Collection to the list. An immutable
     * list is cloned first; a mutable one is changed in place. The
     * result is made immutable.
     * @param another AxilObject to concatenate.
     * @return Another object of the same type as the receiver, containing modified data.
     */
    public AxilObject add(AxilObject another)
    {
        if (another == Nil.object)
            return Nil.object;

        // A frozen list is copied and the copy is changed. A mutable one is changed in place and
        // then frozen itself, so a later put on it throws. Either way the argument goes through
        // put(T), so a collection is spread into its items.
        return immutable ? cloned().put((T)another).immute() : put((T)another).immute();
    }

    /**
     * Remove things that are in the given object from this list.
     * @param another Object to remove: a list will remove all matching objects; anything else will remove only exactly maching objects.
     * @return Another object of the same type as the receiver, containing modified data.
     */
    public AxilObject subtract(AxilObject another)
    {
        if (another == Nil.object)
            return Nil.object;

        // As in add(), only a frozen receiver is copied, so a mutable list loses items in place
        // and becomes immutable.
        Arry self = this.immutable ? this.cloned() : this;
        Iterator iter = self.list.iterator();
        if (another instanceof AxilCollection)
        {
            AxilCollection coll =  (AxilCollection)another;
            while (iter.hasNext() )
                if (coll.has((AxilObject)iter.next()))
                    iter.remove();
        }
        else
        {
            while (iter.hasNext() )
            {
                AxilObject obj = (AxilObject)iter.next();
                // All equal items go, not just the first.
                if (obj.equals(another))
                    iter.remove();
            }
        }
        return self.immute();
    }

    /**
     * Returns a slice of this list, from the start index up to and
     * including the end index.
     * @param start The start location in the list.
     * @param end The last index to include; a negative or out of range value means the end of the list.
     * @return The collection of objects in the slice.
     */
    public Arry<T> slice(int start, int end)
    {
        int limit = size();
        // A start at or past the end returns the shared immutable empty list.
        if (start >= limit)
            return this.empty;

         // a negative or out of range end copies to the end of the list
        if (end < 0 || end >= limit)
            end = limit - 1;

        // end is the inclusive last index: size 5 with slice(1, 3) copies indexes 1 to 3. end
        // must not be below start - 1. A negative capacity makes ArrayList throw
        // IllegalArgumentException, while start - 1 gives an empty slice.
        final Arry<T> slice = new Arry<>(end - start + 1);
        // Items are added as they are, so a nested list stays one item and is not spread.
        for (int x = start; x <= end; ++x)
            slice.list.add(this.at(x));
        return slice.immute();
    }

    /**
     * Returns an exact clone of this object as a differnet object, not a refence to the same object.
     *
     * @return The Axil version of the clone
     */
    public Arry<T> cloned()
    {
        // Always a new mutable list, whatever the receiver's flag.
        return new Arry(this);
    }

    /**
     * Returns an immutable version of this object.
     * 
     * @return The immutable version of this object.
     */
    public Arry<T> immute()
    {
        // Freezes this object in place. Nothing here clears the flag again, so use cloned() for an
        // editable copy.
        this.immutable = true;
        return this;
    }

    /**
     * Private method used to check for immutability of an object.
     */
    private void edit()
    {
        // Every mutator calls this before touching the list.
        if (this.immutable)
            throw Functions.error(Functions.axil(), "immutable-object");
    }

    /**
     * @return The number of items in the list.
     */
    public int size()
    {
        return this.list.size();
    }
    
    /**
     * Returns an iterator over the objects in the list. The iterator
     * starts at the first object in the list every time the iterator
     * method is called.
     *
     */
    public Iterator<T> iterator()
    {
        return new SafeIterator<>(this.list);
    }
}
