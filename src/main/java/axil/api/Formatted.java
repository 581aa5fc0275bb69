/*
 * A value that renders itself as text for a persona, under a given formatting.
 */
package axil.api;

public interface Formatted
{
	String format(Persona persona, Formatting formatting);
}
