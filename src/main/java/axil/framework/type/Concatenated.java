/*
 * Contract for Axil values that can be joined with another value, giving the joined result as an
 * Axil value.
 */
package axil.framework.type;

import axil.api.AxilObject;

public interface Concatenated
{
	AxilObject concatenate(AxilObject object);
}
