/*
 * Represents a user-defined function value as an opcode. Evaluating it yields the function object
 * itself, while call runs the stored body opcode against an argument frame. The ids list the
 * argument slots, and relink renumbers them in both the id array and the body. Invoker and
 * CompareFunctor reach the body through call.
 */
package axil.engine.function;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.framework.error.EvaluationException;
import axil.framework.localization.Message;
import axil.framework.localization.MessageContainer;
import axil.vm.opcode.Opcode;
import axil.vm.stack.IDedArguments;
import axil.vm.stack.StackFrame;

public class Func
    extends Opcode
    implements Functor, IDedArguments
{
	public static final AxilType type = Func_Type.object;

	private Opcode function;
	private String[] symbols;
	private int[] ids;

	public Func()
	{
	}
	public Func(final Source source, final String[] symbols, final int[] ids, final Opcode function)
	{
		super(source);
		this.symbols = symbols;
		this.ids = ids;
		this.function = function;
	}
	@Override
	public void relink(final int a, final int b)
	{
		Functions.replace(ids, a, b);
		Functions.replace(function, a, b);
	}
	public String[] symbols()
	{
		return symbols;
	}
	@Override
	public int[] ids()
	{
		return ids;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public void dump(final int level)
	{
		Functions.debug(level, "FUNCTOR()");
		function.dump(level+1);
	}
	/**
	 * Any failure in the body is rethrown as an EvaluationException tied to the frame, so args
	 * must be a StackFrame; the error keeps its own message when it carries one and uses a generic
	 * runtime message otherwise.
	 */
	@Override
	public AxilObject call(final Environment env, final Parameters args)
	{
		try
		{
			return function.eval(env, args);
		}
		catch(final Throwable e)
		{
			//++ move all this message formatting to exception
			if(e instanceof MessageContainer)
				throw new EvaluationException(e, (StackFrame)args, ((MessageContainer)e).message());
			else
				throw new EvaluationException(e, (StackFrame)args, new Message(Functions.axil(), "generic-runtime-error"));
		}
	}
	@Override
	protected AxilObject evaluate(final Environment env, final Parameters args)
	{
		return this;
	}
	/**
	 * Returns the function without running it, so a function literal evaluates to a value that can
	 * be passed around.
	 */
	@Override
	public AxilObject eval(final Environment env, final Parameters args)
	{
		return this;
	}
	@Override
	public boolean equalTo(final AxilObject otro)
	{
		return this == otro;
	}
	@Override
	public String toString()
	{
		return "(func)";
	}
}
