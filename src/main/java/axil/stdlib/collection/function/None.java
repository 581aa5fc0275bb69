/*
 * Evaluates to true when the callable in the second parameter returns false for every element of
 * the first, and returns false at the first element that passes.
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
import axil.stdlib.core.type.Nil;
import axil.vm.stack.StackFrame;

public class None implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject list = p.a();
    // A nil list counts as empty and gives true without the callable being resolved.
    if(list == Nil.object) {
      return Bool.TRUE;
    }

    final Functor f = Functions.callable(p.b());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    for(AxilObject o : Functions.iter(list)) {
      r.a(o);
      if(f.call(e, r).bool()) {
        return Bool.FALSE;
      }
    }

    // Also reached for an empty collection.
    return Bool.TRUE;
  }

}
