/*
 * Looks up a function definition by the text of the first argument in the engine configuration and
 * returns it as a callable value, or nil when no definition has that name.
 */
package axil.stdlib.reflection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.definition.FunctionDefinition;
import axil.engine.Config;
import axil.stdlib.core.type.Nil;

public class LookupFunc implements Function {

    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        // The cast assumes the environment's configuration is the engine's Config; any other
        // configuration type fails here with a ClassCastException.
        FunctionDefinition definition = ((Config) environment.configuration()).function(parameters.a().toString());
        if (definition == null) {
            return Nil.object;
        }

        return definition.functor(source);
    }

}
