/*
 * Tests whether the integer in the second parameter lies within the Range in the first, as the
 * range's bounds method decides, and returns a Bool.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Range;
import axil.stdlib.numbers.type.Int;

public class Within implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {
    return Functions.bool(Functions.cast(Range.class, p.a()).bounds(
      Functions.cast(Int.class, p.b()).value()
    ));
  }

}
