package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.Functions;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Type Creator
 * 
 */
class Dict_Type extends AbstractType implements NativeEquivalent
{
    /**
     * The single instance of this type.
     */
    static final AxilType object = new Dict_Type();

    /**
     * Default constructor
     */
    private Dict_Type()
    {
        super("dict");
    }

    /**
     * @return The Java types that map directly to this Axil type.
     */
    @Override
    public Class[] natives()
    {
        return new Class[] { HashMap.class, LinkedHashMap.class };
    }

    /**
     * Convert a Java map into an immutable Axil dictionary.
     * @param obj The map to transform.
     * @return An Axil dictionary with each key and value transformed.
     */
    public AxilObject transform(Object obj)
    {
        Map<?, ?> jmap = (Map<?, ?>)obj;
        Dict dict = new Dict();
        for (Map.Entry<?, ?> entry : jmap.entrySet())
            dict.at(Functions.axil(entry.getKey()), Functions.axil(entry.getValue()));
        return dict.immute();
    }
}
