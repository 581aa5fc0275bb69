package axil.api;

/**
 * A named argument, such as the name-values that a message carries.
 */
public interface Argument
{
	String key();
}
