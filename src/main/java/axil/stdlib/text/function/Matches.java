/*
 * Tests a text against a mask of the same length, one position at a time, where each mask
 * character names a class the matching character must belong to.
 */
package axil.stdlib.text.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Bool;

public class Matches implements Function {

    /**
     * Mask codes: ? any character, 0 any digit, 9 a digit other than 0, X letter or digit, a
     * lowercase letter, A uppercase letter, C any letter, _ whitespace; any other mask character
     * raises invalid-mask-char.
     */
    private boolean match(char c, char m) {
        switch (m) {
            case '?':
                return true;
            case '0':
                return Character.isDigit(c);
            case '9':
                return (c != '0') && Character.isDigit(c);
            case 'X':
                return Character.isLetterOrDigit(c);
            case 'a':
                return Character.isLetter(c) && Character.isLowerCase(c);
            case 'A':
                return Character.isLetter(c) && Character.isUpperCase(c);
            case 'C':
                return Character.isLetter(c);
            case '_':
                return Character.isWhitespace(c);
        }

        throw Functions.error(Functions.axil(), "invalid-mask-char", Functions.nv("char", m));
    }


    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        String string = parameters.a().toString();
        String mask = parameters.b().toString();
        int len = string.length();
        // Lengths are compared first, so a bad mask character raises an error only when the
        // lengths agree and every earlier position has matched.
        if (len != mask.length()) {
            return Bool.FALSE;
        }

        // For "ab10" against mask "aa90", a and b are lower case, 1 is a nonzero digit and 0 is a
        // digit, giving true.
        for (int i = 0; i < len; i++) {
            if (!match(string.charAt(i), mask.charAt(i))) {
                return Bool.FALSE;
            }
        }

        return Bool.TRUE;
    }

}
