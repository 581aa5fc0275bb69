/*
 * Wraps a keyword token. compile has nothing to resolve, and emit produces a literal opcode
 * holding the keyword's value, which what quotes for error messages.
 */
package axil.compiler.ast;

import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.compiler.lexer.Keyword;
import axil.framework.Functions;
import axil.vm.opcode.OpLiteral;
import axil.vm.opcode.Opcode;

public class KeywordNode extends AbstractNode
{
	private Keyword keyword;

	public KeywordNode(Keyword keyword)
	{
		super(keyword);
		this.keyword = keyword;
	}

	@Override
	public String what()
	{
		return "keyword " + Functions.quote(keyword.value());
	}

	@Override
	public void dump(int depth)
	{
		Functions.debug(depth, "KEYWORD " + keyword.toString());
	}

	@Override
	public Node compile(Compilation c, Scope ctx)
	{
		return this;
	}

	@Override
	public Opcode emit()
	{
		return new OpLiteral(this, keyword.value());
	}
}
