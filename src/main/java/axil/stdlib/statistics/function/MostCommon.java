/*
 * Returns the value that occurs most often, with counts kept in a hash map and the highest count
 * tracked as items are counted; nil when there are no values.
 */
package axil.stdlib.statistics.function;

import axil.api.AxilObject;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Num;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MostCommon extends ComplexListCalculation {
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

        int max = 0;
        Map<Num, Integer> occur = new HashMap<>();
        for (Num item : items) {
            Integer ct = occur.get(item);
            if (ct == null) {
                ct = 1;
            } else {
                ct = ct+1;
            }
            occur.put(item, ct);

            if (ct > max) {
                max = ct;
            }
        }

        // Ties go to the earliest item in input order: for 4, 9, 9, 4 both counts reach 2 and 4 is
        // returned.
        for (Num item : items) {
            if (occur.get(item) == max) {
                return item;
            }
        }

        return zeroResult();
     }

}
