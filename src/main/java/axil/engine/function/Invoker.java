/*
 * Adapts a Functor to the extension Function interface so it can be invoked like a native
 * function; eval ignores the source and delegates to call.
 */
package axil.engine.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.vm.opcode.Opcode;

public class Invoker
	implements Function
{
	private Functor func;

	public Invoker(final Functor func)
	{
		assert func != null;
		assert func instanceof Func;

		this.func = func;
	}
	@Override
	public AxilObject eval(final Environment environment, final Parameters args, final Source source)
	{
		return func.call(environment, args);
	}
	/**
	 * Prints only when the functor is also an opcode.
	 */
	public void dump(final int level)
	{
		if(func instanceof Opcode)
			((Opcode)func).dump(level);
	}
	@Override
	public String toString()
	{
		return "invoke "+func;
	}
}
