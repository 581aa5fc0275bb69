/*
 * Looks up the entry of the keyed collection in the first parameter, using the key or index in the
 * second.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Keyed;
import axil.stdlib.core.type.Nil;

public class At implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject index = p.b();
    // A nil key returns nil before the first parameter is cast, so a nil lookup never raises a
    // type error.
    if(index == Nil.object) {
      return index;
    }

    return Functions.cast(Keyed.class, p.a()).at(index);
  }

}
