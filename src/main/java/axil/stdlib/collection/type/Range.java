package axil.stdlib.collection.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.Formatting;
import axil.api.Persona;
import axil.framework.Functions;
import axil.stdlib.core.type.Atom;
import axil.stdlib.core.type.Nil;

/**
 * An inclusive range of whole numbers, from a lower bound to an
 * upper bound. A range without an upper bound reaches up to
 * Integer.MAX_VALUE.
 */
public class Range extends Atom
{
    /**
     * The type of all range objects.
     */
    public static final AxilType type = Range_Type.object;

    /**
     * The lower bound, inclusive.
     */
    private final int min;

    /**
     * The upper bound, inclusive.
     */
    private final int max;

    /**
     * Construct a range with a lower bound and no upper bound.
     * @param lower The lower bound of the range.
     */
    public Range(int lower)
    {
        this(lower, Integer.MAX_VALUE);
    }

    /**
     * Construct a range between two inclusive bounds. A maximum below
     * the minimum gives an empty range.
     * @param min The lower bound of the range.
     * @param max The upper bound of the range.
     */
    public Range(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    /**
     * The type object for this object.
     * @return The type object for this object.
     */
    public AxilType type()
    {
        return type;
    }

    /**
     * @return The lower bound of the range.
     */
    public int min()
    {
        return this.min;
    }

    /**
     * @return The upper bound of the range.
     */
    public int max()
    {
        return this.max;
    }

    /**
     * @return The number of values in the range, never below zero;
     *         Integer.MAX_VALUE for a range without an upper bound.
     */
    public int size()
    {
        if (this.max == Integer.MAX_VALUE)
            return Integer.MAX_VALUE;
        // Counted in long so that wide bounds cannot overflow.
        long count = (long)this.max - this.min + 1;
        if (count < 0)
            return 0;
        return (int)Math.min(count, Integer.MAX_VALUE);
    }

    /**
     * Determines if the given value lies within the range.
     * @param value The value to check.
     * @return True if the value is between the bounds, inclusive.
     */
    public boolean bounds(int value)
    {
        return this.min <= value && value <= this.max;
    }

    /**
     * @return A hash code that agrees with equalTo.
     */
    protected int hash()
    {
        return 31 * this.min + this.max;
    }

    /**
     * Two ranges are equal when they have the same bounds.
     * @param obj The object to compare to.
     * @return True if the object is a range with the same bounds.
     */
    public boolean equalTo(AxilObject obj)
    {
        if (!(obj instanceof Range))
            return false;
        Range other = (Range)obj;
        return this.min == other.min && this.max == other.max;
    }

    /**
     * Compare an object to the receiver to determine their order. A
     * range is greater than nil; two ranges compare by their size.
     * @param other The object to compare to.
     * @return Negative, zero or positive if this is less than, equal to
     *         or greater than the given object.
     */
    public int comparedTo(AxilObject other)
    {
        if (other == Nil.object)
            return 1;
        else if (other instanceof Range)
            return this.size() - ((Range)other).size();
        else
            throw Functions.error(Functions.axil(), "order-comparison",
                                  Functions.nv("this", type()),
                                  Functions.nv("that", other.type()));
    }

    /**
     * Format the range for display.
     * @param persona The persona for which to format.
     * @param formatting The formatting to apply.
     * @return The text of the range.
     */
    public String format(Persona persona, Formatting formatting)
    {
        return toString();
    }

    /**
     * @return The range as "min..max", or "min.." without an upper bound.
     */
    public String toString()
    {
        if (this.max == Integer.MAX_VALUE)
            return this.min + "..";
        return this.min + ".." + this.max;
    }
}
