/*
 * Evaluates each argument in order and returns the last one's value, so effects happen left to
 * right; with no arguments the result is Nil.
 */
package axil.stdlib.core.construct;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.stdlib.core.type.Nil;

public class Do implements Function {
    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {

        AxilObject result = Nil.object;

        for (int i = 0, size = args.size(); i < size; i++) {
            result = args.at(i).eval(env, args);
        }

        return result;
    }
}
