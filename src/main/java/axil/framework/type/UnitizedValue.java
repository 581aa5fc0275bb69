/*
 * Contract for measures: a numeric magnitude and the unit definition it is expressed in.
 */
package axil.framework.type;

import axil.definition.UnitDefinition;
import axil.stdlib.numbers.type.Num;

public interface UnitizedValue
{
	Num magnitude();
	UnitDefinition units();
}
