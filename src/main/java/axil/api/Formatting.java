/*
 * Turns a value into text for a persona; Axil.formatting builds one from a pattern.
 */
package axil.api;

public interface Formatting
{
	String format(AxilObject object, Persona persona);
}
