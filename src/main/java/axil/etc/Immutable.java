/*
 * Marker interface with no methods; implementing it adds only the type tag.
 */
package axil.etc;

public interface Immutable
{
}
