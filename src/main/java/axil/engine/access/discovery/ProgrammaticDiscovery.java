/*
 * Hands every lookup to the object's own Accessible implementation, with no reflection and no
 * table of names.
 */
package axil.engine.access.discovery;

import axil.api.Context;
import axil.api.access.Accessible;
import axil.api.access.Accessor;

class ProgrammaticDiscovery extends Discovery {

  @Override public Accessor accessor(Context context, Object live,
      String part) {
    return ((Accessible)live).accessor(context, part);
  }
}
