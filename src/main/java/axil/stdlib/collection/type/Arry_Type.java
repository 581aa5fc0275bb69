package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Type Creator
 * 
 */
class Arry_Type extends AbstractType implements NativeEquivalent
{
    /**
     * The single instance of this type.
     */
    static final AxilType object = new Arry_Type();

    /**
     * Default constructor
     */
    private Arry_Type()
    {
        super("list");
    }

    /**
     * @return The Java types that map directly to this Axil type.
     */
    @Override
    public Class[] natives()
    {
        return new Class[] { Array.class, ArrayList.class };
    }
    
    /**
     * Parse a comma separated list of strings values into a list object.
     * @param value String of comma separated values.
     * @return A list made up of the value of each element, as strings.
     */
    public AxilObject parse(String value)
    {
        // String.split drops trailing empty fields, so "a, b," gives two items. An inner empty
        // field, as in "a,,b", is kept.
        String elems[] = value.split(",");
        Arry result = new Arry(elems.length);
        for (String v : elems)
            result = (Arry) result.add(Functions.string(v.trim()));
        return result.immute();
    }
    
    /**
     * Convert a Java Collection (or anything implementing that
     * interface) into an immutable Axil list.
     * @param obj The object to transform.
     * @return An Axil representation of the Java object.
     */
    public AxilObject transform(Object obj)
    {
        Collection<?> jcoll = (Collection<?>)obj;
        Arry list = new Arry(jcoll.size());
        // put() on a mutable list returns that same list, so it stays editable until immute().
        // Each Java value goes through Functions.axil before it is stored.
        for (Object jobj: jcoll)
            list = list.put(Functions.axil(jobj));
        return list.immute();
    }
}
