package axil.stdlib.reflection.function;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Functor;
import axil.framework.Functions;
import axil.vm.stack.StackFrame;

/**
 * Invokes the callable given as the first argument with the remaining arguments, so call(f, x, y)
 * runs f with x and y.
 */
public class Call implements Function {
    @Override
    public AxilObject eval(Environment environment, Parameters parameters, Source source) {
        Functor functor = Functions.callable(parameters.a());

        int argc = parameters.size();
        AxilObject[] values = new AxilObject[argc - 1];

        // Arguments shift down one slot because parameter 0 is the callable: x goes to slot 0, y
        // to slot 1.
        for (int i=1; i<argc; i++) {
            values[i-1] = parameters.at(i);
        }
        // The frame is sized to the arguments given, as a direct call's is, so optional and
        // repeating arguments work through call too.
        StackFrame scope = StackFrame.create(parameters, source, functor.ids(), values);

        return functor.call(environment, scope);
    }

}
