package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.vm.stack.StackFrame;

/**
 * A variable of the script, found by its id in the frame or one of its parents.
 */
public class OpStackVar extends Opcode {

    private final String name;
    private int id;

    public OpStackVar(Source source, String name, int id) {
        super(source);
        this.name = name;
        this.id = id;
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return ((StackFrame) args).id(id);
    }

    @Override
    public void relink(int a, int b) {
        if (id == a)
            id = b;
    }

    @Override
    public String toString() {
        return "VAR " + name + " #" + id;
    }
}
