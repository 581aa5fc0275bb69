/*
 * Builds a function value from parameter identifiers followed by a body, and calls one by binding
 * argument values into a fresh stack frame. injects marks every argument but the last as a scope
 * binding; for 3 arguments it returns Range(0, 1). emit reads the leading arguments as
 * identifiers, collecting their ids and names, and compiles the last one as the body of a Func.
 * eval expects that Func as its last argument and evaluates each earlier argument. It stores each
 * result in the frame slot matching its position and invokes the function with that frame.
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
import axil.engine.function.Func;
import axil.framework.Functions;
import axil.stdlib.collection.type.Range;
import axil.vm.opcode.Opcode;
import axil.vm.stack.StackFrame;

import java.util.List;

public class FuncF implements Function, ScopeInjector, Emitter {

    public FuncF() {
        super();
    }

    @Override
    public boolean indirect() {
        return false;
    }

    @Override
    public Range injects(int parameters) {
        return new Range(0, parameters - 2);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {

        int inputs = arguments.size() - 1;
        int[] ids = new int[inputs];

        String[] names = new String[inputs];
        for (int i = 0; i < inputs; i++) {

            // The cast throws ClassCastException if a parameter position holds anything but an
            // identifier.
            IdentifierNode id = (IdentifierNode) arguments.get(i);
            ids[i] = id.id();
            names[i] = id.identity();
        }

        // the body (last element)
        Opcode body = Functions.last(arguments).emit();
        return new Func(source, names, ids, body);
    }

    @Override
    public AxilObject eval(final Environment env, Parameters args, Source source) {

        int injects = args.size() - 1;
        Func func = (Func) args.at(injects);

        // Frame slot i receives the value of argument i, so the ids taken from func must line up
        // with the argument order.
        StackFrame in = StackFrame.create(args, source, func.ids());
        for (int i = 0; i < injects; i++) {

            AxilObject param = args.at(i);
            AxilObject injected = param.eval(env, args);
            in.at(i, injected);
        }

        return func.call(env, in);
    }
}
