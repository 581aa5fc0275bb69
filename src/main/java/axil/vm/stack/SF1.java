/*
 * A stack frame with one slot bound to one variable id; b and c read as Nil and cannot be set, and
 * index access past 0 reads Nil but aborts on write.
 */
package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.extend.Source;
import axil.framework.Functions;
import axil.stdlib.core.type.Nil;

final class SF1 extends StackFrame {

    private int id;
    private AxilObject value;

    public SF1(StackFrame parent, Source source, int id) {
        super(parent, source);
        this.id = id;
    }

    @Override
    public AxilObject a() {
        // Null until a value is set, not Nil.
        return value;
    }

    @Override
    public AxilObject b() {
        return Nil.object;
    }

    @Override
    public AxilObject c() {
        return Nil.object;
    }

    @Override
    public void a(AxilObject value) {
        this.value = value;
    }

    @Override
    public void b(AxilObject value) {
        throw Functions.unreachable();
    }

    @Override
    public void c(AxilObject value) {
        throw Functions.unreachable();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public AxilObject at(int i) {
        // Any index other than 0, negatives included, reads as Nil.
        return i == 0 ? value : Nil.object;
    }

    @Override
    public void at(int i, AxilObject obj) {
        if (i == 0)
            this.value = obj;
        else
            throw Functions.abort("Cannot set that variable in this frame.", Functions.nv("index", i));
    }

    @Override
    protected AxilObject lookup(int i) {
        // An unset slot gives null even when the id matches, so StackFrame.id goes on to search
        // the parent frames.
        return id == i ? value : null;
    }
}
