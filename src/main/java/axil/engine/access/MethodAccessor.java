/*
 * Calls a reflected getter with no arguments on the incoming object and returns its result; the
 * context is unused.
 */
package axil.engine.access;

import axil.api.Context;
import axil.api.access.Accessor;
import axil.framework.Functions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodAccessor implements Accessor {
  private Method method;
  
  public MethodAccessor(Method method) {
    this.method = method;
  }

  @Override public Object access(Context context, Object runtime) {
    try {
      return method.invoke(runtime);
    } catch (IllegalAccessException e) {
      throw Functions.abort(e);
    } catch (InvocationTargetException e) {
      throw Functions.abort(e);
    }
  }
}
