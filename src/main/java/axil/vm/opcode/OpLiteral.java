/*
 * A constant step: evaluate returns the stored value whatever the environment or frame. relink
 * does nothing because the step refers to no variable.
 */
package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;

/**
 * A constant value.
 */
public class OpLiteral extends Opcode {

    private final AxilObject value;

    public OpLiteral(Source source, AxilObject value) {
        super(source);
        this.value = value;
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        return value;
    }

    @Override
    public void relink(int a, int b) {
    }

    @Override
    public String toString() {
        return "LITERAL " + value;
    }
}
