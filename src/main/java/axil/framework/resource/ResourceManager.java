package axil.framework.resource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the resources on the classpath, the host's own included.
 */
public class ResourceManager
{
	private static final ResourceManager instance = new ResourceManager();

	public static ResourceManager instance()
	{
		return instance;
	}
	/**
	 * Returns null when there is no such resource.
	 */
	public Reader open(final String path)
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if(loader == null)
			loader = ResourceManager.class.getClassLoader();
		final InputStream in = loader.getResourceAsStream(path);
		return in == null ? null : new ReferenceReader(path, new InputStreamReader(in, StandardCharsets.UTF_8));
	}
}
