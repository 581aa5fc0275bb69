/*
 * Replaces every occurrence of the second argument's text in the first argument, which must be a
 * Str, with the third argument's text, matching literally rather than as a pattern.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.text.type.Str;

public class Replace implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        Str string = Functions.cast(Str.class, parameters.a());
        // An empty search text inserts the replacement around every character: "ab" with "-" gives
        // "-a-b-".
        return Functions.string(string.value().replace(parameters.b().toString(), parameters.c().toString()));
    }

}
