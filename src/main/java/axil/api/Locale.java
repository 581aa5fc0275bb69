/*
 * Wraps a java.util.Locale, which a persona supplies through its locale().
 */
package axil.api;

public interface Locale
{
	java.util.Locale locale();
}
