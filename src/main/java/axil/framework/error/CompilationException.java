/*
 * Compile-time script error that records, when built, the script string the repository gives for
 * the source and the source's line, and puts both before the message text.
 */
package axil.framework.error;

import axil.api.error.AxilException;
import axil.api.extend.Source;
import axil.compiler.AxilCompiler;
import axil.engine.Repository;
import axil.etc.NameValue;
import axil.framework.localization.Message;

/**
 * A fault found while compiling a script, at a line of it.
 */
public class CompilationException
	extends AxilException
{
	private final String script;
	private final int line;

	public CompilationException(final Source source, final Message message)
	{
		super(message);
		// The lookup happens at construction, so the repository must already know the source.
		this.script = Repository.instance().source(source.source());
		this.line = source.line();
	}
	public CompilationException(final Source source, final String key, final NameValue... nvs)
	{
		// Messages built from a key use the compiler's namespace.
		this(source, new Message(AxilCompiler.ns, key, nvs));
	}
	public String script()
	{
		return script;
	}
	public int line()
	{
		return line;
	}
	@Override
	public String getMessage()
	{
		return script + ", line " + line + ": " + super.getMessage();
	}
}
