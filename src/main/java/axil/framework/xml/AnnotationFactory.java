package axil.framework.xml;

import axil.framework.Functions;

/**
 * Builds the objects of a class marked with {@code @XML} and a name: the tag is that name, and the
 * object comes from its {@code InputXML} constructor.
 */
class AnnotationFactory extends ConstructorFactory {

  AnnotationFactory(final Class c, final XML annotation) {
    super(constructor(c), annotation.name());
  }

  private static java.lang.reflect.Constructor constructor(final Class c) {
    try {
      return c.getDeclaredConstructor(InputXML.class);
    } catch (NoSuchMethodException e) {
      throw Functions.abort("A type marked @XML must have a constructor that takes InputXML.", Functions.nv("type", c));
    }
  }

}
