/*
 * Counts the elements of the first parameter for which the callable in the second returns true,
 * and returns the count as an Int.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.numbers.type.Int;
import axil.vm.stack.StackFrame;

public class Count implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final Functor f = Functions.callable(p.b());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    int count = 0;
    for(AxilObject o : Functions.iter(p.a())) {
      r.a(o);
      // There is no early exit, so every element is tested. With an is-odd test, [1,2,3] makes
      // three calls and yields 2.
      if(f.call(e, r).bool()) {
        count++;
      }
    }

    return Int.from(count);
  }

}
