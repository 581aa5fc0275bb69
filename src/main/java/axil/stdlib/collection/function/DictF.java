/*
 * Builds an immutable dictionary from its parameters, each of which must be a Pair. Any other
 * argument raises wrong-object-type naming dict.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.framework.collection.Pair;
import axil.stdlib.collection.type.Dict;

public class DictF implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final Dict d = new Dict();
    final int size = p.size();
    // With no parameters the loop is skipped and an empty dictionary is returned.
    for(int i=0; i<size; i++) {

      final AxilObject item = p.at(i);
      if(!(item instanceof Pair)) {
        throw Functions.error(
          Functions.axil(),
          "wrong-object-type",
          Functions.nv("function", "dict"),
          Functions.nv("type", item.type())
        );
      }

      final Pair pair = (Pair)item;
      // Pairs are stored in argument order, so a repeated key is passed to at again with the later
      // pair's value.
      d.at(pair.k(), pair.v());
    }

    return d.immute();
  }

}
