/*
 * Compiles a binary operator into an eager call of the function its definition names. compile
 * looks up that function and compiles both operands in place, and emit then builds the call with
 * the left operand first. emit needs compile to have run, because func is set only there.
 */
package axil.compiler.ast;

import axil.api.AxilObject;
import axil.compiler.Compilation;
import axil.compiler.Scope;
import axil.definition.FunctionDefinition;
import axil.definition.OperatorDefinition;
import axil.framework.Functions;
import axil.vm.opcode.OpCallEager;
import axil.vm.opcode.Opcode;

/**
 * A binary operator, compiled as a call of its function with the left and right operands.
 */
public class OperatorNode extends AbstractNode
{
	private Node left;
	private OperatorDefinition operator;
	private Node right;
	private FunctionDefinition func;

	public OperatorNode(Node left, OperatorDefinition operator, Node right)
	{
		super(left);

		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	@Override
	public String what()
	{
		return "operator " + operator.symbol();
	}

	@Override
	public void dump(int depth)
	{
		Functions.debug(depth, "OPERATOR " + operator.symbol());
		left.dump(depth + 1);
		right.dump(depth + 1);
	}

	@Override
	public Node compile(Compilation c, Scope ctx)
	{
		// The definition holds only a function name, so an unknown name stops compilation here
		// rather than at run time.
		func = c.function(operator.function());
		if (func == null)
			throw problem(this, "no-such-function", Functions.nv("function", operator.function()));

		// The compiled operands replace the parsed ones, and emit reads them.
		left = left.compile(c, ctx);
		right = right.compile(c, ctx);
		return this;
	}

	@Override
	public Opcode emit()
	{
		return new OpCallEager(this, func.function(), func.ids(), new AxilObject[] { left.emit(), right.emit() });
	}
}
