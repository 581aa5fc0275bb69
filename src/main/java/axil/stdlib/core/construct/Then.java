/*
 * Unconditional branch, behaving like Else. select always returns true, and evaluation returns the
 * body's value. emit compiles its first argument as the body, relink renumbers it, and the
 * no-argument instance starts with a Nil body.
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

public class Then extends Conditional {

    private AxilObject body;

    public Then() {
        super();
        // A Nil default means evaluate yields Nil instead of reading a null field.
        this.body = Nil.object;
    }

    private Then(Source source, AxilObject body) {
        super(source);
        this.body = body;
    }

    @Override
    public void relink(int a, int b) {
        Functions.replace(body, a, b);
    }

    @Override
    public Opcode emit(Source source, List<Node> arguments) {
        return new Then(source, arguments.get(0).emit());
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
