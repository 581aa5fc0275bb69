/*
 * Objects keyed by a string identity, used by both IdentityMap classes.
 */
package axil.etc;

public interface Identity
{
	String identity();
}
