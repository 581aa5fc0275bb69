package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.Config;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;

/**
 * A value of the host's context, by name. A missing value is an error, or nil with the nulls
 * option.
 */
public class OpContextSimple extends Opcode {

    private final String name;

    public OpContextSimple(Source source, String name) {
        super(source);
        this.name = name;
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters args) {
        Object value = env.context().get(name);
        if (value != null)
            return Functions.axil(value);
        if (Functions.enabled(Config.Option.nulls))
            return Nil.object;
        throw Functions.error(Functions.axil(), "null-context-value", Functions.nv("path", name));
    }

    @Override
    public void relink(int a, int b) {
    }

    @Override
    public String toString() {
        return "CONTEXT " + name;
    }
}
