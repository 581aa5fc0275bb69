package axil.api.extend;

import java.io.Reader;

/**
 * Finds the text of modules and of their definitions; a missing one gives null.
 */
public interface SourceAdapter
{
	enum Kind
	{
		FUNCTION,
		OPERATOR,
		TYPE,
		UNIT,
		CONSTANT
	}

	Reader module(String name);
	Reader definition(String module, Kind kind, String name);
	/**
	 * The name by which errors refer to what the reader reads.
	 */
	String reference(Reader reader);
}
