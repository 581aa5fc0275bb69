package axil.stdlib.logic.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.stdlib.core.type.Bool;

/**
 * Returns the logical "Nor" ({@code !any0 && !any1 && ...}) result of a sequence of inputs.
 *
 * This method returns FALSE if the parameter list is empty.
 */
public class Nor implements Function {
	@Override
	public AxilObject eval(Environment environment, Parameters parameters, Source source) {
		final int l = parameters.size();

		// An empty list gives FALSE, although having no true input would otherwise make a nor
		// TRUE.
		if (l == 0) {
			return Bool.FALSE;
		} else {
			for (int i = 0; i < l; i++) {
				// The first truthy parameter decides the result, and the rest are skipped.
				if (parameters.at(i).bool()) {
					return Bool.FALSE;
				}
			}

			return Bool.TRUE;
		}
	}
}
