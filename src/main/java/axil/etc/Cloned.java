/*
 * Types that can produce a copy of themselves as T.
 */
package axil.etc;

public interface Cloned<T>
{
	T cloned();
}
