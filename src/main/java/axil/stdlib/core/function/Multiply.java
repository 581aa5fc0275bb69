package axil.stdlib.core.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.framework.type.Mathematical;
import axil.stdlib.numbers.type.Num;

public class Multiply implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        // The right operand must be a number; the left one may be any mathematical value.
        return Functions.cast(Mathematical.class, args.a()).multiply(Functions.cast(Num.class, args.b()));
    }
}
