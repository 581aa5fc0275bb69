/*
 * Types offering a compress step, which IdentityMap.compress calls on its elements.
 */
package axil.etc;

public interface Compressed
{
	void compress();
}
