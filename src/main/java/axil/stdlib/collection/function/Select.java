/*
 * Keeps the elements of the first parameter for which the callable in the second returns true, in
 * a new immutable collection. That collection is of the input's own class, or an array when the
 * input is not a collection. For a dictionary, each key whose value passes is kept with its value
 * as a pair.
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

public class Select implements Function {

  @SuppressWarnings("unchecked")
  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    // The result starts as an instance of the input's runtime class, so the output type follows
    // the input.
    AxilCollection r = p.a() instanceof AxilCollection ?
      (AxilCollection)Functions.construct(p.a().getClass()) : new Arry();

    final Functor f = Functions.callable(p.b());
    final StackFrame stack = StackFrame.create(p, s, f.ids());

    if(r instanceof Dict) {
      // The cast holds because r is a Dict only when it was built from the input's own class.
      final Dict args = (Dict)p.a();
      for(AxilObject o : args.keys()) {
        stack.a(args.at(o));
        if(f.call(e, stack).bool()) {
          // put hands back the collection to carry forward, so r is reassigned on every match.
          r = (AxilCollection)r.put(Functions.pair(o, args.at(o)));
        }
      }
    }
    else {
      for(AxilObject o : Functions.iter(p.a())) {
        stack.a(o);
        // Keeps the elements whose function result is true, in iteration order.
        // An array's put(T) spreads a collection, so the element goes in an array to stay one item.
        if(f.call(e, stack).bool()) {
          r = (AxilCollection)(r instanceof Arry ? ((Arry)r).put(new AxilObject[] {o}) : r.put(o));
        }
      }
    }

    return r.immute();
  }

}
