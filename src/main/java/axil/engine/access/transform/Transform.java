package axil.engine.access.transform;

import axil.api.Axil;

import java.util.EnumMap;

/**
 * Converts Java member names into Axil identifiers, picking one shared converter from a static
 * table by Axil's transformation setting.
 */
public abstract class Transform {
  private static final EnumMap<Axil.Transformation, Transform> map =
      new EnumMap<>(Axil.Transformation.class);

  static {
    map.put(Axil.Transformation.CAMEL_CASE, new CamelCase());
    map.put(Axil.Transformation.CAPITALIZE, new Capitalize());
    map.put(Axil.Transformation.DASHES, new Dashes());
    map.put(Axil.Transformation.TITLE, new Title());
  }
  
  public static String transform(Axil axil, String java) {
    // The setting is read on every call, but ReflectiveDiscovery keeps its names per class, so a
    // later change does not rename parts already discovered.
    return map.get(axil.transform()).transform(java);
  }
  
  protected abstract String transform(String java);
}
