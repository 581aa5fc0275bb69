/*
 * Lets an Axil functor serve as a Java Comparator, so host sorting can follow a script-defined
 * ordering.
 */
package axil.etc;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.numbers.type.Int;
import axil.vm.stack.StackFrame;

import java.util.Comparator;

public class CompareFunctor
	implements Comparator<AxilObject>
{
	private Environment env;
	private Parameters params;
	private Source source;
	private Functor func;

	public CompareFunctor(final Environment env, final Parameters params, final Source source, final Functor func)
	{
		this.env = env;
		this.params = params;
		this.source = source;
		this.func = func;
	}
	/**
	 * Each comparison builds a fresh frame from the stored parameters, source and the functor's
	 * ids, binds the operands as a and b, and needs an Int back; a result of -1 puts a first, and
	 * a non-Int raises bad-comparator.
	 */
	@Override
	public int compare(final AxilObject a, final AxilObject b)
	{
		final StackFrame args = StackFrame.create(params, source, func.ids());
		args.a(a);
		args.b(b);

		final AxilObject comparison = func.call(env, args);
		if(comparison instanceof Int)
			return ((Int)comparison).value();
		else
			throw Functions.error(Functions.axil(), "bad-comparator", Functions.nv("value", comparison), Functions.nv("type", comparison.type()));
	}
}
