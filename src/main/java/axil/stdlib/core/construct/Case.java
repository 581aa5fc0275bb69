/*
 * Compiles a case construct into a list of guarded branches, and at run time returns the value of
 * the first branch whose guard holds. emit turns each argument node into a Conditional. An 'of'
 * call becomes an Of with a condition and a body. Only the last argument may be an 'else' call or
 * a bare expression, and it becomes an Else. evaluate walks the branches in order and fails with
 * case-fall-through when none matches.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.api.Emitter;
import axil.compiler.ast.FunctionCallNode;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.vm.opcode.Opcode;

import java.util.List;

public class Case extends Special implements Emitter {

    /**
     * Branches are kept in source order, which matters because evaluate stops at the first match.
     */
    private Conditional[] cases;

    public Case() {
        super();
    }

    private Case(Source source, Conditional[] cases) {
        super(source);
        this.cases = cases;
    }

    @Override
    public void relink(int a, int b) {
        for (Conditional cond : cases)
            cond.relink(a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {

        int size = arguments.size();
        Conditional[] cases = new Conditional[size];
        for (int i = 0; i < size; i++) {

            Node argument = arguments.get(i);
            Conditional cond;

            // Example: arguments (of a 1), (of b 2), 3 yield Of, Of, Else; putting the bare 3
            // first throws expecting-of-else at compile time instead.
            if (argument instanceof FunctionCallNode) {

                FunctionCallNode node = (FunctionCallNode) argument;
                if (node.function().equals("of")) {
                    cond = new Of(argument,
                            node.arg(0).emit(),
                            node.arg(1).emit()
                    );
                } else if (i != size - 1) {
                    throw compile(argument, "expecting-of-else",
                            Functions.nv("other", argument.what())
                    );
                } else if (node.function().equals("else")) {
                    cond = new Else(argument,
                            node.arg(0).emit()
                    );
                } else {
                    throw compile(argument, "expecting-of-else",
                            Functions.nv("other", argument.what())
                    );
                }

            } else if (i != size - 1) {
                throw compile(argument, "expecting-of-else",
                        Functions.nv("other", argument.what())
                );
            } else {
                // A trailing expression that is not a call becomes the default branch, with the
                // expression itself as its body.
                cond = new Else(argument, argument.emit());
            }

            cases[i] = cond;
        }

        return new Case(source, cases);
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {

        for (int i = 0, size = this.cases.length; i < size; i++) {
            Conditional cond = this.cases[i];
            // Nil is passed as the compared value because neither Of nor Else, the only branch
            // kinds built here, looks at it.
            if (cond.select(env, args, Nil.object)) {
                return cond.eval(env, args);
            }
        }

        throw Functions.error(Functions.axil(), "case-fall-through");
    }
}
