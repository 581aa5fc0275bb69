/*
 * Names found by reflection on the annotated class win; only names reflection does not know fall
 * back to the object's own Accessible lookup.
 */
package axil.engine.access.discovery;

import axil.api.Context;
import axil.api.access.Accessible;
import axil.api.access.AccessibleType;
import axil.api.access.Accessor;

class HybridDiscovery extends ReflectiveDiscovery {

  HybridDiscovery(Class type, AccessibleType annotation) {
    super(type, annotation);
  }

  @Override public Accessor accessor(Context context, Object live,
      String part) {
    // The one-argument lookup also retries the upper-case name when Axil is case-insensitive.
    Accessor accessor = super.accessor(part);
    if (accessor == null)
      accessor = ((Accessible)live).accessor(context, part);
    return accessor;
  }
}
