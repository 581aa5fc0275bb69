/*
 * Chooses and caches, per exact runtime class, how a path part becomes an accessor: annotated
 * classes use reflection, Accessible objects answer for themselves, and classes that are both try
 * reflection first.
 */
package axil.engine.access.discovery;

import axil.api.Context;
import axil.api.access.Accessible;
import axil.api.access.AccessibleType;
import axil.api.access.Accessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Discovery {
  private static final Map<Class, Discovery> types = new ConcurrentHashMap<>();
  
  /**
   * The object must be non-null, because getClass is called on it.
   */
  public static Discovery matching(Object live) {
    Class type = live.getClass();
    Discovery discovery = types.get(type);
    if (discovery == null) {
      AccessibleType annotation = (AccessibleType)type
          .getAnnotation(AccessibleType.class);
      if (annotation == null) {
        if (live instanceof Accessible) {
          discovery = new ProgrammaticDiscovery();
        }
      } else {
        if (live instanceof Accessible)
          discovery = new HybridDiscovery(type, annotation);
        else
          discovery = new ReflectiveDiscovery(type, annotation);
      }
      
      // Classes with neither the annotation nor Accessible yield null and are not cached, so they
      // are examined again on each call.
      if (discovery != null)
        types.put(type, discovery);
    }
    
    return discovery;
  }
  
  public abstract Accessor accessor(Context context, Object live, String part);
}
