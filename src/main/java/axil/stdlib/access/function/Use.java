/*
 * Implements a function that ignores its environment and parameters and always evaluates to nil.
 */
package axil.stdlib.access.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.stdlib.core.type.Nil;

public class Use implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {
    return Nil.object;
  }

}
