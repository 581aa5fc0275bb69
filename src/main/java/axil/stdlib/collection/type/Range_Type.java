package axil.stdlib.collection.type;

import axil.api.AxilType;
import axil.framework.type.AbstractType;

/**
 * Type Creator
 * 
 */
class Range_Type extends AbstractType
{
    /**
     * The single instance of this type.
     */
    static final AxilType object = new Range_Type();

    /**
     * Default constructor
     */
    private Range_Type()
    {
        super("range");
    }
}
