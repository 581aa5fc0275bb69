/*
 * Groups each element of the first parameter under the key that the callable in the second
 * computes for it, and returns the result immutable.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.collection.type.Dict;
import axil.stdlib.core.type.Nil;
import axil.vm.stack.StackFrame;

/**
 * Builds a dictionary keyed by the function's result for each element, with
 * the element as the value.
 */
public class MapF implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject source = p.a();
    // A nil source is returned as is, and the callable is never resolved.
    if(source == Nil.object) {
      return source;
    }

    final Functor f = Functions.callable(p.b());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    final Dict mapped = new Dict();
    for(AxilObject o : Functions.iter(source)) {
      r.a(o);
      // Elements that produce the same key are written to that key one after another, in iteration
      // order.
      mapped.at(f.call(e, r), o);
    }

    return mapped.immute();
  }

}
