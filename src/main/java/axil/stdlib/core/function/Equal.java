/*
 * True when the first argument's equalTo accepts the second, so the left value's type decides what
 * counts as equal.
 */
package axil.stdlib.core.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;

public class Equal implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        return Functions.bool(args.a().equalTo(args.b()));
    }
}
