package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.etc.Cloned;
import axil.etc.ConditionallyImmutable;
import axil.framework.Functions;
import axil.framework.type.Added;
import axil.framework.type.Subtracted;
import axil.stdlib.core.type.Nil;

import java.util.HashSet;
import java.util.Iterator;

/**
 * An Axil Set.
 * 
 * @param <T> Type of the contents of the set.
 */
public class AxilSet<T extends axil.api.AxilObject> extends AxilCollection<T>
    implements Cloned<AxilSet<T>>,
               ConditionallyImmutable<AxilSet<T>>,
               Added, Subtracted
{
    /**
     * The type of all AxilSet objects.
     */
    static public final AxilType type = AxilSet_Type.object;

    /**
     * The empty AxilSet.
     */
    static public final AxilSet empty = new AxilSet();

    /**
     * The wrapped Java set object.
     */
    private final HashSet<T> set;
    
    /**
     * Is this object mutable?
     */
    private boolean immutable;

    /**
     * Construct a new empty set.
     */
    public AxilSet()
    {
        // Starts mutable and empty.
        this.set = new HashSet();
    }

    /**
     * Construct a new set containing the object references in an
     * array.
     *
     * @param objects The objects in the set.
     */
    public AxilSet(T... objects)
    {
        // this() creates the backing set first. Duplicates collapse through the items' equals()
        // and hashCode().
        this();
        for (AxilObject p: objects)
            set.add((T)p);
    }

    /**
     * Construct a new set wrapping a Java hash set.
     * @param jset And Java set to wrap.
     */
    AxilSet(HashSet<T> jset)
    {
        super();
        // Wraps rather than copies, so later changes to jset show up in this set.
        this.set = jset;
    }

    /**
     * Copy constructor.
     * @param other The set whose items are copied.
     */
    private AxilSet(AxilSet<T> other)
    {
        // HashSet.clone is shallow: a new set sharing item references. The flag stays false, so
        // the copy is mutable.
        this.set = (HashSet)other.set.clone();
    }

    /**
     * The type object for this object.
     * @return Type object for this object.
     */
    public AxilType type()
    {
        return type;
    }

    /**
     * Determines if the given value is in self object.
     * @param p Object to locate.
     * @return whether the given value is in self object.
     */
    public boolean has(AxilObject p)
    {
        // Lookup goes through hashCode() and equals().
        return set.contains(p);
    }
    
    /**
     * Determine if the given object is stored in self object.
     * @param obj Object to check for.
     * @return Whether the given object is in the set.
     */
    public boolean contains(T obj)
    {
        return set.contains(obj);
    }

    /**
     * Returns a new set with the given object added to it.
     * @param value Single object to add to the set.
     * @return New set containing original items, and the given item
     */
    public AxilSet<T> put(T value)
    {
        // The receiver is never changed: the value goes into a mutable copy, which is returned.
        // edit() still rejects a frozen receiver.
        edit();
        AxilSet<T> result = new AxilSet(this);
        result.set.add(value);
        return result;
    }

    /**
     * Add an Collection of values to self
     * object if they are not already present.
     * @param coll Collection to add to the set.
     * @return A new set containing the value items of both.
     */
    public AxilSet<T> put(AxilCollection<T> coll)
    {
        edit();
        // As in put(T), a copy is made first, so the receiver keeps its items.
        AxilSet<T> result = new AxilSet(this);
        for (T x : coll)
            result.set.add(x);
        return result;
    }
    
    /**
     * Concatenate or append an object of any type to this set object.
     * The items of a collection are added to the set; any other
     * object is added itself.
     * @param obj Object to add to this set.
     * @return A new object containing the concatenated objects.
     */
    public AxilObject add(AxilObject obj)
    {
        if (obj == Nil.object)
            return Nil.object;
        
        // Because put() always copies, the receiver stays unchanged and mutable here. Only the new
        // set is frozen. A collection argument's items are added one by one.
        AxilSet result = immutable ? cloned() : this;
        if (obj instanceof AxilCollection)
            result = result.put((AxilCollection)obj);
        else
            result = result.put((T)obj);
        return result.immute();
    }
    
    /**
     * Remove the items of the right hand collection, or the single
     * right hand object, from the set.
     * @param obj Collection of items to remove from set or a single item to remove.
     * @return A reference to the set, with the values removed.
     */
    public AxilObject subtract(AxilObject obj)
    {
        if (obj == Nil.object)
            return Nil.object;
        
        // Unlike add(), a mutable receiver loses the items in place and is frozen itself.
        AxilSet result = immutable ? cloned() : this;
        Iterator sit = result.set.iterator();
        Iterator iter;
        T sval;
        if (obj instanceof AxilCollection )
        {
            AxilObject oval;
            iter = ((AxilCollection)obj).iterator();
            while (iter.hasNext())
            {
                oval = (AxilObject)iter.next();
                // Each item of the argument triggers a full scan of the set using equals(), so the
                // cost is the product of the two sizes.
                while (sit.hasNext())
                {
                    sval = (T)sit.next();
                    if (sval.equals(oval))
                        sit.remove();
                }
                // The previous iterator is exhausted, so the next item needs a fresh one.
                sit = result.set.iterator();
            }
        }
        else
        {
            while (sit.hasNext())
            {
                sval = (T)sit.next();
                if (sval.equals(obj))
                    sit.remove();
            }
        }
        return result.immute();
    }

    /**
     * Make a clone of the set and return that new set. This is
     * different from marking a set as immutable, in that it this
     * method always returns a new and clean set object which can be
     * modified.
     *
     * @return A new set containing the data of the original.
     */
    public AxilSet<T> cloned()
    {
        return new AxilSet(this);
    }


    /**
     * Sets the set object as immutable.
     *
     * @return The set with the immutable flag set.
     */
    public AxilSet<T> immute()
    {
        // Freezes this set in place. cloned() gives an editable copy.
        this.immutable = true;
        return this;
    }

    /**
     * Throws an error if the set is immutable.
     */
    private void edit()
    {
        if (this.immutable)
            throw Functions.error(Functions.axil(), "immutable-object");
    }
    
    /**
     * Determines if the given object and the receiver represent the
     * same value: the given object must be a collection of the same
     * size that has every item of this set.
     * @param obj Object to test for equality.
     * @return Whether the values are equal.
     */
    public boolean equalTo(AxilObject obj)
    {
        // Any collection kind qualifies, so a set can equal a list or bag of the same size and
        // members.
        if (!(obj instanceof AxilCollection))
            return false;
        if (this.size() != ((AxilCollection)obj).size())
            return false;

        // has all: note it's not an or: one way check works because if
        // one object doesn't have an element, the other does, and
        // their size the same means that has all on each is the same
        // as it being on either
        Iterator<T> itr = this.iterator();
        while (itr.hasNext())
            if (!((AxilCollection)obj).has(itr.next()))
                return false;
            
        return true;
    }
    
    /**
     * @return The number of elements inside the collection object.
     */
    public int size()
    {
        return set.size();
    }

    /**
     * Returns an iterator over the values in the set. The iterator is
     * reset to the first value in the set every time the iterator
     * method is called.  If using multiple iterators on the same
     * object, the iterator object itself should be cached and re-used
     * instead of calling the iterator method repeatedly.
     *
     * @return An Iterator over the Axil objects in the set.
     */
    public Iterator<T> iterator()
    {
        // The wrapper blocks remove(), so callers cannot change the set through the iterator.
        return new AxilCollection.Safe<>(this.set.iterator());
    }
}
