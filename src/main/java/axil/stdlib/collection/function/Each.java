/*
 * Runs the function in the second parameter on each element of the first and evaluates to the
 * result of the last call.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;
import axil.vm.stack.StackFrame;

public class Each implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final Functor f = Functions.callable(p.b());
    // Starting from nil makes an empty collection yield nil rather than a Java null.
    AxilObject last = Nil.object;
    final StackFrame r = StackFrame.create(p, s, f.ids());
    for(AxilObject o : Functions.iter(p.a())) {
      r.a(o);
      last = f.call(e, r);
    }

    return last;
  }

}
