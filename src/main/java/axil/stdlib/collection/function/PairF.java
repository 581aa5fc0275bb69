/*
 * Builds a key-value Pair from the first two parameters. A nil key raises key-cannot-be-nil, but
 * the value may be nil.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.framework.collection.Pair;
import axil.stdlib.core.type.Nil;

public class PairF implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject k = p.a();
    if(k == Nil.object) {
      throw Functions.error(Functions.axil(), "key-cannot-be-nil");
    }

    return new Pair(k, p.b());
  }

}
