/*
 * A stack frame that holds no values: every slot accessor throws unreachable, and lookup either
 * defers to the parent or, for the shared root, stops the search with an error.
 */
package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.extend.Source;
import axil.framework.Functions;

final class SF0 extends StackFrame {

    /**
     * Builds the parentless root frame; StackFrame.root is the instance made here.
     */
    SF0() {// ROOT
    }

    SF0(StackFrame s, Source source) {
        super(s, source);
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public AxilObject a() {
        throw Functions.unreachable();
    }

    @Override
    public AxilObject b() {
        throw Functions.unreachable();
    }

    @Override
    public AxilObject c() {
        throw Functions.unreachable();
    }

    @Override
    public void a(AxilObject value) {
        throw Functions.unreachable();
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
    public void at(int i, AxilObject value) {
        throw Functions.unreachable();
    }

    @Override
    public AxilObject at(int i) {
        throw Functions.unreachable();
    }

    @Override
    protected AxilObject lookup(int i) {
        // Only the root throws: StackFrame.id reaches it after every frame in the chain returned
        // null, so the id is bound nowhere.
        if (this == StackFrame.root)
            throw Functions.abort("Cannot find value for variable.", Functions.nv("id", i));
        return null;
    }
}
