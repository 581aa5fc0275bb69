/*
 * Binds several names at once and evaluates a body with them in scope. emit turns every argument
 * but the last into a Val and compiles the last as the body. The constructor copies each Val's id
 * into ids, so the frame layout follows the Val order. evaluate computes every Val against the
 * outer parameters and stores result i in frame slot i. It then evaluates the body in the new
 * frame, so one Val cannot see another's binding.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.api.Emitter;
import axil.compiler.api.ScopeInjector;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.stdlib.collection.type.Range;
import axil.vm.opcode.Opcode;
import axil.vm.stack.StackFrame;

import java.util.List;

public class With extends Special implements ScopeInjector, Emitter {

    /**
     * Parallel to vals: ids[i] names the slot filled by vals[i], which is why relink renumbers
     * both.
     */
    private int[] ids;
    private Val[] vals;
    private AxilObject body;

    public With() {
        super();
    }

    private With(Source source, Val[] vals, AxilObject body) {
        super(source);

        this.vals = vals;
        this.body = body;

        int size = vals.length;
        this.ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = vals[i].id();
        }
    }


    @Override
    public boolean indirect() {
        return true;
    }


    /**
     * Example: 4 arguments give Range(0, 2), covering the three Val positions; with fewer than 2
     * arguments no range exists and null is returned.
     */
    @Override
    public Range injects(int parameters) {
        // This expects at least two parameters. For With,
        // the body is always the last parameter.
        if (parameters < 2) return null;
        else return new Range(0, parameters - 2);
    }


    @Override
    public void relink(int a, int b) {
        Functions.replace(ids, a, b);
        for (Val val : vals) val.relink(a, b);
        Functions.replace(body, a, b);
    }


    @Override
    public Opcode emit(Source source, List<Node> arguments) {

        // size counts the Vals, and arguments.get(size) is then the body.
        int size = arguments.size() - 1;

        Val[] vals = new Val[size];
        for (int i = 0; i < size; i++) {
            vals[i] = new Val(arguments.get(i));
        }

        return new With(source, vals, arguments.get(size).emit());
    }


    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        StackFrame in = StackFrame.create(args, this, ids);
        for (int i = 0, size = vals.length; i < size; i++) {
            in.at(i, vals[i].eval(env, args));
        }

        return body.eval(env, in);
    }
}
