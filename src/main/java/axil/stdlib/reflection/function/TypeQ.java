/*
 * Answers true when the repository knows a type by the name given as text in the first argument,
 * and false otherwise.
 */
package axil.stdlib.reflection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.Repository;
import axil.framework.Functions;

public class TypeQ implements Function {
    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        return Functions.bool(Repository.instance().type(Functions.str(parameters.a())) != null);
    }

}
