/*
 * Contract for values that report how many items they hold, as an int.
 */
package axil.framework.type;

public interface Sized
{
	int size();
}
