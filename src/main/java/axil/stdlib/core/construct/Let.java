/*
 * Binds one identifier to the value of an expression and evaluates a body with that binding. emit
 * takes the identifier, the expression and the body from the first three argument nodes. injects
 * reports only the first argument position as a scope binding. evaluate creates a stack frame
 * keyed by the single id and stores the expression's value in its first slot. The expression
 * itself runs against the outer parameters, so it cannot see its own binding, while the body runs
 * against the new frame.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.api.Emitter;
import axil.compiler.api.ScopeInjector;
import axil.compiler.ast.IdentifierNode;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.stdlib.collection.type.Range;
import axil.vm.opcode.Opcode;
import axil.vm.stack.StackFrame;

import java.util.List;

public class Let extends Special implements Emitter, Function, ScopeInjector {

    /**
     * One shared range is enough because the bound name is always the first argument, whatever the
     * argument count.
     */
    private static final Range first = new Range(0, 0);

    private int[] ids;
    private AxilObject expr;
    private AxilObject body;

    public Let() {
        super();
    }

    private Let(Source source, int id, AxilObject expr, AxilObject body) {
        super(source);
        this.ids = new int[] { id };
        this.expr = expr;
        this.body = body;
    }

    @Override
    public boolean indirect() {
        return false;
    }


    @Override
    public Range injects(int inputs) {
        return first;
    }


    @Override
    public void relink(int a, int b) {
        // All three fields are renumbered together so the frame's id and the references inside
        // expr and body stay consistent.
        Functions.replace(ids, a, b);
        Functions.replace(expr, a, b);
        Functions.replace(body, a, b);
    }


    @Override
    public Opcode emit(Source source, List<Node> arguments) {

        IdentifierNode identifier = (IdentifierNode) arguments.get(0);
        AxilObject expression = arguments.get(1).emit();
        AxilObject body = arguments.get(2).emit();

        return new Let(source, identifier.id(), expression, body);
    }


    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        StackFrame in = StackFrame.create(args, this, ids);
        in.a(expr.eval(env, args));
        return body.eval(env, in);
    }
}
