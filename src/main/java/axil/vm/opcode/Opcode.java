package axil.vm.opcode;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.api.extend.Environment;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.function.Func;
import axil.etc.NameValue;
import axil.framework.Functions;
import axil.framework.error.CompilationException;

/**
 * A step of compiled code. As a value, such as the result of quote, it is the code itself, equal
 * only to itself.
 */
public abstract class Opcode implements AxilObject, Source {

    private final int source;
    private final int line;

    protected Opcode() {
        this.source = 0;
        this.line = 0;
    }

    protected Opcode(Source source) {
        this.source = source.source();
        this.line = source.line();
    }

    @Override
    public int source() {
        return source;
    }

    @Override
    public int line() {
        return line;
    }

    /**
     * Runs this step in the given frame.
     */
    protected abstract AxilObject evaluate(Environment env, Parameters args);

    /**
     * Renumbers the variable id a to b wherever this code uses it.
     */
    public abstract void relink(int a, int b);

    @Override
    public AxilObject eval(Environment env, Parameters args) {
        return evaluate(env, args);
    }

    public void dump(int depth) {
        Functions.debug(depth, this);
    }

    protected RuntimeException compile(Source source, String key, NameValue... nvs) {
        return new CompilationException(source, key, nvs);
    }

    protected RuntimeException evaluation(Parameters args, String key, NameValue... nvs) {
        return Functions.error(Functions.axil(), key, nvs);
    }

    @Override
    public AxilType type() {
        return Func.type;
    }

    @Override
    public AxilObject coerce(AxilType type) {
        if (type == type())
            return this;
        throw Functions.error(Functions.axil(), "cannot-coerce-object", Functions.nv("from", type()), Functions.nv("to", type));
    }

    @Override
    public boolean bool() {
        return true;
    }

    @Override
    public Object intrinsic() {
        return this;
    }

    @Override
    public boolean equalTo(AxilObject object) {
        return this == object;
    }

    @Override
    public boolean equivalentTo(AxilObject object) {
        return this == object;
    }

    @Override
    public boolean exactly(AxilObject object) {
        return this == object;
    }

    /**
     * Code has no order; it compares equal to any value.
     */
    @Override
    public int comparedTo(AxilObject object) {
        return 0;
    }

    @Override
    public int compareTo(AxilObject object) {
        return comparedTo(object);
    }
}
