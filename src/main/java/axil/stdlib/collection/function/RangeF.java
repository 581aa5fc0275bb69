/*
 * Builds a Range from the integer in the first parameter. The second parameter is the upper bound
 * unless it is nil, in which case the one-argument constructor is used.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Range;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Int;

/**
 * Creates a new range.
 */
public class RangeF implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final int lower = Functions.cast(Int.class, p.a()).value();

    // upperInt stays null to mark the open-ended case.
    Int upperInt = null;
    final AxilObject upper = p.b();
    if(upper != Nil.object) {
      upperInt = Functions.cast(Int.class, upper);
    }

    return upperInt == null ? new Range(lower) : new Range(lower, upperInt.value());
  }

}
