package axil.api.access;

import axil.api.Context;

/**
 * A host object that finds the accessors of its own parts; it returns null for a name it does not
 * have.
 */
public interface Accessible
{
	Accessor accessor(Context context, String name);
}
