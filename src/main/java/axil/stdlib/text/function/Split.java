/*
 * Splits a text into an immutable array of non-empty pieces, breaking wherever any character of
 * the separator appears.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.text.type.Str;

import java.util.StringTokenizer;

public class Split implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        String str = Functions.cast(Str.class, parameters.a()).value();
        String sep = parameters.b().toString();

        Arry<Str> parts = new Arry<>();

        // StringTokenizer treats each separator character alone and drops empty tokens: "a,,b;c"
        // with ",;" gives a, b and c, and empty text gives an empty array.
        StringTokenizer st = new StringTokenizer(str, sep);
        while (st.hasMoreTokens()) {
            parts.put(Functions.string(st.nextToken()));
        }

        return parts.immute();
    }

}
