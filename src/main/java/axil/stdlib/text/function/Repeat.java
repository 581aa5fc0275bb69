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
        // A negative count gives the empty text. The length is a long, so a large count cannot wrap
        // past the check; "ab" times 3 gives 6.
        long len = (long)string.length() * Math.max(times, 0);
        Functions.allow(environment, parameters, len);

        StringBuilder sb = new StringBuilder((int)len);
        for (int i=0; i<times; i++) {
            sb.append(string);
        }

        return Functions.string(sb);
    }

}
