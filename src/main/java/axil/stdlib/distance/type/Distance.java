/*
 * Distance value that pairs a numeric magnitude with a unit definition; each arithmetic call
 * returns a new instance in the left operand's units. When the right operand is also a Distance it
 * is first passed through equalize before the magnitudes are combined, and any other operand is
 * applied directly to the magnitude. Equality and ordering convert the other distance with as()
 * into this object's units, and hashing goes through base(), so values that differ only by unit
 * can match. A shared zero of 0 meters is built lazily from the unit repository.
 */
package axil.stdlib.distance.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.definition.UnitDefinition;
import axil.engine.Repository;
import axil.framework.Functions;
import axil.framework.type.AbstractUnitizedValue;
import axil.framework.type.Mathematical;
import axil.framework.type.Sized;
import axil.stdlib.numbers.type.Int;
import axil.stdlib.numbers.type.Num;

import java.math.RoundingMode;

/**
 * Distances are measures of an object's travel throughout space.
 *
 * In Axil, a distance is a magnitude paired with a distance unit of measurement.
 *
 * Distances are immutable.
 */
public class Distance extends AbstractUnitizedValue<Distance> implements Sized, Mathematical {
    public static final AxilType type = Distance_Type.object;

    /**
     * Filled by zero() on first use rather than at class load, so the repository lookup of "meter"
     * happens only when it is needed.
     */
    private static Distance zero = null;

    private Num value;
    private UnitDefinition units;

    public Distance(Num magnitude, UnitDefinition units) {
        this.value = magnitude;
        this.units = units;
    }

    @Override
    public AxilType type() {
        return type;
    }

    @Override
    public UnitDefinition units() {
        return units;
    }

    @Override
    public Num magnitude() {
        return this.value;
    }

    @Override
    public Num zero() {
        if (zero == null) {
            // The cached zero is always in meters, whatever this distance's units are.
            zero = new Distance(Int.zero, Repository.instance().unit("meter"));
        }

        return zero;
    }

    @Override
    public AxilObject add(AxilObject other) {
        if (other instanceof Distance) {
            // The sum keeps this object's units; only the equalized right magnitude is used.
            final Distance right = this.equalize(other);
            return new Distance((Num)this.value.add(right.value), this.units);
        }
        else {
            // A plain number is added straight to the magnitude, e.g. 3 m plus 2 gives 5 m.
            return new Distance((Num)this.value.add(other), this.units);
        }
    }

    @Override
    public AxilObject subtract(AxilObject other) {
        if (other instanceof Distance) {
            final Distance right = this.equalize(other);
            return new Distance((Num)this.value.subtract(right.value), this.units);
        }
        else {
            return new Distance((Num)this.value.subtract(other), this.units);
        }
    }

    @Override
    public Num multiply(Num other) {
        // Two distances multiply into another Distance in this object's units, not a squared unit:
        // only the magnitudes are multiplied.
        if (other instanceof Distance) {
            final Distance right = this.equalize(other);
            return new Distance(this.value.multiply(right.value), this.units);
        }
        else {
            return new Distance(this.value.multiply(other), this.units);
        }
    }

    @Override
    public Num divide(Num other) {
        if (other instanceof Distance) {
            final Distance right = this.equalize(other);
            return new Distance(this.value.divide(right.value), this.units);
        }
        else {
            return new Distance(this.value.divide(other), this.units);
        }
    }

    @Override
    public Num round(RoundingMode rm, int dp) {
        final Num rounded = this.value.round(rm, dp);
        // Reference check: if rounding handed back the same magnitude object, this instance is
        // returned instead of a new one.
        if (rounded == this.value) {
            return this;
        } else {
            return new Distance(rounded, this.units);
        }
    }

    @Override
    public boolean bool() {
        // Truthiness comes from the magnitude alone, whatever the units.
        return this.value.bool();
    }

    @Override
    public int size() {
        // A distance counts as a single element for Sized.
        return 1;
    }

    //==================================================================================================================
    //  Comparisons
    //==================================================================================================================

    @Override
    protected int hash() {
        // Hashed in meters, as equal distances in different units must hash alike.
        return base().hashCode();
    }

    @Override
    public boolean equalTo(AxilObject object) {
        // Non-distances, including Nil and bare numbers, are never equal to a distance.
        if (!(object instanceof Distance)) {
            return false;
        }

        /*
            Distances in different units are compared after converting the other one to these units.
         */
        final Distance other = (Distance)object;
        // Units are compared by reference; when they differ, the other value is converted and this
        // method recurses with the converted distance.
        if (this.units == other.units) {
            return this.value.equals(other.value);
        } else {
            return this.equalTo(other.as(this.units));
        }
    }

    @Override
    public int comparedTo(AxilObject object) {
        // The argument must be a Distance; any other object is a wrong-type error.
        final Distance other = Functions.cast(Distance.class, object);
        final Distance right;
        // Same reference-based unit check as equalTo; magnitudes are compared only after both are
        // in this object's units.
        if (this.units != other.units()) {
            right = other.as(this.units);
        }
        else {
            right = other;
        }

        return this.value.comparedTo(right.value);
    }
}
