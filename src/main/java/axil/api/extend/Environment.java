package axil.api.extend;

import axil.api.Context;
import axil.api.Persona;

/**
 * What an evaluation runs in: the host's context, the persona and the configuration.
 */
public interface Environment
{
	Context context();
	Persona persona();
	Object configuration();
}
