package axil.engine.access.discovery;

import axil.api.Axil;
import axil.api.Context;
import axil.api.access.AccessibleField;
import axil.api.access.AccessibleType;
import axil.api.access.Accessor;
import axil.engine.access.FieldAccessor;
import axil.engine.access.MethodAccessor;
import axil.engine.access.transform.Transform;
import axil.framework.Functions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * For performance, reflection is performed once on a type annotated with
 * {@code AccessibleType} to identify the fields and methods it makes
 * available to be accessed.
 */
class ReflectiveDiscovery extends Discovery {
  /**
   * The type name is kept only for the duplicate-identifier message.
   */
  private String type;
  
  /**
   * A map that associates the fields and methods that contribute to external
   * state in an object with their accessor objects.
   */
  private Map<String, Accessor> map;
  
  /**
   * Constructor introspects the given model object's class for state components
   * to be made externally accessible when the object is queried in an access
   * expression. Information concerning the discovered fields and methods is
   * collected and stored for future use.
   * 
   * @param type        the type to be discovered
   * @param annotation  the annotation instance on the type to be discovered
   */
  ReflectiveDiscovery(Class type, AccessibleType annotation) {
    this.type = type.getName();
    // The map is filled only by the constructor; lookups never modify it.
    this.map = new HashMap<>();
 
    // EXPLICIT exposes annotated members, ANY exposes public non-transient fields, and PUBLIC
    // exposes bean getters.
    switch (annotation.mechanism()) {
      case EXPLICIT:
        explicit(type, annotation);
        break;
        
      case ANY:
        fields(type, annotation);
        break;
        
      case PUBLIC:
        beans(type, annotation);
        break;
        
      /*
       * Only reachable if a new mechanism is added without being handled here.
       */
      default:
        throw Functions.unreachable();
    }
  }
  
  /**
   * Discover the accessible fields and methods that have been added by a
   * developer using the {@code AccessibleField} annotation.
   * @param type                the type of object being discovered
   * @param annotation          annotation on object's type
   */
  private void explicit(Class type, AccessibleType annotation) {
    // Declared fields include private ones but not inherited ones; setAccessible below allows
    // reading the private ones.
    for (Field field : type.getDeclaredFields()) {
      AccessibleField info = field.getAnnotation(AccessibleField.class);
      if (info != null) {
        String part = info.name();
        // Without an explicit name, the identifier comes from the configured transformation; under
        // DASHES, firstName becomes "first-name".
        if (Functions.empty(part))
          part = Transform.transform(Axil.instance(), field.getName());
        field.setAccessible(true);
        FieldAccessor accessor = new FieldAccessor(field);
        put(part, accessor);
        aliases(info, accessor);
      }
    }
    
    /*
     * Bean properties are explicitly listed with AccessibleField annotations.
     * Identification of methods explicitly annotated with AccessibleField
     * follows.
     */
    for (Method method : type.getDeclaredMethods()) {
      AccessibleField info = method.getAnnotation(AccessibleField.class);
      if (info != null) {
        String part = info.name();
        if (Functions.empty(part)) {
          String name = method.getName();
          // Two characters are dropped after "is" and three otherwise, so getFirstName yields
          // FirstName. The method name is not checked here against bean().
          name = name.substring(name.startsWith("is") ? 2 : 3);
          part = Transform.transform(Axil.instance(), name);
        }
        
        method.setAccessible(true);
        MethodAccessor accessor = new MethodAccessor(method);
        put(part, accessor);
        aliases(info, accessor);
      }
    }
  }
  
  /**
   * Guards the placement of an accessor to make sure that it doesn't overwrite
   * accessor that is already in the map.
   * @param part            name of the component
   * @param accessor        accessor for the component
   */
  private void put(String part, Accessor accessor) {
    // Aliases share this check, so an alias equal to any other name or alias aborts construction.
    if (map.containsKey(part))
      throw Functions.abort(
          "The type has more than one field resulting in the same identifier",
          Functions.nv("type", type), Functions.nv("duplicate identifier",
              part));
    
    map.put(part, accessor);
  }
  
  /**
   * Puts an accessor in the map using each of its aliases as an identifier.
   * @param info            annotation on the field/method
   * @param accessor        the accessor
   */
  private void aliases(AccessibleField info, Accessor accessor) {
    String a = info.aliases();
    if (!Functions.empty(a)) {
      // Entries are not trimmed, so "a, b" registers "a" and " b".
      String[] aliases = a.split("\\,");
      for (String alias : aliases)
        put(alias, accessor);
    }
  }
  
  /**
   * Discover the publicly available, non-transient fields contained in the
   * object. These fields are automatically presented to developers for access
   * of their values within Axil expressions. No intervention is necessary, and
   * no annotations are used to identify the fields.
   * 
   * @param type        the type of object being discovered
   * @param annotation  annotation on object's type
   */
  private void fields(Class type, AccessibleType annotation) {
    // getFields returns public fields, including inherited ones.
    for (Field field : type.getFields()) {
      if (!Modifier.isTransient(field.getModifiers())) {
        field.setAccessible(true);
        String part = Transform.transform(Axil.instance(), field.getName());
        put(part, new FieldAccessor(field));
      }
    }
  }
  
  /**
   * Discover the publicly accessible methods without parameters that appear to
   * be properties based on a bean naming convention. See {@code bean()} for
   * details.
   * 
   * @param type        the type of object being discovered
   * @param annotation  annotation on object's type
   */
  private void beans(Class type, AccessibleType annotation) {
    // getMethods includes inherited public methods, so Object.getClass passes bean() and is
    // registered as well.
    for (Method method : type.getMethods()) {
      String name = method.getName();
      int arity = method.getParameterTypes().length;
      if (Modifier.isPublic(method.getModifiers()) && arity == 0 &&
          bean(name)) {
        name = name.substring(name.startsWith("is") ? 2 : 3);
        // As for fields, so the getter of a class that is not public can be invoked.
        method.setAccessible(true);
        put(Transform.transform(Axil.instance(), name), new MethodAccessor(
            method));
      }
    }
  }
  
  /**
   * Returns true if the method in question respects java bean naming
   * conventions for public member functions. A method qualifies as a property
   * getter if it begins with the verb {@code get} followed by a capital letter,
   * or if it begins with the verb {@code is} followed by a capital letter.
   *  
   * @param name          the name of the method being tested
   * @return true if the method meets java bean conventions, false otherwise
   */
  private boolean bean(String name) {
    int len = name.length();
    
    // "is" is tested first. "getURL" qualifies, while "getter" and "get" do not.
    if (name.startsWith("is"))
      return len > 2 && Character.isUpperCase(name.charAt(2));
    else if (name.startsWith("get"))
      return len > 3 && Character.isUpperCase(name.charAt(3));
    else
      return false;
  }

  /**
   * Returns the accessor for the part matching the given string. If no
   * component matches the name, null is returned. When Axil is case
   * insensitive, the upper case form of the name is tried as well.
   * 
   * Discovered fields deliver their values, while discovered methods deliver
   * their return values.
   * 
   * @param part        name of component
   * @return a getter method or a field accessor, or null
   */
  public Accessor accessor(String part) {
    Axil axil = Axil.instance();
    Accessor accessor = map.get(part);
    // The fallback matches only keys stored entirely in upper case.
    if (accessor == null && axil.sensitivity() == Axil.Case.INSENSITIVE)
      accessor = map.get(part.toUpperCase());
      
    return accessor;
  }

  /**
   * The context and the object are ignored; the result depends only on the class.
   */
  @Override public Accessor accessor(Context context, Object live, String part) {
    return accessor(part);
  }
}
