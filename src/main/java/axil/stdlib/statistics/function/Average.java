/*
 * Averages numbers given either as separate arguments or as one iterable: values are summed with
 * Num.add starting from integer zero, then divided by their count. With no arguments, or with an
 * empty iterable, the result is zero.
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

public class Average implements Function {
    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        Num accum = Int.zero;
        AxilObject arg0 = parameters.a();
        int argc = parameters.size();

        switch (argc) {
            case 0:
                return accum;
            case 1:
                if (arg0 instanceof Iterable) {
                    int cnt = 0;
                    for (AxilObject item : Functions.iter(arg0)) {
                        accum = (Num) accum.add(Functions.num(item));
                        cnt++;
                    }
                    // An empty iterable returns zero here instead of dividing by a zero count.
                    if (cnt == 0) {
                        return accum;
                    }
                    return accum.divide(Int.from(cnt));
                } else {
                    // A single argument that is not iterable comes back unchanged, without being
                    // converted to a number.
                    return arg0;
                }
            default:
                break;
        }

        // Two or more arguments: average(2, 4, 6) adds to 12 and divides by 3.
        for (int i=0; i<argc; i++) {
            accum = (Num) accum.add(Functions.num(parameters.at(i)));
        }
        return accum.divide(Int.from(argc));
    }

}
