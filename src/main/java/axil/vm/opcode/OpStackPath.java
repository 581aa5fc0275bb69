/*
 * Reads a script variable from the current frame by its id, then gives its value to an AccessPath.
 * The path is built by splitting the identifier on dots, so a.b.c gives the parts a, b and c.
 */
package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.access.AccessPath;
import axil.vm.stack.StackFrame;

/**
 * A dotted path into the value of a script variable: the variable holds the root.
 */
public class OpStackPath extends Opcode {

    private int id;
    private final AccessPath path;

    public OpStackPath(Source source, int id, String ident) {
        super(source);
        this.id = id;
        this.path = new AccessPath(ident.split("\\."));
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        // The Parameters must be a StackFrame; any other kind fails the cast.
        return path.eval(((StackFrame) args).id(id));
    }

    @Override
    public void relink(int a, int b) {
        // id is not final so that relinking can point this step at a renumbered variable; only an
        // exact match with a is changed.
        if (id == a)
            id = b;
    }

    @Override
    public String toString() {
        return "PATH " + path + " #" + id;
    }
}
