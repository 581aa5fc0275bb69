/*
 * Boolean value type with exactly two shared instances, TRUE and FALSE, built through the private
 * constructor; from maps a Java boolean onto them. Each instance carries its flag and a literal
 * word that toString returns and that format uses to build a translation key. Comparisons read the
 * other object's truthiness through bool(), so ordering puts false before true and Nil below both.
 */
package axil.stdlib.core.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.api.error.AxilException;
import axil.framework.localization.Locality;
import axil.stdlib.numbers.type.Int;

import static axil.framework.Functions.axil;
import static axil.framework.Functions.error;
import static axil.framework.Functions.nv;

/**
 * An Axil boolean value (true/false).
 */
public class Bool extends Atom {
	public static final AxilType type = Bool_Type.object;

	/**
	 * The word doubles as the toString result and as the suffix of the translation key, e.g.
	 * "boolean.true".
	 */
	public static final Bool TRUE = new Bool(true, "true");
	public static final Bool FALSE = new Bool(false, "false");

	private final boolean value;

	private final String text;

	/**
	 * Private so TRUE and FALSE stay the only instances, although equalTo still compares flags
	 * rather than identity.
	 */
	private Bool(boolean value, String text) {
		this.value = value;
		this.text = text;
	}

	public static Bool from(final boolean flag) {
	    return (flag? TRUE : FALSE);
    }

	@Override
	public AxilType type() {
		return type;
	}

	@Override
	public boolean bool() {
		return this.value;
	}

	@Override
	public Object intrinsic() {
		return this.value;
	}

	@Override
	public AxilObject coerce(AxilType type) throws AxilException {
		// Coercion to Int gives Int.from(1) for true and Int.zero for false; any other target
		// besides boolean raises cannot-coerce-object.
		if (type == this.type())			return this;
		else if (type == Int.type)			return (this.value? Int.from(1): Int.zero);
		else								throw error(axil(), "cannot-coerce-object", nv("from", this.type()), nv("to", type));
	}

    //==================================================================================================================
    //  Comparisons & Hashing
    //==================================================================================================================

	@Override
	protected int hash() {
		return (this.value? 1 : 0);
	}

	@Override
	public boolean equalTo(AxilObject object) {
		// Only another Bool can be equal; Nil and numbers are unequal even when their bool()
		// matches.
		if (object instanceof Bool)	return (this.value == object.bool());
		else								return false;
	}

	@Override
	public int comparedTo(AxilObject object) {
		// Nil sorts below every Bool. Otherwise the other object's truthiness is used: true
		// against false gives 1, false against true gives -1, and matching values give 0.
		if (object == Nil.object) {
			return 1;
		} else if (this.value) {
			return (object.bool())? 0 : 1;
		} else {
			return (object.bool())? -1 : 0;
		}
	}

    //==================================================================================================================
    //  Formatted
    //==================================================================================================================

	@Override
	public String format(Persona persona, Formatting formatting) {
		// Looks up the localized word under "boolean." plus the text for the persona's locality,
		// so the output can differ from toString.
		return axil().translation("boolean." + text, Locality.from(persona)).text(persona);
	}

	@Override
	public String toString() {
		return this.text;
	}
}
