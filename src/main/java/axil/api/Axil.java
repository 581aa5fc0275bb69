package axil.api;

import axil.compiler.AxilCompiler;
import axil.engine.Config;
import axil.etc.PropertyFile;
import axil.framework.localization.Locality;
import axil.framework.resource.ResourceManager;
import axil.vm.Executable;

import java.io.StringReader;

/**
 * Where a host starts: it compiles scripts under the active configuration, which is read from
 * the settings resource axil.properties until the host makes another one active.
 */
public class Axil
{
	/**
	 * Whether host names are matched with their case.
	 */
	public enum Case
	{
		SENSITIVE,
		INSENSITIVE
	}

	/**
	 * How the names of host fields and getters become Axil names: firstName becomes first-name
	 * (DASHES), firstName (CAMEL_CASE), FIRST-NAME (CAPITALIZE) or First Name (TITLE).
	 */
	public enum Transformation
	{
		DASHES,
		CAMEL_CASE,
		CAPITALIZE,
		TITLE
	}

	private static final Axil instance = new Axil();

	private Config config;

	private Axil()
	{
	}
	public static Axil instance()
	{
		return instance;
	}
	public synchronized Config configuration()
	{
		if(config == null)
			config = new Config(new PropertyFile(ResourceManager.instance().open("axil.properties")));
		return config;
	}
	/**
	 * Makes the given configuration the active one.
	 */
	public synchronized void configuration(final Config config)
	{
		this.config = config;
	}
	public Case sensitivity()
	{
		return configuration().sensitivity();
	}
	public Transformation transform()
	{
		return configuration().transform();
	}
	/**
	 * A formatting that applies the pattern of java.util.Formatter to the value's Java value, in
	 * the persona's locale: "%.2f" formats 3.14159 as 3.14.
	 */
	public Formatting formatting(final AxilType type, final String pattern)
	{
		return (object, persona) -> String.format(Locality.from(persona).locale(), pattern, object.intrinsic());
	}
	/**
	 * Compiles the script; the name is how errors and stack frames refer to it. The context gives
	 * the names the script may read from its host.
	 */
	public Executable compile(final String name, final String source, final Context context)
	{
		return new AxilCompiler(name, new StringReader(source), true, configuration(), context).script();
	}
}
