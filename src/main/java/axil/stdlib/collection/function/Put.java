/*
 * Adds the second parameter to the end of an array or string and returns a new result, or
 * delegates to a bag's put.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.collection.type.Bag;
import axil.stdlib.text.type.Str;

public class Put implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject o = p.a();
    final AxilObject value = p.b();

    if(o instanceof Arry) {
      // The element is appended to a clone, so the caller's array is unchanged.
      final Arry a = ((Arry)o).cloned();
      a.put(value);
      return a.immute();
    }
    else if(o instanceof Bag) {
      return ((Bag)o).put(value);
    }
    else if(o instanceof Str) {
      // Strings join the text forms of both values, so "ab" with "c" gives "abc".
      return Str.from(o.toString() + value.toString());
    }

    throw Functions.error(
      Functions.axil(),
      "wrong-object-type",
      Functions.nv("function", "at-put"),
      Functions.nv("type", o.type())
    );
  }

}
