/*
 * Converts a character, or any other value's text, to lower case, and leaves nil as is.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.stdlib.text.type.Char;

public class Lowercase implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        AxilObject arg0 = parameters.a();
        if (arg0 instanceof Char) {
            // A single character uses Character.toLowerCase, which ignores the persona's locale.
            return Char.from(Character.toLowerCase(((Char) arg0).value()));
        }
        if (arg0 instanceof Nil) {
            return arg0;
        }

        // Other values, numbers included, become text first and are lowered with the persona's
        // locale, so rules such as Turkish dotted and dotless i follow that locale.
        return Functions.string(arg0.toString().toLowerCase(environment.persona().locale().locale()));
    }

}
