/*
 * Takes the square root of the variance from Variance, computing it in double precision and
 * rounding it back to the variance's decimal scale with half-even rounding.
 */
package axil.stdlib.statistics.function;

import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class StdDev extends Variance {
    @Override
    protected Num calculate(ArrayList<Num> items) {
        if (items.size() == 0) {
            return Int.zero;
        }

        Num var = super.calculate(items);
        BigDecimal val = new BigDecimal(var.toString());
        double sqrt = Math.sqrt(val.doubleValue());
        BigDecimal bd = new BigDecimal(sqrt);
        // A variance of 2 has scale 0, so its root 1.414... rounds to 1; a variance of 2.25 gives
        // 1.50.
        return Num.convert(bd.setScale(val.scale(), RoundingMode.HALF_EVEN));
    }
}
