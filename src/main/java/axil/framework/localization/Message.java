package axil.framework.localization;

import axil.api.Persona;
import axil.etc.NameValue;

/**
 * A message of a namespace, named by its key; its text is the namespace's template for the key,
 * with each {name} filled in, or else the key followed by its name-values.
 */
public class Message
{
	private final Namespace ns;
	private final String key;
	private final NameValue[] nvs;

	public Message(final Namespace ns, final String key, final NameValue... nvs)
	{
		this.ns = ns;
		this.key = key;
		this.nvs = nvs;
	}
	public String key()
	{
		return key;
	}
	public String text(final Persona persona)
	{
		final String template = ns.template(key);
		if(template == null)
		{
			final StringBuilder text = new StringBuilder(key);
			for(final NameValue nv : nvs)
				text.append(text.length() == key.length() ? ": " : ", ").append(nv);
			return text.toString();
		}
		String text = template;
		for(final NameValue nv : nvs)
			text = text.replace('{' + nv.key() + '}', String.valueOf(nv.value()));
		return text;
	}
	@Override
	public String toString()
	{
		return text(null);
	}
}
