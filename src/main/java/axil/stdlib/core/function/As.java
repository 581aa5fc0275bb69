package axil.stdlib.core.function;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.definition.UnitDefinition;
import axil.engine.Repository;
import axil.framework.Functions;
import axil.framework.type.AbstractUnitizedValue;

public class As implements Function {

    @Override
    public AxilObject eval(Environment env, Parameters args, Source source) {
        AxilObject value = args.a();
        String name = args.b().toString();

        // A unit name wins over a type name. A measure is converted to the unit, while any other
        // value becomes a measure in it: 2km as m is 2000 m, and 3 as km is 3 km.
        UnitDefinition unit = Repository.instance().unit(name);
        if (unit != null) {
            if (value instanceof AbstractUnitizedValue) {
                return ((AbstractUnitizedValue)value).as(unit);
            }
            if (!unit.supports(value.type())) {
                throw Functions.error(Functions.axil(), "unsupported-base-type", Functions.nv("type", unit.type().identity()), Functions.nv("base", value.type().identity()));
            }
            return unit.from(value);
        }

        AxilType type = Repository.instance().type(name);
        if (type != null) {
            return value.coerce(type);
        }

        throw Functions.error(Functions.axil(), "unknown-unit-or-type", Functions.nv("name", name));
    }
}
