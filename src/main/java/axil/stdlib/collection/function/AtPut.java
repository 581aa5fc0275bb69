/*
 * Returns a copy of an array, dictionary or string with the entry at the second parameter replaced
 * by the third, and the original is left as it was. For a bag, the result of putting the value is
 * returned and the key is ignored. Array and string indexes are one-based.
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
import axil.stdlib.collection.type.Dict;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.text.type.Char;
import axil.stdlib.text.type.Str;

public class AtPut implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject o = p.a();

    final AxilObject i = p.b();
    // Nil keys are rejected before the target type is checked, even for bags, where the key is
    // never used.
    if(i == Nil.object) {
      throw Functions.error(Functions.axil(), "no-nil-keys");
    }

    final AxilObject value = p.c();
    if(o instanceof Arry) {
      // The one-based index is converted on a clone, so index 1 writes slot 0, and the clone is
      // then made immutable.
      return ((Arry)o).cloned().at(
        Functions.cast(Int.class, i).value() - 1,
        value
      ).immute();
    }
    else if(o instanceof Bag) {
      return ((Bag)o).put(value);
    }
    else if(o instanceof Dict) {
      return ((Dict)o).cloned().at(i, value).immute();
    }
    else if(o instanceof Str) {
      final StringBuilder b = new StringBuilder(o.toString());
      final int index = Functions.cast(Int.class, i).value() - 1;

      // Strings are bounds-checked here. For "abc", index 3 maps to 2 and passes, while index 4
      // maps to 3 and raises index-out-of-bounds with the original index.
      if(index < 0 || index >= b.length()) {
        throw Functions.error(
          Functions.axil(),
          "index-out-of-bounds",
          Functions.nv("index", i)
        );
      }

      b.setCharAt(index, Functions.cast(Char.class, value).value());
      return Str.from(b.toString());
    }

    // Every target other than an array, bag, dictionary or string, including nil, reaches this
    // error.
    throw Functions.error(
      Functions.axil(),
      "wrong-object-type",
      Functions.nv("function", "at-put"),
      Functions.nv("type", o.type())
    );
  }

}
