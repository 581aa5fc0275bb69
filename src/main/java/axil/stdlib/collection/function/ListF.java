/*
 * Builds an immutable array that holds its parameters in order.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.stdlib.collection.type.Arry;

public class ListF implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final int size = p.size();
    // With no parameters, the shared Arry.empty instance is returned instead of a new array.
    if(size == 0) {
      return Arry.empty;
    }

    final Arry list = new Arry(size);
    for(int i=0; i<size; i++) {
      list.at(i, p.at(i));
    }

    return list.immute();
  }

}
