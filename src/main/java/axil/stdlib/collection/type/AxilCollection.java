package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.error.AxilException;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.framework.Functions;
import axil.framework.type.Added;
import axil.framework.type.Concatenated;
import axil.framework.type.Sized;
import axil.stdlib.core.type.Nil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All collections are, themselves, objects in Axil and so must
 * implement AxilObject.
 * 
 * @param <T> Type of objects to store in the collection.
 */
public abstract class AxilCollection<T extends AxilObject>   implements AxilObject, Iterable<T>,
                                                                        Sized, Concatenated
{
    /**
     * Override defaults for abstractions.
     * @return True 
     */
    public boolean creatable()
    {
        return true;
    }

    /**
     * @return A list of values inside the Collection.
     */
    public AxilCollection<T> values()
    {
        // sameAs compares values(), so a subclass overriding this changes what equality sees.
        return this;
    }

    /**
     * Concatenate one AxilObject to another. Collections that can be
     * added to delegate to their add operation; for any other
     * collection this is an invalid operand error.
     * @param oper AxilObject to concatenate onto this.
     * @return an Axil object of the same type as the receiver.
     */
    public AxilObject concatenate(AxilObject oper)
    {
        // Concatenating nil yields nil, not the receiver.
        if (oper == Nil.object)
            return Nil.object;
            
        // Arry, AxilSet and Bag are all Added, so for them this is the same as add().
        if (this instanceof Added)
            return ((Added)this).add(oper);
        throw Functions.error(Functions.axil(), "invalid-operand",
                              Functions.nv("operator", "&"),
                              Functions.nv("type", oper.type()));
    }

    /**
     * Determines if the given value is in the receiver.
     * @param obj Object to check for.
     * @return true if the object is in the collection, false otherwise.
     */
    abstract public boolean has(AxilObject obj);

    /**
     * Compares two AxilObjects. Returns false if they are different
     * types, otherwise whether they are equal. Lists may override
     * this behavior.
     * @param p Object to compare to.
     * @return True if both objects are identical.
     */
    public boolean exactly(AxilObject p)
    {
        if (p.type() == this.type())
            return equalTo(p);
        else
            return false;
    }

    /**
     * Two objects are equivalent if they are the same object or if
     * they are equal.
     *
     * @param object The object to compare to.
     * @return True if both objects are equivalent.
     */
    public boolean equivalentTo(AxilObject object)
    {
        if (this == object)
            return true;
        else
            return this.equalTo(object);
    }

    /**
     * Compares this object and another for equality. Collections are
     * compared with the sameAs() method; anything else with
     * equalTo().
     * @param object The object to compare.
     * @return True, if objects are identical.
     */
    public boolean equals(Object object)
    {
        // The checks run in this order so that null and nil never reach the casts. Anything that
        // is neither a collection nor an AxilObject fails the last cast with ClassCastException.
        if (object == null)
            return false;
        else if (this == object)
            return true;
        else if (object == Nil.object)
            return false;
        else if (object instanceof AxilCollection)
            return sameAs((AxilCollection) object);
        else
            return equalTo((AxilObject) object);
    }

    /**
     * Equal collections hold the same number of values, whatever their order and repeats, so the
     * count is their hash; a set or dictionary then finds an equal collection that is not the same
     * object.
     * @return The number of values.
     */
    public int hashCode()
    {
        return values().size();
    }

    /**
     * Called when the two objects are both collections.
     *
     * @param other Object to compare.
     * @return True, if objects are identical.
     */
    protected boolean sameAs(AxilCollection other)
    {
        AxilCollection self  = this.values();
        AxilCollection them = other.values();

        // count is important: both sets must have the same number.
        if (self.size() != them.size())
            return false;

        // has all: iterate through 'us' and check for 'them'.
        Iterator<AxilObject> itr = self.iterator();
        while (itr.hasNext())
        {
            AxilObject obj = itr.next();
            // Only membership is tested here. With equal sizes, that is all sameAs requires.
            if (!them.has(obj))
                return false;
        }

        return true;
    }

    /**
     * This method is used to define the order of object values
     * within a type. In other words, the ability to know whether an
     * integer is less than another or greater than another is
     * defined by the function comparedTo(). This can also be used to
     * sort values within a type, or anything else that requires
     * knowing if one object falls prior to or after another object in
     * order.
     *
     * If the two objects are the same in every way, then the return
     * value is 0.
     *
     * @param other   The other object to compare to self.
     * @return the value from left to right of
     *         <0 this is less than that
     *          0 this is the same as that
     *         >0 this is greater than that
     */
    public int compareTo(AxilObject other)
    {
        // Same ordering as comparedTo().
        return comparedTo(other);
    }

    /**
     * This method is used to define the order of object values
     * within a type. Collections and ranges are ordered by their
     * size; a collection is greater than nil.
     *
     * @param other   The other object to compare to self.
     * @return the value from left to right of
     *         <0 this is less than that
     *          0 this is the same as that
     *         >0 this is greater than that
     */
    public int comparedTo(AxilObject other)
    {
        // Order is by size only. A list of 1, 2 is above a one-item set by 1, and collections of
        // equal size compare as 0 whatever they hold. Any collection, even an empty one, is above
        // nil.
        if (other instanceof AxilCollection)
            return this.size() - ((AxilCollection)other).size();
        else if (other instanceof Range)
            return this.size() - ((Range)other).size();
        else if (other == Nil.object)
            return 1;
        else
            throw Functions.error(Functions.axil(), "order-comparison",
                                  Functions.nv("this", this.type()),
                                  Functions.nv("that", other.type()));
    }

    /**
     * Returns the boolean value of the collection.
     * 
     * @return True if the collection is not empty.
     */
    public boolean bool()
    {
        // An empty collection is false.
        return !empty();
    }

    /**
     * @return True if the collection has no items.
     */
    public boolean empty()
    {
        return size() == 0;
    }

    /**
     * @return A Java list of the intrinsic values of the items.
     */
    public Object intrinsic()
    {
        // A fresh Java list is built on each call, in iteration order.
        List result = new ArrayList();
        for (AxilObject object : this)
            result.add(object.intrinsic());
        return result;
    }

    /**
     * A collection can be coerced to its own type or to a list;
     * anything else is an error.
     *
     * @param type Type to which to coerce the object.
     * @return An object of the target type.
     * @throws AxilException Unable to coerce the object.
     */
    public AxilObject coerce(AxilType type) throws AxilException
    {
        // Checked first, so coercing to the own type returns the receiver itself, whether mutable
        // or not.
        if (type == this.type())
        {
            // already there!
            return this;
        }
        else if (type == Dict.type)
        {
            // collections cannot be coerced into dictionaries
            throw Functions.error(Functions.axil(), "cannot-coerce-object",
                                  Functions.nv("from", this.type()),
                                  Functions.nv("to", type));
        }
        else if (type == Arry.type)
        {
            // The array is sized from size() and filled in iteration order. The result is a new,
            // frozen list, so a set or bag becomes a list in its iteration order.
            AxilObject[] objs = new AxilObject[size()];
            int x = 0;
            Iterator it = this.iterator();
            while(it.hasNext())
            {
                objs[x] = (AxilObject)it.next();
                ++x;
            }
            return new Arry(objs).immute();
        }
        else
            throw Functions.error(Functions.axil(), "cannot-coerce-object",
                                  Functions.nv("from", this.type()),
                                  Functions.nv("to", type));
    }

    /**
     * Collections evaluate to themselves.
     * @param env  The execution context in which the object is evaluated.
     * @param args The current expression being evaluated.
     * @return the evaluated form of the object, if applicable
     */
    public AxilObject eval(Environment env, Parameters args) { return this; }

    /**
     * Join the formatted values of the items, with the given
     * separator between them.
     *
     * @param separator Separator to put between the items.
     * @return The separated value.
     */
    public String separated(String separator)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (AxilObject v : this)
        {
            // The separator falls between items and never before the first, even an empty one.
            if (!first)
                sb.append(separator);
            first = false;
            sb.append(Functions.fmt(v));
        }
        return sb.toString();
    }

    public String toString()
    {
        return separated(", ");
    }

    /**
     * Add an object to a collection.
     * @param object The object to add.
     * @return A collection with the object added to it.
     */
    public abstract AxilObject put(T object);


    /**
     * Mark the collection as immutable.
     * @return The collection, now immutable.
     */
    public abstract AxilCollection<T> immute();


    /**
     * Iterator wrapper that prevents remove from being called.
     */
    static final class Safe<T> implements Iterator<T>
    {
        private Iterator<T> iter;
        Safe(Iterator<T> iter) { this.iter = iter; }
        public boolean hasNext() { return iter.hasNext(); }
        public T next() { return iter.next(); }
        /**
         * AxilSet hands this out so callers cannot remove through its iterator.
         */
        public void remove() { throw new UnsupportedOperationException("The underlying collection is immutable."); }
    }
}
