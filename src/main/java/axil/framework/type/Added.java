/*
 * Contract for Axil values that can be added to another value, giving the result as an Axil value.
 */
package axil.framework.type;

import axil.api.AxilObject;

public interface Added
{
	AxilObject add(AxilObject object);
}
