/*
 * XML factory that builds objects by calling the class's static from(InputXML) method. It matches
 * elements whose tag is derived from the class name in the same way as ConstructorFactory.
 * Unchecked exceptions thrown inside from pass through unchanged, and other failures become
 * internal faults.
 */
package axil.framework.xml;

import axil.framework.Functions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Builds objects through the class's static {@code from(InputXML)} method; the tag is as for a
 * constructor.
 */
class StaticMethodFactory extends XMLFactory {

  private final Method method;
  private final String tag;

  private StaticMethodFactory(final Method method) {
    this.method = method;
    this.tag = ConstructorFactory.tag(method.getDeclaringClass());
  }

  /**
   * Returns null when the class has no such method.
   */
  static StaticMethodFactory from(final Class c) {
    try {
      final Method method = c.getDeclaredMethod("from", InputXML.class);
      // A non-static method named from counts the same as no method, so the result is null.
      return Modifier.isStatic(method.getModifiers()) ? new StaticMethodFactory(method) : null;
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  public String tag() {
    return tag;
  }

  public boolean matches(final String name) {
    return tag.equals(name);
  }

  @SuppressWarnings("unchecked")
  public <T> T construct(final InputXML source) {
    try {
      // The target is null because the method is static.
      return (T)method.invoke(null, source);
    } catch (InvocationTargetException e) {
      // Unwrapping the cause lets script and library errors reach the caller as they were thrown.
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException)e.getCause();
      throw Functions.abort(e);
    } catch (IllegalAccessException e) {
      throw Functions.abort(e);
    }
  }

}
