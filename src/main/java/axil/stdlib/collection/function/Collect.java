/*
 * Calls the function in the second parameter on each element of the first and collects the results
 * into a new immutable collection. That collection is of the input's own class, or an array when
 * the input is not a collection. For a dictionary, each key is kept and its value is replaced by
 * the call's result on the old value.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.collection.type.AxilCollection;
import axil.stdlib.collection.type.Dict;
import axil.vm.stack.StackFrame;

public class Collect implements Function {

  @SuppressWarnings("unchecked")
  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    // The result starts as an instance of the input's runtime class, so the output type follows
    // the input.
    AxilCollection r = p.a() instanceof AxilCollection ?
      (AxilCollection)Functions.construct(p.a().getClass()) : new Arry();

    final Functor f = Functions.callable(p.b());
    final StackFrame stack = StackFrame.create(p, s, f.ids());

    if(r instanceof Dict) {
      final Dict args = (Dict)p.a();
      for(AxilObject o : args.keys()) {
        stack.a(args.at(o));
        // put hands back the collection to carry forward, so r is reassigned on every step.
        r = (AxilCollection)r.put(Functions.pair(o, f.call(e, stack)));
      }
    }
    else {
      for(AxilObject o : Functions.iter(p.a())) {
        stack.a(o);
        // As in select, a result that is a collection stays one item of an array.
        final AxilObject v = f.call(e, stack);
        r = (AxilCollection)(r instanceof Arry ? ((Arry)r).put(new AxilObject[] {v}) : r.put(v));
      }
    }

    return r.immute();
  }

}
