/*
 * Base for statistics that need the whole list of values at once. eval gathers the numbers from
 * one iterable argument or from two or more separate arguments, converts each with Functions.num
 * into a fresh list, and passes that list to the subclass's calculate. zeroResult gives the answer
 * for a call with no arguments and defaults to integer zero.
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

import java.util.ArrayList;

public abstract class ComplexListCalculation implements Function {

    /**
     * Receives a list built anew on each call, so an implementation may reorder it; the list is
     * empty when an empty iterable was passed.
     */
    protected abstract AxilObject calculate(ArrayList<Num> items);

    protected AxilObject zeroResult() {
        return Int.zero;
    }

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        int argc = parameters.size();
        switch (argc) {
            case 0:
                return zeroResult();
            case 1: {
                AxilObject arg0 = parameters.a();
                if (arg0 instanceof Iterable) {
                    ArrayList<Num> items = new ArrayList<>();
                    for (AxilObject item : Functions.iter(arg0)) {
                        items.add(Functions.num(item));
                    }
                    return calculate(items);
                } else {
                    // One non-iterable argument is returned as is, and calculate is not called.
                    return arg0;
                }
            }
            default: {
                ArrayList<Num> items = new ArrayList<>(argc);
                for (int i=0; i<argc; i++) {
                    items.add(Functions.num(parameters.at(i)));
                }
                return calculate(items);
            }
        }
    }

}
