/*
 * Singleton type descriptor named "distance" whose from builds a Distance by casting the given
 * value to Num and pairing it with the units it receives.
 */
package axil.stdlib.distance.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.definition.UnitDefinition;
import axil.framework.type.AbstractUnitizedType;
import axil.framework.type.UnitizedValue;
import axil.stdlib.numbers.type.Num;

/**
 * An Axil distance type.
 */
public class Distance_Type extends AbstractUnitizedType {
    static final AxilType object = new Distance_Type();

    private Distance_Type() {
        super("distance");
    }

    @Override
    public UnitizedValue from(AxilObject value, UnitDefinition units) {
        return new Distance((Num)value, units);
    }
}
