package axil.framework.localization;

import axil.etc.PropertyFile;
import axil.framework.resource.ResourceManager;

import java.io.Reader;

/**
 * A family of messages; its templates are read from the resource named by its path, so the
 * namespace axil.compiler reads axil/compiler/messages.properties.
 */
public class Namespace
{
	private final String name;
	private PropertyFile templates;
	private boolean loaded;

	public Namespace(final String name)
	{
		this.name = name;
	}
	public Namespace ns(final String child)
	{
		return new Namespace(name + '.' + child);
	}
	public Message translation(final String key, final Locality locality)
	{
		return new Message(this, key);
	}
	/**
	 * The template for the key, or null when there is none.
	 */
	synchronized String template(final String key)
	{
		if(!loaded)
		{
			final Reader reader = ResourceManager.instance().open(name.replace('.', '/') + "/messages.properties");
			templates = reader == null ? null : new PropertyFile(reader);
			loaded = true;
		}
		return templates == null ? null : templates.string(key);
	}
	@Override
	public String toString()
	{
		return name;
	}
}
