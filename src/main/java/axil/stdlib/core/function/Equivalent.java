package axil.stdlib.core.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;

public class Equivalent implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        // Each type decides what it treats as equivalent; for atoms that is plain equality.
        return Functions.bool(args.a().equivalentTo(args.b()));
    }
}
