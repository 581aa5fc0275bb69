/*
 * Right-pads the first argument's text with the character in the third argument, or a space when
 * it is nil, until it reaches the width given as an integer in the second.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.text.type.Char;

public class PadRight implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        String string = parameters.a().toString();
        int pad = Functions.cast(Int.class, parameters.b()).value();

        char pchar = ' ';
        AxilObject arg2 = parameters.c();
        if (arg2 != Nil.object) {
            pchar = Functions.cast(Char.class, arg2).value();
        }

        int len = string.length();
        // The width is a minimum, never a limit: longer text is kept whole, and a zero or negative
        // width leaves text unchanged.
        if (len >= pad) {
            return Functions.string(string);
        }

        StringBuilder padded = new StringBuilder(pad);
        padded.append(string);
        // Appends width minus length pad characters after the text, so "42" to width 5 gives "42
        // ".
        for (int i=0; i<pad-len; i++) {
            padded.append(pchar);
        }

        return Functions.string(padded);
    }

}
