package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.util.HashSet;

/**
 * Type creation object.
 * 
 */
class AxilSet_Type extends AbstractType implements NativeEquivalent
{
    /**
     * The single instance of this type.
     */
    static final AxilType object = new AxilSet_Type();

    /**
     * Default Constructor.
     */
    private AxilSet_Type()
    {
        super("set");
    }

    /**
     * @return The Java types that map directly to this Axil type.
     */
    @Override
    public Class[] natives()
    {
        return new Class[] { HashSet.class };
    }
    
    /**
     * Parse a comma separated list of strings values into a set object.
     * @param value String of comma separated values.
     * @return An AxilSet object created from the parsed value.
     */
    public AxilObject parse(String value)
    {
        // String.split drops trailing empty fields, so "a, b," gives two items.
        String elems[] = value.split(",");
        AxilSet set = new AxilSet();
        // Each put() returns a new mutable set, so no edit error arises. Repeated values collapse:
        // "a, b, a" gives two items.
        for (String v : elems)
            set = set.put(Functions.string(v.trim()));
        return set.immute();
    }

    /**
     * Wrap a Java hash set as an immutable Axil set.
     * @param obj Hash set with which to initialize a set.
     * @return An Axil set object containing the elements of the Java collection.
     */
    public AxilObject transform(Object obj)
    {
        // The Java set is wrapped, not copied, and its items are taken to be Axil objects. Any
        // other class fails the cast with ClassCastException.
        return new AxilSet((HashSet) obj).immute();
    }
}
