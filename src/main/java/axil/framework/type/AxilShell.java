/*
 * Wraps a host Java object that has no Axil type, under the shared type "object". Hashing and
 * equality defer to the wrapped object, formatting uses toString, and every order comparison fails
 * with a script error.
 */
package axil.framework.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;

/**
 * A host object that no Axil type stands for; access paths walk into what it wraps.
 */
public class AxilShell
	extends Atom
{
	/**
	 * One anonymous type instance, shared by every shell.
	 */
	public static final AxilType type = new AbstractType("object") {};

	private final Object object;

	public AxilShell(final Object object)
	{
		this.object = object;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	@Override
	public Object intrinsic()
	{
		return object;
	}
	@Override
	protected int hash()
	{
		return object.hashCode();
	}
	@Override
	public boolean equalTo(final AxilObject other)
	{
		// Only another shell can be equal, and only when the wrapped objects are equal.
		return other instanceof AxilShell && object.equals(((AxilShell)other).object);
	}
	@Override
	public int comparedTo(final AxilObject other)
	{
		// Shells have no order, so comparing one against any value raises order-comparison.
		throw Functions.error(Functions.axil(), "order-comparison", Functions.nv("this", type), Functions.nv("that", other.type()));
	}
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return toString();
	}
}
