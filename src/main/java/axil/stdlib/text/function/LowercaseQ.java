/*
 * Tests whether a character, or every character of a non-empty text, is lower case; nil and empty
 * text give false, and other types raise expecting-text with the type named.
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

public class LowercaseQ implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        AxilObject arg0 = parameters.a();
        if (arg0 == Nil.object) {
            return Bool.FALSE;
        }

        if (arg0 instanceof Str) {
            String string = ((Str) arg0).value();
            int len = string.length();
            if (len == 0) {
                return Bool.FALSE;
            }

            for (int i = 0; i < len; i++) {
                // Digits, spaces and punctuation are not lower case, so "abc1" and "a b" both give
                // false.
                if (!Character.isLowerCase(string.charAt(i))) {
                    return Bool.FALSE;
                }
            }

            return Bool.TRUE;
        } else if (arg0 instanceof Char) {
            // Checked after Str, this branch handles a single character with the same
            // Character.isLowerCase rule.
            return Functions.bool(Character.isLowerCase(((Char) arg0).value()));
        }

        throw Functions.error(Functions.axil(), "expecting-text", Functions.nv("type",  arg0.type()));
    }
}
