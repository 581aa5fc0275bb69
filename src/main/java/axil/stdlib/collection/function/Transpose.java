/*
 * Reverses a collection's elements into a new immutable array. A nil input returns nil, and a
 * collection of fewer than two elements comes back unchanged.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.collection.type.AxilCollection;
import axil.stdlib.core.type.Nil;

public class Transpose implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    if(p.a() == Nil.object) {
      return p.a();
    }

    final AxilCollection c = Functions.cast(AxilCollection.class, p.a());
    final int size = c.size();
    if(size < 2) {
      return c;
    }

    // The array is filled from the end backward, so [a,b,c] writes a to slot 2, b to 1 and c to 0,
    // giving [c,b,a].
    int i = size - 1;
    final AxilObject[] objects = new AxilObject[size];
    for(AxilObject o : (AxilCollection<AxilObject>)c) {
      objects[i--] = o;
    }

    return new Arry(objects).immute();
  }

}
