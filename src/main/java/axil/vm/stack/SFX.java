package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.extend.Source;
import axil.stdlib.core.type.Nil;

final class SFX extends StackFrame {

    private static final class Value {

        int id;
        AxilObject value;

        private Value(int id, AxilObject value) {
            this.id = id;
            this.value = value;
        }
    }

    private final Value[] values;

    /**
     * The frame size follows objs.length, and each slot starts with its value in objs. Extra ids
     * beyond objs are dropped.
     */
    public SFX(StackFrame parent, Source source, int[] ids, AxilObject[] objs) {
        super(parent, source);
        int length = objs.length;
        int idx = ids.length;
        values = new Value[length];
        // For example, with 2 ids and 4 objs, slots 0 and 1 take ids[0] and ids[1], and slots 2
        // and 3 take id 0.
        for (int i = 0; i < Math.min(idx, length); i++)
            values[i] = new Value(ids[i], objs[i]);
        // slots beyond the given ids get id 0
        for (int i = idx; i < length; i++)
            values[i] = new Value(0, objs[i]);
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public AxilObject a() {
        // The reads guard against a short frame and return Nil. The writes below have no such
        // guard.
        return values.length >= 1 ? values[0].value : Nil.object;
    }

    @Override
    public AxilObject b() {
        return values.length >= 2 ? values[1].value : Nil.object;
    }

    @Override
    public AxilObject c() {
        return values.length >= 3 ? values[2].value : Nil.object;
    }

    @Override
    public void a(AxilObject value) {
        values[0].value = value;
    }

    @Override
    public void b(AxilObject value) {
        values[1].value = value;
    }

    @Override
    public void c(AxilObject value) {
        values[2].value = value;
    }

    @Override
    public void at(int i, AxilObject value) {
        values[i].value = value;
    }

    @Override
    public AxilObject at(int i) {
        return values[i].value;
    }

    @Override
    protected AxilObject lookup(int id) {
        // A slot still null matches but gives null, so the lookup goes on to the parent. Padded
        // slots also match a lookup of id 0.
        int length = values.length;
        for (int i = 0; i < length; i++) {
            Value v = values[i];
            if (v.id == id)
                return v.value;
        }
        return null;
    }
}
