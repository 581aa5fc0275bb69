package axil.framework.xml;

import axil.framework.Functions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The XMLFactory is a means for abstracting the construction of objects from XML
 * and hiding the mechanism via which they happen.
 */
abstract class XMLFactory {

  private static final Map<Class, XMLFactory> factories =
    new ConcurrentHashMap<Class, XMLFactory>();

  static XMLFactory discover(final Class c) {

    final XML annotation = (XML)c.getAnnotation(XML.class);
    if(annotation == null) {
      return find(c);
    }

    if(!annotation.name().equals("###")) {
      return new AnnotationFactory(c, annotation);
    }

    return find(c);
  }

  /**
   * Tries a constructor-based factory first, then a static method. It throws when the class offers
   * neither, so callers never receive null.
   */
  private static XMLFactory find(final Class c) {

    XMLFactory factory = ConstructorFactory.from(c);
    if(factory == null) {
      factory = StaticMethodFactory.from(c);
      if(factory == null) {
        throw Functions.abort(
          "The type does not provide XML construction information. Either the " +
          "@XML annotation must be specified for the type or it must provide " +
          "the necessary constructor method.",
          Functions.nv("type", c)
        );
      }
    }

    return factory;
  }

  /**
   * Attempts to find an existing Factory for the specified class, and if none is
   * found constructs a new one.
   */
  public static XMLFactory factory(final Class c) {

    // Factories are cached per class, so later lookups skip discovery.
    XMLFactory factory = factories.get(c);
    if(factory == null) {
      factory = discover(c);
      factories.put(c, factory);
    }

    return factory;
  }

  public abstract String tag();
  public abstract boolean matches(String name);
  public abstract <T> T construct(InputXML source);

}
