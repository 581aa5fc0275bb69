/*
 * A stack frame with two slots, av and bv, bound to the variable ids ai and bi; indexes 0 and 1
 * and the accessors a and b address them, while c reads Nil and cannot be set.
 */
package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;

final class SF2 extends StackFrame {

    private final int ai;
    private final int bi;

    private AxilObject av;
    private AxilObject bv;

    SF2(StackFrame parent, Source source, int ai, int bi) {
        super(parent, source);
        this.ai = ai;
        this.bi = bi;
    }

    @Override
    public AxilObject a() {
        return av;
    }

    @Override
    public AxilObject b() {
        return bv;
    }

    @Override
    public AxilObject c() {
        return Nil.object;
    }

    @Override
    public void a(AxilObject value) {
        this.av = value;
    }

    @Override
    public void b(AxilObject value) {
        bv = value;
    }

    @Override
    public void c(AxilObject value) {
        throw Functions.unreachable();
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public AxilObject at(int i) {
        switch (i) {
            case 0:
                return av;
            case 1:
                return bv;
            // Out-of-range reads give Nil, while at(i, obj) with such an index aborts.
            default:
                return Nil.object;
        }
    }

    @Override
    public void at(int i, AxilObject obj) {
        if (i == 0)
            av = obj;
        else if (i == 1)
            bv = obj;
        else
            throw Functions.abort("Cannot set that variable in this frame.", Functions.nv("index", i));
    }

    @Override
    protected AxilObject lookup(int i) {
        // ai is checked first, so if both ids are equal only av is ever found; a null slot returns
        // null and StackFrame.id falls back to the parent.
        if (ai == i)
            return av;
        if (bi == i)
            return bv;
        return null;
    }
}
