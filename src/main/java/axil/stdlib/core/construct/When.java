/*
 * Equality branch for Switch. select evaluates the branch's value and tests it against the
 * switched value with equalTo. When the branch is selected, evaluation returns the body's value,
 * and relink renumbers both value and body.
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

public class When extends Conditional {

    private Opcode value;
    private AxilObject body;

    public When() {
        super();
    }

    When(Source source, Opcode value, AxilObject body) {
        super(source);
        this.value = value;
        this.body = body;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(value, a, b);
        Functions.replace(body, a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {
        return new When(source,
                arguments.get(0).emit(),
                arguments.get(1).emit()
        );
    }

    @Override
    public boolean select(Environment env, Parameters args, AxilObject bound) {
        // Example: with switched value 3, a branch value of 3 selects this branch, while 4 does
        // not.
        return value.eval(env, args).equalTo(bound);
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return body.eval(env, args);
    }
}
