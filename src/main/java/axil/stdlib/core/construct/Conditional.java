/*
 * Base for the branches of Case and Switch: select decides whether a branch applies, given the
 * value being switched on, and evaluation then yields the branch body's result.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.compiler.api.Emitter;

abstract class Conditional extends Special implements Function, Emitter {

    protected Conditional() {}
    protected Conditional(Source source) {
        super(source);
    }

    public abstract boolean select(Environment env, Parameters args, AxilObject value);
}
