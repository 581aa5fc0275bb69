/*
 * Takes part of a string or array between one-based positions given by the second and third
 * parameters. The positions are converted to zero-based before the type's own slice is called. A
 * nil input returns nil.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.core.type.Nil;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.text.type.Str;

public class Slice implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject o = p.a();
    if(o == Nil.object) {
      return o;
    }

    // Positions start at 1, so 0 or a negative start raises index-out-of-bounds with the value
    // given.
    int from = Functions.cast(Int.class, p.b()).value();
    if(from < 1) {
      throw Functions.error(
        Functions.axil(),
        "index-out-of-bounds",
        Functions.nv("index", from)
      );
    }

    // Decrement based on Java zero indexing before proceeding.
    from--;

    // A value of -1 marks the open end when the third parameter is nil, and it is passed unchanged
    // to slice.
    int to = -1;
    final AxilObject upper = p.c();
    if(upper != Nil.object) {
      to = Functions.cast(Int.class, upper).value() - 1;
    }

    // The order check runs only with an upper bound. A from of 5 and to of 3 become 4 and 2, fail,
    // and are reported back as 5 and 3.
    if(to >= 0 && from > to) {
      throw Functions.error(
        Functions.axil(),
        "from-larger-than-to",
        Functions.nv("from", from + 1),
        Functions.nv("to", to + 1)
      );
    }

    if(o instanceof Str) {
      return ((Str)o).slice(from, to);
    }
    else if(o instanceof Arry) {
      // Array slices are made immutable, while string slices are returned as slice produces them.
      return ((Arry)o).slice(from, to).immute();
    }

    throw Functions.error(
      Functions.axil(),
      "cannot-slice-that",
      Functions.nv("type", o.type())
    );
  }

}
