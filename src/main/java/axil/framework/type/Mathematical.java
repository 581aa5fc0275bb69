/*
 * Contract for numbers: addition and subtraction from its parents, plus zero, multiplication,
 * division and rounding to a count of places.
 */
package axil.framework.type;

import axil.stdlib.numbers.type.Num;

import java.math.RoundingMode;

public interface Mathematical
	extends Added, Subtracted
{
	Num zero();
	Num multiply(Num other);
	Num divide(Num other);
	Num round(RoundingMode mode, int places);
}
