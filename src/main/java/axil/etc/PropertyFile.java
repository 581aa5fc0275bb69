/*
 * Loads Java properties once from a file or reader and offers typed lookups with defaults; load
 * errors are rethrown as unchecked RuntimeExceptions.
 */
package axil.etc;

import axil.framework.Functions;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertyFile
{
	private Properties props;

	public PropertyFile(final File file)
	{
		props = new Properties();
		FileReader reader = null;
		try
		{
			reader = new FileReader(file);
			props.load(reader);
		}
		catch(final IOException e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			Functions.close(reader);
		}
	}
	/**
	 * The passed reader is closed after loading, even on failure, so callers should not reuse it.
	 */
	public PropertyFile(final Reader reader)
	{
		props = new Properties();
		try
		{
			props.load(reader);
		}
		catch(final IOException e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			Functions.close(reader);
		}
	}
	public String string(final String key)
	{
		return props.getProperty(key);
	}
	/**
	 * A missing key gives the default, but a value that is present and not numeric makes
	 * Integer.parseInt throw.
	 */
	public int integer(final String key, final int defaultValue)
	{
		final String s = props.getProperty(key);
		if(s == null)
			return defaultValue;
		else
			return Integer.parseInt(s);
	}
	public boolean bool(final String key, final boolean defaultValue)
	{
		final String s = props.getProperty(key);
		if(s == null)
			return defaultValue;
		else
			return Boolean.parseBoolean(s);
	}
	/**
	 * Splits on commas and trims each part, so a, b ,c gives a, b and c; a missing key gives an
	 * empty list.
	 */
	public List<String> list(final String key)
	{
		final List<String> items = new ArrayList<>();
		final String s = props.getProperty(key);
		if(s != null)
		{
			final String[] split = s.split(",");
			for(String part : split)
				items.add(part.trim());
		}
		return items;
	}
}
