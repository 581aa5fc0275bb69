/*
 * Default branch of a Case or Switch. select always returns true, so once it is reached it matches
 * and evaluation returns its body's value. emit builds it from the first argument node, and relink
 * forwards renumbering to the body.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.ast.Node;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.vm.opcode.Opcode;

import java.util.List;

public class Else extends Conditional {

    private AxilObject body;

    public Else() {
        super();
        // The no-argument instance starts with a Nil body, so evaluate never reads a null field.
        this.body = Nil.object;
    }

    Else(Source source, AxilObject body) {
        super(source);
        this.body = body;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(body, a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {
        return new Else(source, arguments.get(0).emit());
    }

    @Override
    public boolean select(Environment env, Parameters args, AxilObject value) {
        return true;
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return body.eval(env, args);
    }
}
