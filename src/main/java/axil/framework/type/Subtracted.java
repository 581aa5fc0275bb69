/*
 * Contract for Axil values from which another value can be subtracted, giving an Axil value.
 */
package axil.framework.type;

import axil.api.AxilObject;

public interface Subtracted
{
	AxilObject subtract(AxilObject object);
}
