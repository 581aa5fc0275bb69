/*
 * Single shared value for absence of data, which acts as an empty, false, zero-like object across
 * the sequence, size, math, keyed and concatenation interfaces. Addition, subtraction,
 * concatenation, indexing and key lookups return the Nil instance itself, so nil carries through
 * those operations, while multiply and divide return the other operand's zero. It is falsy, has
 * size 0, yields an iterator with no elements, prints as the empty string, equals only itself and
 * sorts below any other object.
 */
package axil.stdlib.core.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.type.Concatenated;
import axil.framework.type.Mathematical;
import axil.framework.type.Sized;
import axil.stdlib.collection.type.Keyed;
import axil.stdlib.collection.type.Sequence;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

import java.math.RoundingMode;
import java.util.Iterator;

/**
 * The Axil 'Nil' type acts as the absence of data.
 *
 * The NIL instance is ubiquitous and commonly associated with a lack of definition, empty containers, etc. Instances
 * of this type are immutable.
 */
public class Nil
		extends Atom
		implements Iterable<AxilObject>, Sequence<AxilObject>, Sized, Mathematical, Keyed, Concatenated {

    public static final AxilType type = Nil_Type.object;

	public static final Nil object = new Nil();
	public static final String text = "(nil)";

	/**
	 * Private so object stays the only instance, which equalTo and comparedTo rely on through
	 * reference checks.
	 */
	private Nil() {

	}

	@Override
	public AxilType type() {
		return type;
	}

	@Override
	public boolean bool() {
		return false;
	}

	@Override
	public Object intrinsic() {
		// Returns null rather than this, so Atom's toString would throw a NullPointerException;
		// the toString override below prevents that.
		return null;
	}

	//==================================================================================================================
	//  Comparisons & Hashing
	//==================================================================================================================

	@Override
	protected int hash() {
		// Matches the hash of Bool.FALSE, but equalTo still tells them apart by identity.
		return 0;
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public boolean equalTo(AxilObject object) {
		return (this == object);
	}

	@Override
	public int comparedTo(AxilObject object) {
		// Nil sorts below any other object, which mirrors Bool.comparedTo returning 1 against Nil.
		return (this == object)? 0 : -1;
	}

	@Override
	public Num zero() {
		return Int.zero;
	}

    @Override
    public AxilObject concatenate(AxilObject right) {
	    return this;
    }

    @Override
	public AxilObject add(AxilObject other) {
		return this;
	}

	@Override
	public AxilObject subtract(AxilObject other) {
		return this;
	}

	@Override
	public Num multiply(Num other) {
		// Yields the zero of the other number's type, e.g. nil multiplied by a Distance gives that
		// Distance's zero, 0 meters.
		return other.zero();
	}

	@Override
	public Num divide(Num other) {
		return other.zero();
	}

	@Override
	public Num round(RoundingMode rm, int dp) {
		// Mode and decimal places are ignored; the result is always Int.zero.
		return Int.zero;
	}

	@Override
	public AxilObject keyof(AxilObject value) {
		return this;
	}

	@Override
	public AxilObject at(AxilObject index) {
		return this;
	}

	@Override
	public AxilObject first() {
		return this;
	}

	@Override
	public AxilObject last() {
		return this;
	}

	@Override
	public AxilObject at(final int index) {
		return this;
	}

	@Override
	public Iterator<AxilObject> iterator() {
        // A new iterator on each call; hasNext is false from the start, so a loop over nil runs
        // zero times.
        return new NilIterator();
    }

    //==================================================================================================================
    //  Formatted
    //==================================================================================================================

    @Override 
    public String format(Persona persona, Formatting formatting) {
        return "";
    }

	@Override
	public String toString() {
		return "";
	}

	/**
     * An iterator over no objects.
     */
    private static final class NilIterator implements Iterator<AxilObject> {
        /**
         * Returns <tt>false</tt> since no objects are in the instance.
         *
         * @return always <tt>false</tt>, since no objects will be iterated
         */
        @Override
        public boolean hasNext() {
            return false;
        }

        /**
         * Returns null.
         */
        @Override
        public AxilObject next() {
            // Returns null instead of throwing NoSuchElementException, so a caller that skips
            // hasNext gets null.
            return null;
        }

        /**
         * Disallowed and will always result in an <tt>UnsupportedOperationException</tt>.
         *
         * @throws UnsupportedOperationException always
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException("Objects cannot be removed from this collection.");
        }
    }
}
