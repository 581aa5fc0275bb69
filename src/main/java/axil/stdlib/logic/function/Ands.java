package axil.stdlib.logic.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.stdlib.core.type.Bool;

/**
 * Returns the logical "And" ({@code any0 && any1 && ...}) result of a sequence of inputs.
 *
 * Returns {@link Bool#FALSE} if the input list is empty.
 */
public class Ands implements Function {
	@Override
	public AxilObject eval(Environment environment, Parameters parameters, Source source) {
		final int l = parameters.size();

		// An empty list gives FALSE rather than the vacuous TRUE of a logical and.
		if (l == 0) {
			return Bool.FALSE;
		} else {
			for (int i = 0; i < l; i++) {
				// This stops at the first falsy parameter, so later parameters are never examined.
				if (!parameters.at(i).bool()) {
					return Bool.FALSE;
				}
			}

			return Bool.TRUE;
		}
	}
}
