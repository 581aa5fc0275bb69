/*
 * Computes the population variance as the mean of the squares minus the square of the mean,
 * dividing by the count rather than by one less.
 */
package axil.stdlib.statistics.function;

import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

import java.util.ArrayList;

public class Variance extends ComplexListCalculation {
    @Override
    protected Num calculate(ArrayList<Num> items) {
        int count = items.size();
        Int cnt = Int.from(count);
        if (count == 0) {
            return Int.zero;
        }

        Num sum = Int.zero;
        Num pow2 = Int.zero;
        for (Num item : items) {
            sum = (Num) sum.add(item);
            pow2 = (Num) pow2.add(item.multiply(item));
        }

        Num a = pow2.divide(cnt);
        Num b = sum.divide(cnt);

        // For 1 and 3 the squares sum to 10 and the values to 4, so 10/2 minus 2 times 2 gives 1.
        return (Num) a.subtract(b.multiply(b));
     }
}
