package axil.stdlib.collection.type;

import axil.api.AxilObject;

/**
 * An object whose values can be looked up by a key.
 */
public interface Keyed
{
    /**
     * Return the value stored under the given key.
     * @param key The key of the value desired.
     * @return The value for the key.
     */
    AxilObject at(AxilObject key);

    /**
     * Return the key under which the given value is stored.
     * @param value The value to look up the key of.
     * @return The key of the value.
     */
    AxilObject keyof(AxilObject value);
}
