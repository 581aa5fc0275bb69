/*
 * Reads one reflected field from the incoming object; the context is unused.
 */
package axil.engine.access;

import axil.api.Context;
import axil.api.access.Accessor;
import axil.framework.Functions;

import java.lang.reflect.Field;

public class FieldAccessor implements Accessor {
  private Field field;
  
  public FieldAccessor(Field field) {
    this.field = field;
  }

  @Override public Object access(Context context, Object runtime) {
    try {
      // This works on non-public fields only because ReflectiveDiscovery calls setAccessible(true)
      // before building this accessor.
      return field.get(runtime);
    } catch (IllegalAccessException e) {
      throw Functions.abort(e);
    }
  }
}
