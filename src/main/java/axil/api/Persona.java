package axil.api;

/**
 * Whom a script runs for; it decides the locale of formatted results.
 */
public interface Persona
{
	Locale locale();
}
