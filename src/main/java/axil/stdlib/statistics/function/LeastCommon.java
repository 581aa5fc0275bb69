/*
 * Returns the value that occurs fewest times, counting equal numbers with a hash map; nil when
 * there are no values.
 */
package axil.stdlib.statistics.function;

import axil.api.AxilObject;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Num;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeastCommon extends ComplexListCalculation {
    @Override
    protected AxilObject zeroResult() {
        return Nil.object;
    }

    @Override
    protected AxilObject calculate(ArrayList<Num> items) {
        int count = items.size();
        if (count == 0) {
            return zeroResult();
        }

        Map<Num, Integer> occur = new HashMap<>();
        for (Num item : items) {
            Integer ct = occur.get(item);
            if (ct == null) {
                ct = 1;
            } else {
                ct = ct+1;
            }
            occur.put(item, ct);
        }

        // Ties go to the earliest item in input order: for 5, 3, 5, 7 the counts are 2, 1, 1, the
        // minimum is 1, and 3 is returned before 7.
        int min = Integer.MAX_VALUE;
        for (int i : occur.values()) {
            if (i < min) {
                min = i;
            }
        }

        for (Num item : items) {
            // min is an int, so the stored Integer is unboxed and compared by value.
            if (occur.get(item) == min) {
                return item;
            }
        }

        return zeroResult();
     }

}
