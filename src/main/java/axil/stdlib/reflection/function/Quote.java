/*
 * Holds an argument as a value instead of running it: emit builds a new Quote around the first
 * argument's emitted object, and evaluate hands that same object back on each run.
 */
package axil.stdlib.reflection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.api.Emitter;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.stdlib.core.construct.Special;
import axil.vm.opcode.Opcode;

import java.util.List;

public class Quote extends Special implements Function, Emitter {

    private AxilObject object;


    /**
     * Leaves object unset; only instances built by emit carry a quoted value.
     */
    public Quote() {
    }

    private Quote(Source source, AxilObject object) {
        super(source);
        this.object = object;
    }

    @Override
    public void relink(int a, int b) {
        // Forwards both numbers to Functions.replace on the held object.
        Functions.replace(object, a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> args) {
        return new Quote(source, args.get(0).emit());
    }

    @Override
    protected AxilObject evaluate(Environment environment, Parameters parameters) {
        return object;
    }

}
