package axil.framework.error;

import axil.api.error.AxilException;
import axil.etc.NameValue;
import axil.framework.localization.Message;
import axil.framework.localization.Namespace;

/**
 * A fault of the library or its host while working on a script, such as reading it.
 */
public class ApplicationException
	extends AxilException
{
	public ApplicationException(final Namespace ns, final String key, final Throwable cause, final NameValue... nvs)
	{
		super(new Message(ns, key, nvs), cause);
	}
}
