package axil.api.access;

import axil.api.Context;

/**
 * Reads one step of an access path from the runtime object, or from the context for the root.
 */
public interface Accessor
{
	Object access(Context context, Object runtime);
}
