package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.access.AccessPath;

/**
 * A dotted path into a value of the host's context: the first part names the root.
 */
public class OpContextPath extends Opcode {

    private final AccessPath path;

    public OpContextPath(Source source, String ident) {
        super(source);
        this.path = new AccessPath(ident.split("\\."));
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return path.eval(env.context());
    }

    @Override
    public void relink(int a, int b) {
    }

    @Override
    public String toString() {
        return "CONTEXT PATH " + path;
    }
}
