package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;

/**
 * A call whose arguments go to the function unevaluated, as code it runs itself when it needs
 * them, as if does.
 */
public class OpCallLazy extends OpCallEager {

    public OpCallLazy(Source source, Function function, int[] ids, AxilObject[] args) {
        super(source, function, ids, args);
    }

    @Override
    protected AxilObject[] arguments(Environment env, Parameters params) {
        return args;
    }
}
