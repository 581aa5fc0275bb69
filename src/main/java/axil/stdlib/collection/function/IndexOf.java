/*
 * Returns the key or index under which the keyed collection in the first parameter holds the
 * second parameter, as reported by its keyof method.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Keyed;

public class IndexOf implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {
    return Functions.cast(Keyed.class, p.a()).keyof(p.b());
  }

}
