package axil.framework.resource;

import java.io.FilterReader;
import java.io.Reader;

/**
 * A reader that knows the name of what it reads.
 */
public class ReferenceReader
	extends FilterReader
{
	private final String reference;

	public ReferenceReader(final String reference, final Reader reader)
	{
		super(reader);
		this.reference = reference;
	}
	public String reference()
	{
		return reference;
	}
}
