/*
 * Reports whether a character, or each character of a non-empty text, is a letter according to
 * Character.isLetter; nil gives false, and a value of any other type raises expecting-text with
 * its type.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Bool;
import axil.stdlib.core.type.Nil;
import axil.stdlib.text.type.Char;
import axil.stdlib.text.type.Str;

public class LetterQ implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        AxilObject arg0 = parameters.a();
        if (arg0 == Nil.object) {
            return Bool.FALSE;
        }

        if (arg0 instanceof Char) {
            return Functions.bool(Character.isLetter(Functions.cast(Char.class, arg0).value()));
        }
        if (arg0 instanceof Str) {
            String string = ((Str) arg0).value();
            int len = string.length();
            // Empty text is false here; without this check the loop would never run and the answer
            // would be true.
            if (len < 1) {
                return Bool.FALSE;
            }

            // Any non-letter, such as the space in "ab c", ends the scan with false.
            for (int i = 0; i < len; i++) {
                if (!Character.isLetter(string.charAt(i))) {
                    return Bool.FALSE;
                }
            }

            return Bool.TRUE;
        }

        throw Functions.error(Functions.axil(), "expecting-text", Functions.nv("type",  arg0.type()));
    }
}
