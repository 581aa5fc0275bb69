/*
 * Passes the incoming root object through unchanged, first unwrapping an AxilShell to its
 * intrinsic value so later accessors see the plain object.
 */
package axil.engine.access;

import axil.api.Context;
import axil.api.access.Accessor;
import axil.framework.type.AxilShell;

class ImmediateAccessor implements Accessor {

  @Override public Object access(Context context, Object runtime) {
    if (runtime instanceof AxilShell)
      return ((AxilShell)runtime).intrinsic();
    return runtime;
  }

}
