package axil;

import axil.api.Axil;
import axil.api.AxilObject;
import axil.api.Context;
import axil.api.error.AxilException;
import axil.engine.AxilContext;
import axil.engine.Config;
import axil.etc.PropertyFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.fail;

/**
 * Runs scripts the way a host does: compiled through the facade, then evaluated.
 */
public final class Scripts
{
	private static final Config standard = Axil.instance().configuration();

	private Scripts()
	{
	}
	/**
	 * Makes the settings active, read from a host's own properties file.
	 */
	public static void configure(final String settings) throws IOException
	{
		final File file = File.createTempFile("axil", ".properties");
		file.deleteOnExit();
		Files.writeString(file.toPath(), settings);
		Axil.instance().configuration(new Config(new PropertyFile(file)));
	}
	/**
	 * Makes the shipped settings active again.
	 */
	public static void restore()
	{
		Axil.instance().configuration(standard);
	}
	public static AxilObject eval(final String source, final Context context)
	{
		return Axil.instance().compile("test", source, context).eval(context);
	}
	public static AxilObject eval(final String source)
	{
		return eval(source, new AxilContext());
	}
	/**
	 * The printed result of the script.
	 */
	public static String run(final String source)
	{
		return eval(source).toString();
	}
	/**
	 * The error the script raises, compiling or running.
	 */
	public static <T extends AxilException> T fails(final Class<T> type, final String source, final Context context)
	{
		try
		{
			eval(source, context);
		}
		catch(final AxilException e)
		{
			if(type.isInstance(e))
				return type.cast(e);
			throw e;
		}
		fail("expected " + type.getSimpleName() + " from " + source);
		return null;
	}
	public static <T extends AxilException> T fails(final Class<T> type, final String source)
	{
		return fails(type, source, new AxilContext());
	}
	/**
	 * The message key of the error the script raises.
	 */
	public static String key(final String source)
	{
		return fails(AxilException.class, source).message().key();
	}
}
