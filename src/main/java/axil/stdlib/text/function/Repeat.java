package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.numbers.type.Int;

/**
 * Repeats the text of the first argument the given number of times.
 */
public class Repeat implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        int times = Functions.cast(Int.class, parameters.b()).value();
        String string = parameters.a().toString();
        int len = string.length() * times;
        // The final length is passed to Functions.allow before the builder is allocated; "ab"
        // times 3 gives 6.
        Functions.allow(environment, parameters, len);

        StringBuilder sb = new StringBuilder(len);
        for (int i=0; i<times; i++) {
            sb.append(string);
        }

        return Functions.string(sb);
    }

}
