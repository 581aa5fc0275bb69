package axil.framework.xml;

import axil.framework.Functions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

/**
 * Builds objects through their constructor that takes an {@code InputXML}. The tag is the class
 * name without a trailing "Definition", in lower case: FunctionDefinition reads {@code <function>}.
 */
class ConstructorFactory extends XMLFactory {

  private final Constructor constructor;
  private final String tag;

  ConstructorFactory(final Constructor constructor) {
    this(constructor, tag(constructor.getDeclaringClass()));
  }

  ConstructorFactory(final Constructor constructor, final String tag) {
    this.constructor = constructor;
    this.tag = tag;
  }

  static String tag(final Class c) {
    return c.getSimpleName().replaceFirst("Definition$", "").toLowerCase(Locale.US);
  }

  /**
   * Returns null when the class has no such constructor.
   */
  static ConstructorFactory from(final Class c) {
    try {
      return new ConstructorFactory(c.getDeclaredConstructor(InputXML.class));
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
      return (T)constructor.newInstance(source);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException)e.getCause();
      throw Functions.abort(e);
    } catch (ReflectiveOperationException e) {
      throw Functions.abort(e);
    }
  }

}
