/*
 * Ignores the incoming value and looks its identifier up in the context, yielding the root object
 * of a path.
 */
package axil.engine.access;

import axil.api.Context;
import axil.api.access.Accessor;

class ContextAccessor implements Accessor {
  private String ident;
  
  ContextAccessor(String ident) {
    this.ident = ident;
  }
  
  @Override public Object access(Context context, Object runtime) {
    return context.get(ident);
  }
}
