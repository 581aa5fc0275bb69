/*
 * Singleton type descriptor named "boolean" that maps Java boolean and Boolean values onto Bool
 * and parses only the lowercase words true and false.
 */
package axil.stdlib.core.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;
import axil.framework.type.NativeEquivalent;

class Bool_Type extends AbstractType implements NativeEquivalent {
	static final AxilType object = new Bool_Type();


	private Bool_Type() {
		super("boolean");
	}

	@Override
	public Class[] natives() {
		return new Class[]{boolean.class, Boolean.class};
	}

	@Override
	public Bool parse(String text) {
		// Matching is case-sensitive, so text such as "TRUE" or "yes" yields null.
		return (text.equals("true")? Bool.TRUE : text.equals("false")? Bool.FALSE : null);
	}

	@Override
	public AxilObject transform(Object value) {
		return Bool.from((Boolean)value);
	}
}
