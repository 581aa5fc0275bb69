/*
 * Evaluates to true as soon as the callable in the second parameter returns true for an element of
 * the first. Otherwise it is false, including for an empty collection.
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

public class Any implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final Functor f = Functions.callable(p.b());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    for(AxilObject o : Functions.iter(p.a())) {
      // One frame, built from the callable's ids, is reused and its first slot is overwritten
      // before each call.
      r.a(o);
      if(f.call(e, r).bool()) {
        return Bool.TRUE;
      }
    }

    return Bool.FALSE;
  }

}
