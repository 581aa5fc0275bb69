/*
 * Adds numbers given as separate arguments or as one iterable, starting from integer zero and
 * folding each value through Num.add; no arguments or an empty iterable give zero.
 */
package axil.stdlib.statistics.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

public class Sum implements Function {
    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        int argc = parameters.size();
        switch (argc) {
            case 0:
                return Int.zero;
            case 1:
                AxilObject arg0 = parameters.a();
                if (arg0 instanceof Iterable) {
                    Num accum = Int.zero;
                    for (AxilObject item : Functions.iter(arg0)) {
                        accum = (Num) accum.add(Functions.num(item));
                    }
                    return accum;
            } else {
               // A single non-iterable argument is returned unchanged, not converted to a number.
               return arg0;
            }
        }

        // Reached only with two or more arguments, since both branches of the one-argument case
        // return; sum(1, 2, 3) gives 6.
        Num accum = Int.zero;
        for (int i=0; i<argc; i++) {
            accum = (Num) accum.add(Functions.num(parameters.at(i)));
        }

        return accum;
    }

}
