package axil.definition;

import axil.api.AxilObject;
import axil.api.Axil;
import axil.api.extend.Function;
import axil.api.extend.Source;
import axil.compiler.AxilCompiler;
import axil.compiler.ast.Node;
import axil.engine.AxilContext;
import axil.engine.function.Functor;
import axil.engine.function.Invoker;
import axil.engine.function.NativeFunc;
import axil.etc.Identity;
import axil.framework.Functions;
import axil.framework.xml.InputXML;

import java.io.StringReader;
import java.util.List;

/**
 * A function of a module: a Java class, or Axil source that makes a function, such as
 * {@code <function name="twice" arguments="x">func(x, x * 2)</function>}. In the arguments,
 * {@code [x]} is optional and {@code x...} repeats, zero or more times.
 */
public class FunctionDefinition
	implements Identity
{
	/**
	 * What the function is made of, as the compiler needs to know it.
	 */
	public static class Code
	{
		private final boolean natural;
		private final Evaluation evaluation;

		private Code(final boolean natural, final Evaluation evaluation)
		{
			this.natural = natural;
			this.evaluation = evaluation;
		}
		/**
		 * True for a Java class, false for Axil source.
		 */
		public boolean isNative()
		{
			return natural;
		}
		public Evaluation evaluation()
		{
			return evaluation;
		}
	}

	private final String name;
	private final String arguments;
	private final String source;
	private final Code code;
	private final int min;
	private final int max;
	private Function function;
	private int[] ids;

	public FunctionDefinition(final InputXML xml)
	{
		this.name = xml.attribute("name");
		final String args = xml.attribute("arguments");
		this.arguments = args == null ? "" : args;
		final String type = xml.attribute("class");
		this.source = type == null ? xml.content() : null;
		this.code = new Code(type != null, "lazy".equals(xml.attribute("evaluation")) ? Evaluation.lazy : Evaluation.eager);

		int required = 0;
		int count = 0;
		boolean repeats = false;
		for(final String arg : arguments.split(","))
		{
			final String a = arg.trim();
			if(a.isEmpty())
				continue;
			++count;
			if(a.endsWith("..."))
				repeats = true;
			else if(!a.startsWith("["))
				++required;
		}
		this.min = required;
		this.max = repeats ? Integer.MAX_VALUE : count;

		if(type != null)
		{
			try
			{
				this.function = (Function)Functions.construct(Class.forName(type));
			}
			catch(final ClassNotFoundException e)
			{
				throw Functions.abort("The function's class does not exist.", Functions.nv("function", name), Functions.nv("class", type));
			}
			this.ids = new int[count];
			for(int i = 0; i < count; i++)
				ids[i] = Functions.nextID();
		}
	}
	@Override
	public String identity()
	{
		return name;
	}
	public boolean accepts(final List<Node> args)
	{
		return args.size() >= min && args.size() <= max;
	}
	public String synopsis()
	{
		return name + '(' + arguments + ')';
	}
	public Code code()
	{
		return code;
	}
	/**
	 * A function written in Axil is compiled at its first use, against the active configuration.
	 */
	public synchronized Function function()
	{
		if(function == null)
		{
			final Functor functor = new AxilCompiler(name, new StringReader(source), true, Axil.instance().configuration(), AxilContext.empty).functor();
			ids = functor.ids();
			function = new Invoker(functor);
		}
		return function;
	}
	public synchronized int[] ids()
	{
		function();
		return ids;
	}
	/**
	 * The function as a value that a script can call.
	 */
	public AxilObject functor(final Source source)
	{
		return new NativeFunc(source, function(), ids());
	}
}
