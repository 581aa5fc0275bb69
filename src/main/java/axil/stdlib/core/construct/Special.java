/*
 * Base for constructs whose opcode object carries its own compiled parts. Calling eval through the
 * Function interface returns the object itself rather than a result, so the construct passes along
 * as a value. dump prints the concrete class name for debugging.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.vm.opcode.Opcode;

/**
 * Defines objects that require special consideration/processing prior to/during evaluation
 * such as {@linkplain Conditional conditional} constructs.
 */
public abstract class Special extends Opcode implements Function {

    protected Special() { super();}
    protected Special(Source source) { super(source); }

    @Override
    public void dump(int indent) {
        Functions.debug(indent, "SPECIAL - " + getClass().getSimpleName());
    }

    @Override
    public AxilObject eval(Environment environment, Parameters args, Source source) {
        return this;
    }
}
