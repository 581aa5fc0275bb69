package axil.stdlib.core.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.framework.type.Concatenated;

public class Concatenate implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        // The left operand decides how the right one is joined to it.
        return Functions.cast(Concatenated.class, args.a()).concatenate(args.b());
    }
}
