package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.etc.Cloned;
import axil.etc.ConditionallyImmutable;
import axil.framework.Functions;
import axil.framework.collection.Pair;
import axil.stdlib.core.type.Nil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Axil dictionary, holding values under keys in the order the keys
 * were first stored. Its items are key-value pairs.
 */
public class Dict extends AxilCollection<Pair>
    implements Keyed, Cloned<Dict>, ConditionallyImmutable<Dict>
{
    /**
     * The type of all dictionary objects.
     */
    static public final AxilType type = Dict_Type.object;

    /**
     * The wrapped Java map, in insertion order.
     */
    private final LinkedHashMap<AxilObject, AxilObject> map;

    /**
     * Is this dictionary immutable?
     */
    private boolean immutable;

    /**
     * Construct a new, empty and mutable dictionary.
     */
    public Dict()
    {
        super();
        this.map = new LinkedHashMap<>();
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
     * Store a value under a key, replacing any value already there.
     * @param key The key under which to store the value.
     * @param value The value to store.
     * @return The dictionary with the entry set.
     */
    public Dict at(AxilObject key, AxilObject value)
    {
        edit();
        this.map.put(key, value);
        return this;
    }

    /**
     * Return the value stored under a key.
     * @param key The key of the value desired.
     * @return The value for the key, or nil if the key is absent.
     */
    public AxilObject at(AxilObject key)
    {
        AxilObject value = this.map.get(key);
        return (value == null) ? Nil.object : value;
    }

    /**
     * Return the first key whose value is equal to the given value.
     * @param value The value to look up the key of.
     * @return The key of the value, or nil if no value is equal.
     */
    public AxilObject keyof(AxilObject value)
    {
        for (Map.Entry<AxilObject, AxilObject> entry : this.map.entrySet())
            if (value.equals(entry.getValue()))
                return entry.getKey();
        return Nil.object;
    }

    /**
     * @return The keys of the dictionary, in order.
     */
    public Iterable<AxilObject> keys()
    {
        return Collections.unmodifiableSet(this.map.keySet());
    }

    /**
     * Store a key-value pair in the dictionary.
     * @param pair The pair to store.
     * @return The dictionary with the entry set.
     */
    public Dict put(Pair pair)
    {
        return at(pair.k(), pair.v());
    }

    /**
     * Determines if the given object is in the dictionary. A pair is in
     * the dictionary when its key is held with an equal value; any
     * other object when it is a key.
     * @param obj Object to check for.
     * @return Whether the object is in the dictionary.
     */
    public boolean has(AxilObject obj)
    {
        if (obj instanceof Pair)
        {
            Pair pair = (Pair)obj;
            return this.map.containsKey(pair.k())
                && Functions.equal(this.map.get(pair.k()), pair.v());
        }
        return this.map.containsKey(obj);
    }

    /**
     * Determines if the given object is a dictionary with the same
     * entries as this one.
     * @param obj Object to test for equality.
     * @return Whether the values are equal.
     */
    public boolean equalTo(AxilObject obj)
    {
        if (obj instanceof Dict)
            return sameAs((Dict)obj);
        else
            return false;
    }

    /**
     * @return The number of entries in the dictionary.
     */
    public int size()
    {
        return this.map.size();
    }

    /**
     * Returns an iterator over the entries of the dictionary, as
     * key-value pairs in order. The iterator does not allow remove.
     * @return An iterator over the pairs of the dictionary.
     */
    public Iterator<Pair> iterator()
    {
        final Iterator<Map.Entry<AxilObject, AxilObject>> entries = this.map.entrySet().iterator();
        return new AxilCollection.Safe<>(new Iterator<Pair>()
        {
            public boolean hasNext()
            {
                return entries.hasNext();
            }

            public Pair next()
            {
                Map.Entry<AxilObject, AxilObject> entry = entries.next();
                return new Pair(entry.getKey(), entry.getValue());
            }
        });
    }

    /**
     * Returns a new, mutable dictionary with the same entries.
     * @return The copy of the dictionary.
     */
    public Dict cloned()
    {
        Dict copy = new Dict();
        copy.map.putAll(this.map);
        return copy;
    }

    /**
     * Mark the dictionary as immutable.
     * @return The dictionary, now immutable.
     */
    public Dict immute()
    {
        this.immutable = true;
        return this;
    }

    /**
     * Private method used to check for immutability of an object.
     */
    private void edit()
    {
        if (this.immutable)
            throw Functions.error(Functions.axil(), "immutable-object");
    }
}
