/*
 * A stateless, single-instance formatter that defers to the value: a value implementing Formatted
 * formats itself and is handed this formatter back, and any other value uses toString.
 */
package axil.framework.format;

import axil.api.AxilObject;
import axil.api.Formatted;
import axil.api.Formatting;
import axil.api.Persona;

/**
 * Formats a value as the value itself chooses.
 */
public class SimpleFormatting
	implements Formatting
{
	public static final SimpleFormatting object = new SimpleFormatting();

	private SimpleFormatting()
	{
	}
	@Override
	public String format(final AxilObject object, final Persona persona)
	{
		return object instanceof Formatted ? ((Formatted)object).format(persona, this) : object.toString();
	}
}
