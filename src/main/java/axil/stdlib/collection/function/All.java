/*
 * Evaluates to true when the callable in the second parameter returns true for every element of
 * the first, and returns false at the first element that fails.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.core.type.Bool;
import axil.vm.stack.StackFrame;

public class All implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final Functor f = Functions.callable(p.b());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    int count = 0;
    for(AxilObject o : Functions.iter(p.a())) {
      r.a(o);
      if(!f.call(e, r).bool()) {
        return Bool.FALSE;
      }
      count++;
    }

    // Count only tells whether any element was seen, so an empty collection gives false. Three
    // elements that all pass give count 3 and true.
    return Functions.bool(count > 0);
  }

}
