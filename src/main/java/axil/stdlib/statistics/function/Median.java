/*
 * Returns the middle value of the sorted numbers; for an even count the two middle values are
 * added and divided by two, and an empty list gives zero.
 */
package axil.stdlib.statistics.function;

import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

import java.util.ArrayList;
import java.util.Collections;

public class Median extends ComplexListCalculation {
    @Override
    protected Num calculate(ArrayList<Num> items) {
        Collections.sort(items);
        int count = items.size();
        if (count == 0) {
            return Int.zero;
        }
        if (count %2 == 0) {
            // For 4, 1, 3, 2 the sorted list is 1, 2, 3, 4, and indexes 1 and 2 give 2 and 3,
            // which are summed and divided by 2.
            return ((Num) items.get(count/2-1).add(items.get(count/2))).divide(Int.from(2));
        } else {
            return items.get(count/2);
        }
     }
}
