/*
 * Callable Axil value that also exposes the argument ids its call frame uses.
 */
package axil.engine.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.vm.stack.IDedArguments;

public interface Functor
	extends AxilObject, IDedArguments
{
	AxilObject call(Environment env, Parameters args);
}
