/*
 * Axil atom holding a required key and an unchecked value, typed as pair. Hashing uses the key
 * alone, truthiness and ordering come from the value, and equality checks both.
 */
package axil.framework.collection;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.api.error.AxilException;
import axil.framework.Functions;
import axil.framework.localization.Locality;
import axil.stdlib.collection.type.Arry;
import axil.stdlib.core.type.Atom;

public class Pair<K extends AxilObject,V extends AxilObject>
	extends Atom
{
	public static final AxilType type = Pair_Type.object;

	private final K key;
	private final V value;

	public Pair(final K key, final V value)
	{
		this.key = Functions.require(key);
		this.value = value;
	}
	@Override
	public AxilType type()
	{
		return type;
	}
	public String key()
	{
		return key.toString();
	}
	public Object value()
	{
		return value;
	}
	public K k()
	{
		return key;
	}
	public V v()
	{
		return value;
	}
	/**
	 * Asking for the pair type returns this object, and asking for Arry gives an immutable
	 * two-element array of key then value; any other type raises cannot-coerce-object.
	 */
	@Override
	public AxilObject coerce(final AxilType otro)
		throws AxilException
	{
		if(otro == type())
			return this;
		else if(otro == Arry.type)
			return new Arry<>(key, value).immute();
		else
			throw Functions.error(Functions.axil(), "cannot-coerce-object", Functions.nv("from", type()), Functions.nv("to", otro));
	}
	@Override
	protected int hash()
	{
		return key.hashCode();
	}
	@Override
	public boolean bool()
	{
		return v().bool();
	}
	@Override
	public boolean equalTo(final AxilObject object)
	{
		final Pair that = (Pair)object;
		return key.equals(that.key) && Functions.equal(value, that.value);
	}
	/**
	 * Orders by value only, so pairs with different keys but equal values compare as equal.
	 */
	@Override
	public int comparedTo(final AxilObject object)
	{
		if(object instanceof Pair)
			return value.compareTo(((Pair)object).value);
		else
			return value.comparedTo(object);
	}
	/**
	 * Puts the persona locale's separator between key and value, while toString always uses the
	 * fixed -> with spaces, as in a -> 1.
	 */
	@Override
	public String format(final Persona persona, final Formatting formatting)
	{
		return '('+Functions.stringify(key)+((Locality)persona.locale()).separator()+value+')';
	}
	@Override
	public String toString()
	{
		return new StringBuilder()
			.append(key)
			.append(" ")
			.append(Pair_Type.PAIR_SEPARATOR)
			.append(" ")
			.append(value)
			.toString();
	}
}
