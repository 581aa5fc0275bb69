/*
 * Formats a value as text for the current persona; nil gives blank text. With no second argument,
 * the persona's locale picks the default formatting for the value's type; otherwise the second
 * argument's text names a formatting for that type.
 */
package axil.stdlib.text.function;

import axil.api.Axil;
import axil.api.AxilObject;
import axil.api.Formatting;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.stdlib.text.type.Str;

public class Format implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        AxilObject arg0 = parameters.a();
        if (arg0 == Nil.object) {
            return Str.blank;
        }

        Formatting fmt;
        AxilObject arg1 = parameters.b();
        if (arg1 == Nil.object) {
            fmt = Functions.loc(environment.persona()).formatting(arg0.type());
        } else {
            fmt = Axil.instance().formatting(arg0.type(), arg1.toString());
        }

        // Either way the chosen formatting is applied with the environment's persona passed in.
        return Functions.string(fmt.format(arg0, environment.persona()));
    }

}
