package axil.framework.localization;

import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Locale;
import axil.api.Persona;
import axil.framework.format.SimpleFormatting;

/**
 * A locale as the library uses it: how values are formatted and separated.
 */
public class Locality
	implements Locale
{
	public static final Locality us = new Locality(java.util.Locale.US);

	private final java.util.Locale locale;

	public Locality(final java.util.Locale locale)
	{
		this.locale = locale;
	}
	public static Locality from(final Persona persona)
	{
		return (Locality)persona.locale();
	}
	@Override
	public java.util.Locale locale()
	{
		return locale;
	}
	public Formatting formatting(final AxilType type)
	{
		return SimpleFormatting.object;
	}
	/**
	 * What stands between a key and its value.
	 */
	public String separator()
	{
		return " -> ";
	}
}
