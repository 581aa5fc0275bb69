/*
 * Evaluates the first argument as a boolean, then evaluates only the second or the third argument,
 * so the branch not chosen never runs.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;

public class If implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        return (args.a().eval(env, args).bool())
                ? args.b().eval(env, args)
                : args.c().eval(env, args);
    }
}
