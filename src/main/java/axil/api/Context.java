package axil.api;

/**
 * The values a host hands to a script, by name; null when there is none.
 */
public interface Context
{
	Object get(String name);
}
