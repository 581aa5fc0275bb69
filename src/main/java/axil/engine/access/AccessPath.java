package axil.engine.access;

import axil.api.AxilObject;
import axil.api.Context;
import axil.api.access.Accessor;
import axil.engine.AxilContext;
import axil.engine.Config;
import axil.engine.access.discovery.Discovery;
import axil.framework.Functions;
import axil.framework.type.AxilShell;
import axil.stdlib.core.type.Nil;

/**
 * An {@link AccessPath} is a reflective representation of an embedded path e.g.
 * {@code extract.a.b}.
 */
public class AccessPath {
  /**
   * The parts of the embedded path i.e. {@code "extract", "a"} and
   * {@code "b"}.
   */
  private String[] parts;
  
  /**
   * The array of discovered accessor objects. The path is discovered lazily
   * on first evaluation by walking the Axil data model or by reflectively
   * traversing the object model.
   * 
   * When accessed at runtime, the first element in the path is given the 
   * current context in order to locate the root Axil object. Otherwise, the
   * runtime value is passed to the first accessor to obtain the root object.
   * 
   * When the path has successfully been discovered, the accessor objects in
   * the chain are cached for performance.
   */
  private Accessor[] path;
  
  /**
   * Creates a new path with the given part; lazy discovery will be necessary.
   */
  public AccessPath(String[] parts) {
    this.parts = parts;
    this.path = null;
  }
  
  /**
   * Assumes at least one part; the first part names the root value looked up in the context.
   */
  public String root() {
    return parts[0];
  }
  
  /**
   * Performs lazy discovery of an access path. Called by the {@code eval}
   * methods when the path's array of accessors is not initialized. The process
   * here starts by finding the initial object in the given context. It then
   * traverses the rest of the path starting from that object.
   * 
   * @param context   the current evaluation context
   * @return the object in the path or Nil if not found
   */
  private AxilObject discover(Context context) {
    // This accessor becomes the first cached element, so later calls to eval(Context) fetch the
    // root from the context again.
    Accessor accessor = new ContextAccessor(parts[0]);
    Object runtime = accessor.access(context, null);
    // A missing root becomes Nil only when the nulls option is enabled; otherwise it is an error.
    // The path stays undiscovered either way.
    if (runtime == null) {
      if (Functions.enabled(Config.Option.nulls))
        return Nil.object;
      throw Functions.error(Functions.axil(), "null-context-value",
          Functions.nv("path", this));
    }
    return discover(accessor, context, runtime);
  }
  
  /**
   * Performs lazy discovery of an access path. Called by the {@code eval}
   * methods when the path's array of accessors is not initialized.
   * 
   * @param runtime         the object to discover the path of
   * @return the object in the path
   */
  private AxilObject discover(Object runtime) {
    // Null or Nil ends the walk without caching anything, so the next evaluation tries discovery
    // again.
    if (runtime == null || runtime == Nil.object)
      return Nil.object;
    
    // Unwrapped so that Discovery matches the underlying Java type; ImmediateAccessor does the
    // same unwrapping on cached evaluations.
    if (runtime instanceof AxilShell)
      runtime = ((AxilShell)runtime).intrinsic();
    
    return discover(new ImmediateAccessor(), AxilContext.empty, runtime);
  }
  
