/*
 * Compiles a switch construct: the first argument is the value to test and the rest become
 * branches. emit maps 'of' calls to Of, which has its own boolean condition, and 'when' calls to
 * When, which tests equality with the switched value. An 'else' call or a bare expression is
 * allowed only as the final argument, where it becomes an Else. evaluate computes the switched
 * value once, tries the branches in order and returns the first selected branch's result. It
 * raises switch-fall-through when none applies.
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
import axil.vm.opcode.Opcode;

import java.util.List;

public class Switch extends Special implements Emitter {

    private AxilObject value;
    private Conditional[] cases;

    public Switch() {
        super();
    }

    private Switch(Source source, AxilObject value, Conditional[] cases) {
        super(source);
        this.value = value;
        this.cases = cases;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(value, a, b);
        for (Conditional cond : cases)
            cond.relink(a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {

        int size = arguments.size();
        // The array is one slot shorter than the argument list because argument 0 is the switched
        // value; the branch from argument i is stored at i - 1.
        Conditional[] cases = new Conditional[size - 1];
        for (int i = 1; i < size; i++) {

            Node argument = arguments.get(i);
            Conditional cond;

            // Example: (x, when 1 a, when 2 b, c) gives When, When, Else; for x = 2 the first When
            // compares 1 with 2 and fails, and the second matches and returns b.
            if (argument instanceof FunctionCallNode) {

                FunctionCallNode node = (FunctionCallNode) argument;

                if (node.function().equals("of")) {
                    cond = new Of(argument,
                            node.arg(0).emit(),
                            node.arg(1).emit()
                    );
                } else if (node.function().equals("when")) {
                    cond = new When(argument,
                            node.arg(0).emit(),
                            node.arg(1).emit()
                    );
                } else if (i != size - 1) {
                    throw compile(argument, "expecting-of-when",
                            Functions.nv("other", argument.what())
                    );
                } else if (node.function().equals("else")) {
                    cond = new Else(argument,
                            node.arg(0).emit()
                    );
                } else {
                    throw compile(argument, "expecting-of-when",
                            Functions.nv("other", argument.what())
                    );
                }

            } else if (i != size - 1) {
                throw compile(argument, "expecting-of-when",
                        Functions.nv("other", argument.what())
                );
            } else {
                cond = new Else(argument, argument.emit());
            }

            cases[i - 1] = cond;
        }

        return new Switch(source, arguments.get(0).emit(), cases);
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {

        // The value is evaluated once before the loop, so every When compares against the same
        // result.
        AxilObject target = value.eval(env, args);
        for (Conditional cond : cases) {
            if (cond.select(env, args, target)) {
                return cond.eval(env, args);
            }
        }

        throw evaluation(args, "switch-fall-through");
    }
}
