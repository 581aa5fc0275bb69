/*
 * Guarded branch. select evaluates the condition in the current scope and converts it to a
 * boolean, ignoring the value passed in. Inside a Switch, an Of therefore tests its own condition
 * rather than comparing it with the switched value. When the branch is selected, evaluation
 * returns the body's value.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.vm.opcode.Opcode;

import java.util.List;

public class Of extends Conditional {

    private Opcode condition;
    private AxilObject body;

    public Of() {
        super();
    }

    Of(Source source, Opcode cond, AxilObject body) {
        super(source);
        this.condition = cond;
        this.body = body;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(condition, a, b);
        Functions.replace(body, a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {
        return new Of(source,
                arguments.get(0).emit(),
                arguments.get(1).emit()
        );
    }

    @Override
    public boolean select(Environment env, Parameters args, AxilObject value) {
        return condition.eval(env, args).bool();
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return body.eval(env, args);
    }
}
