/*
 * Returns an immutable array of a collection's elements, sorted by their natural ordering or by
 * the compare callable in the second parameter wrapped as a CompareFunctor. A nil input returns
 * nil.
 */
package axil.stdlib.collection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.etc.CompareFunctor;
import axil.framework.Functions;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.collection.type.AxilCollection;
import axil.stdlib.core.type.Nil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sort implements Function {

  public AxilObject eval(final Environment e, final Parameters p, final Source s) {

    final AxilObject o = p.a();
    if(o == Nil.object) {
      return o;
    }

    final AxilCollection c = Functions.cast(AxilCollection.class, o);
    final int size = c.size();
    // Collections of zero or one element come back unchanged rather than as an array, so the
    // result type then matches the input.
    if(size < 2) {
      return c;
    }

    // The elements are copied into a list because Collections.sort sorts a mutable List in place.
    final List<AxilObject> items = new ArrayList<AxilObject>(size);
    for(AxilObject item : (AxilCollection<AxilObject>)c) {
      items.add(item);
    }

    // A nil compare function means the objects are sorted according to their
    // own natural ordering.
    if(p.b() == Nil.object) {
      // Natural ordering needs mutually comparable elements, otherwise Collections.sort throws
      // ClassCastException.
      Collections.sort(items);
    }
    else {
      Collections.sort(items, new CompareFunctor(e, p, s, Functions.callable(p.b())));
    }

    return new Arry(items).immute();
  }

}
