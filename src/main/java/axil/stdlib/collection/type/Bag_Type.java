package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Type creator
 * 
 */
class Bag_Type extends AbstractType implements NativeEquivalent
{
    /**
     * The single instance of this type.
     */
    static final AxilType object = new Bag_Type();

    /**
     * Constructor
     */
    private Bag_Type()
    {
        super("bag");
    }

    /**
     * @return The Java types that map directly to this Axil type.
     */
    @Override
    public Class[] natives()
    {
        return new Class[] { LinkedList.class };
    }
    
    /**
     * Parse a comma separated list of strings values into a bag object.
     * @param value String of comma separated values.
     * @return A bag made up of the value of each element, as strings.
     */
    public AxilObject parse(String value)
    {
        // String.split drops trailing empty fields.
        String elems[] = value.split(",");
        Bag result = new Bag();
        // put() adds at the head, so items come out reversed: "a, b, c" iterates c, b, a.
        for (String v : elems)
            result = result.put(Functions.string(v.trim()));
        // Unlike the list and set parsers, the result is not frozen.
        return result;
    }
    
    /**
     * Convert a Java Collection of Axil objects into a bag.
     * @param obj The object to transform.
     * @return An Axil representation of the Java object.
     */
    public AxilObject transform(Object obj)
    {
        Collection jcoll = (Collection)obj;
        Bag result = new Bag();
        // Items are stored as they are, not converted. An element that is not an Axil object fails
        // the cast with ClassCastException. put() prepends, so the bag iterates in reverse of the
        // Java collection.
        for (AxilObject jobj: (Collection<AxilObject>) jcoll)
            result = result.put(jobj);
        // Returned without immute(), so it stays mutable.
        return result;
    }
}
