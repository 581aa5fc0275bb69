/*
 * Folds the elements of the first parameter into an accumulator seeded with the second, using the
 * two-argument callable in the third.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.vm.stack.StackFrame;

public class Inject implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    AxilObject v = p.b();

    final Functor f = Functions.callable(p.c());
    final StackFrame r = StackFrame.create(p, s, f.ids());

    for(AxilObject o : Functions.iter(p.a())) {
      // Slot a gets the running value and slot b the element. Seed 0 over [1,2,3] with addition
      // gives 1, 3, then 6, and an empty collection returns the seed.
      r.a(v);
      r.b(o);
      v = f.call(e, r);
    }

    return v;
  }

}
