/*
 * Base for AST nodes that records the source id and line from a token, builds
 * CompilationExceptions, and rejects identity() for non-identifier nodes.
 */
package axil.compiler.ast;

import axil.api.extend.Source;
import axil.etc.NameValue;
import axil.framework.error.CompilationException;

public abstract class AbstractNode implements Node
{
	private int source;
	private int line;

	protected AbstractNode()
	{
		this.source = 0;
		this.line = 0;
	}

	protected AbstractNode(Source st)
	{
		this.source = st.source();
		this.line = st.line();
	}

	protected CompilationException problem(String msgKey, NameValue... nvList)
	{
		return new CompilationException(this, msgKey, nvList);
	}

	protected CompilationException problem(Source st, String msgKey, NameValue... nvList)
	{
		return new CompilationException(st, msgKey, nvList);
	}

	public String identity()
	{
		throw problem(this, "expecting-identifier");
	}

	@Override
	public int source()
	{
		return source;
	}

	@Override
	public int line()
	{
		return line;
	}
}
