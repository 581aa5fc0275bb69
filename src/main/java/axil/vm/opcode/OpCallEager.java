/*
 * Runs a function call by evaluating each argument opcode in order and then running the function
 * in a new stack frame. That frame is built from the calling parameters, this call, the ids and
 * the values. Subclasses change only what arguments returns, so they share the frame setup and the
 * call.
 */
package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.extend.Environment;
import axil.api.extend.Function;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.vm.stack.StackFrame;

/**
 * A call whose arguments are evaluated first, in order; the function gets their values in a new
 * frame.
 */
public class OpCallEager extends Opcode {

    protected final Function function;
    /**
     * Ids handed to StackFrame.create with the argument values on each call.
     */
    protected final int[] ids;
    protected final AxilObject[] args;

    public OpCallEager(Source source, Function function, int[] ids, AxilObject[] args) {
        super(source);
        this.function = function;
        this.ids = ids;
        this.args = args;
    }

    /**
     * The values the function receives: here, the evaluated arguments.
     */
    protected AxilObject[] arguments(Environment env, Parameters params) {
        // Makes a new array on each evaluation, so repeated or nested runs of the same call never
        // share argument slots.
        AxilObject[] values = new AxilObject[args.length];
        for (int i = 0; i < args.length; i++)
            values[i] = args[i].eval(env, params);
        return values;
    }

    @Override
    protected AxilObject evaluate(Environment env, Parameters params) {
        AxilObject[] values = arguments(env, params);
        // Passes this opcode as the source, so errors raised in the function can point at this
        // call.
        return function.eval(env, StackFrame.create(params, this, ids, values), this);
    }

    @Override
    public void relink(int a, int b) {
        // Passes the renumbering on to each argument; the ids array is left unchanged here.
        for (AxilObject arg : args)
            Functions.replace(arg, a, b);
    }

    @Override
    public void dump(int depth) {
        Functions.debug(depth, this);
        for (AxilObject arg : args)
            if (arg instanceof Opcode)
                ((Opcode) arg).dump(depth + 1);
    }

    @Override
    public String toString() {
        return "CALL " + function.getClass().getSimpleName();
    }
}
