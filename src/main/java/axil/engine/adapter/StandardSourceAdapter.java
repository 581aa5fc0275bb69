/*
 * Maps standard-library names to resource paths under stdlib/ and opens them through the shared
 * ResourceManager; reference only accepts readers that are ReferenceReader instances.
 */
package axil.engine.adapter;

import axil.api.extend.SourceAdapter;
import axil.framework.resource.ReferenceReader;
import axil.framework.resource.ResourceManager;

import java.io.Reader;
import java.util.Locale;

public class StandardSourceAdapter
    implements SourceAdapter
{
	@Override
	public String reference(final Reader reader)
	{
		return ((ReferenceReader)reader).reference();
	}
	@Override
	public Reader module(final String name)
	{
		return ResourceManager.instance().open("stdlib/"+name+"/module.xml");
	}
	@Override
	public Reader definition(final String library, final Kind kind, final String name)
	{
		// For library math and name abs this opens stdlib/math/<kind>/abs.xml, where Locale.US
		// keeps the lowercased kind independent of the default locale.
		return ResourceManager.instance().open("stdlib/"+library+'/'+kind.name().toLowerCase(Locale.US)+'/'+name+".xml");
	}
}
