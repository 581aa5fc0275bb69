/*
 * One name-value binding for With. Its constructor checks that the node is a 'val' call and throws
 * expecting-val for anything else. It then takes the identifier's id from the first argument and
 * compiles the second argument as the expression. Evaluating a Val, whether as a Function or as an
 * Opcode, just returns the expression's value in the current parameters. Storing that result under
 * id is left to the caller.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.ast.FunctionCallNode;
import axil.compiler.ast.IdentifierNode;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.vm.opcode.Opcode;

public class Val extends Opcode implements Function {

    private int id;
    private AxilObject expression;

    public Val() {
        super();
    }

    public int id() {
        return id;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(expression, a, b);
    }

    @Override
    public void dump(int indent) {
        Functions.debug(indent, "VAL - " + id);
        ((Opcode) expression).dump(indent + 1);
    }

    Val(Node node) {
        super(node);

        // Both the node kind and the call name are checked, so a non-call and a call with another
        // name raise the same error.
        if (!(node instanceof FunctionCallNode))
            throw compile(node, "expecting-val", Functions.nv("other", node.what()));

        FunctionCallNode fcn = (FunctionCallNode) node;
        if (!fcn.function().equals("val"))
            throw compile(node, "expecting-val", Functions.nv("other", node.what()));

        // The cast assumes the first argument is an identifier; any other node raises
        // ClassCastException.
        id = ((IdentifierNode) fcn.arg(0)).id();

        this.expression = fcn.arg(1).emit();
    }


    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        return expression.eval(env, args);
    }


    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return expression.eval(env, args);
    }
}