  /**
   * Performs lazy discovery of an access path. Called by the {@code discover}
   * methods when the path's array of accessors is not initialized.
   * 
   * See {@code eval} method comments and documentation for a further
   * discussion of how discovery is carried out.
   * 
   * When the path has been discovered, the accessor objects are cached for
   * future evaluations.
   * 
   * @param accessor        the accessor to use on the first element of the path
   * @param context         the current context
   * @param target          the object to discover the path of
   * @return the object in the path
   */
  private AxilObject discover(Accessor accessor, Context context,
      Object target) {
    // Slot 0 holds the root accessor, and slots 1..n-1 are resolved here. A one-part path caches
    // only the root accessor.
    int count = parts.length;
    Accessor[] discovered = new Accessor[count];
    discovered[0] = accessor;
    
    // The target is never null here, because both callers return before reaching this point on a
    // null root.
    Discovery discovery = Discovery.matching(target);
    if (discovery == null) {
      // Any failure returns before path is assigned, so a failed discovery is not cached. With
      // trace enabled it throws instead of returning Nil.
      if (Functions.enabled(Config.Option.trace))
        throw Functions.error(Functions.axil(), "invalid-path-element",
            Functions.nv("path", this), Functions.nv("part", parts[0]));
      else
        return Nil.object;
    }
    
    for (int i = 1; i < count; i++) {
      String part = parts[i];
      accessor = discovery.accessor(context, target, part);
      if (accessor == null) {
        if (Functions.enabled(Config.Option.trace))
          throw Functions.error(Functions.axil(), "invalid-path-element",
              Functions.nv("path", this), Functions.nv("part", part));
        else
          return Nil.object;
      }
      
      discovered[i] = accessor;
      
      // A null step yields Nil and leaves the path uncached.
      target = accessor.access(context, target);
      if (target == null)
        return Nil.object;

      /*
       * If we haven't hit the last element yet, move onto more traversal. For
       * now, we'll assume that we are traversing objects and indicating failure
       * if this isn't the case.
       */
      if (i < count - 1) {
        // The final value is never matched, so the last part may resolve to any type.
        discovery = Discovery.matching(target);
        if (discovery == null) {
          if (Functions.enabled(Config.Option.trace))
            throw Functions.error(Functions.axil(), "cannot-traverse",
                Functions.nv("path", this), Functions.nv("part", part));
          else
            return Nil.object;
        }
      }
    }
    
    /*
     * The path was discovered and hence the array is initialized for future
     * use.
     */
    path = discovered;
    // The value from the first evaluation is returned directly instead of walking the new cache a
    // second time.
    return Functions.axil(target);
  }
  
  /**
   * Evaluates an access path. The first element of the path is evaluated
   * in the current context. If any step in the path returns null, then there
   * is no support for traversing the path further. Therefore, arrival at
   * the terminating component of the path without being forced to return
   * null indicates that the path is valid. The value of each element of the
   * path is given to the next in a streamlined fashion.
   * 
   * If the path hasn't been initialized, the first element is looked up in
   * the given context. The object represented by the first element is given
   * to the {@code discover} method in order to continue traversing the path.
   * 
   * @param context         to extract the object in question from
   * @return the object represented by the given path or Nil.
   */
  public AxilObject eval(Context context) {
    // The first evaluation discovers the path and also returns its value.
    if (path == null)
      return discover(context);

    // The first cached accessor receives null, so it must produce the root itself, as
    // ContextAccessor does.
    Object runtime = null;
    for (Accessor accessor : path) {
      runtime = accessor.access(context, runtime);
      if (runtime == null)
        return Nil.object;
    }

    return Functions.axil(runtime);
  }
  
  /**
   * Evaluates an access path. The root object of the path is given
   * directly. If any step in the path returns null, then there is no support
   * for traversing the path further. Therefore, arrival at the terminating
   * component of the path without being forced to return null indicates that
   * the path is valid, and its set of discovered accessor objects is cached
   * to speed up future evaluations. The value of each element of the path
   * is given to the next in a streamlined fashion. The first execution of
   * an access path may be quite a bit slower than the others.
   * 
   * @param object          the first object to traverse through
   * @return the object represented by the given path or Nil.
   */
  public AxilObject eval(AxilObject object) {
    if (path == null)
      return discover(object);
    
    Object runtime = object;
    // An empty context is used because every step reads from the running value.
    AxilContext context = AxilContext.empty;

    /*
     * Walk the path from the first element to the last while streamlining each
     * object to the next.
     */
    for (Accessor accessor : path) {
      // Cached accessors are reused without re-matching, so each step is assumed to yield an
      // object the same accessor can read.
      runtime = accessor.access(context, runtime);
      if (runtime == null)
        return Nil.object;
    }

    return Functions.axil(runtime);
  }
  
  /**
   * Provides a displayable description of this expression. The expression will
   * be rendered with each part separated by a period (dot).
   * 
   * @see java.lang.Object#toString()
   */
  @Override public String toString() {
    // For example, parts {"extract", "a", "b"} render as "extract.a.b".
    StringBuilder builder = new StringBuilder();
    for (String part : parts) {
      if (builder.length() > 0)
        builder.append('.');
      builder.append(part);
    }
    
    return builder.toString();
  }
}
