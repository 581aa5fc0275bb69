/*
 * A stack frame for three or more variables, holding values in an array parallel to ids so that
 * slot k answers to ids[k].
 */
package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.extend.Source;

final class SFN extends StackFrame {

    private int[] ids;
    private AxilObject[] values;

    SFN(StackFrame parent, Source source, int[] ids) {
        super(parent, source);
        // Checked only when assertions are enabled; with a shorter array c() would fail with an
        // index error.
        assert (ids.length > 2);
        this.ids = ids;
        values = new AxilObject[ids.length];
    }

    @Override
    public int size() {
        return ids.length;
    }

    @Override
    public AxilObject a() {
        return values[0];
    }

    @Override
    public AxilObject b() {
        return values[1];
    }

    @Override
    public AxilObject c() {
        return values[2];
    }

    @Override
    public void a(AxilObject value) {
        values[0] = value;
    }

    @Override
    public void b(AxilObject value) {
        values[1] = value;
    }

    @Override
    public void c(AxilObject value) {
        values[2] = value;
    }

    @Override
    public void at(int i, AxilObject value) {
        values[i] = value;
    }

    /**
     * Unlike SF1 and SF2, an index outside the frame throws ArrayIndexOutOfBoundsException instead
     * of reading Nil.
     */
    @Override
    public AxilObject at(int i) {
        return values[i];
    }

    @Override
    protected AxilObject lookup(int i) {
        int length = ids.length;
        // A linear scan, so a duplicated id resolves to its first slot.
        for (int index = 0; index < length; index++)
            if (ids[index] == i)
                return values[index];
        return null;
    }
}
