/*
 * Declares immute, which returns a T; Pair calls it on a new Arry.
 */
package axil.etc;

public interface ConditionallyImmutable<T>
{
	T immute();
}
