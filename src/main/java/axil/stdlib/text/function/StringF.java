/*
 * Turns its arguments into text: with two or more it joins the text of each with nothing between,
 * and otherwise it returns the first argument's text.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;

public class StringF implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        int argc = parameters.size();
        // string(1, "x", 2) joins to "1x2".
        if (argc > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<argc; i++) {
                sb.append(parameters.at(i).toString());
            }
            return Functions.string(sb.toString());
        }

        return Functions.string(parameters.a().toString());
    }

}
