/*
 * Frames form a chain from each scope back to a shared root, each mapping variable ids to value
 * slots. create picks a frame class by the number of ids and can fill its slots. id resolves a
 * variable by asking this frame and then each parent in turn. stack lists the chain as Frame
 * objects, outermost first.
 */
package axil.vm.stack;

import axil.api.AxilObject;
import axil.api.error.Frame;
import axil.api.extend.Parameters;
import axil.api.extend.Source;
import axil.engine.Repository;

import java.util.ArrayList;
import java.util.List;

public abstract class StackFrame implements Frame, Parameters {

    public final static int unknown = -1;
    public final static StackFrame root = new SF0();
    private final StackFrame parent;
    private final Source source;

    protected StackFrame() { // ROOT FRAME
        parent = null;
        source = null;
    }

    protected StackFrame(StackFrame parent, Source source) {
        this.parent = parent;
        this.source = source;
    }

    /**
     * params must be a StackFrame or the cast throws ClassCastException. The frame class is chosen by
     * the number of ids.
     */
    public static StackFrame create(Parameters params, Source source, int[] ids) {
        // Example: ids {4, 7} builds an SF2 whose slot 0 answers to id 4 and slot 1 to id 7.
        StackFrame parent = (StackFrame) params;
        switch (ids.length) {
            case 0:
                return new SF0(parent, source);
            case 1:
                return new SF1(parent, source, ids[0]);
            case 2:
                return new SF2(parent, source, ids[0], ids[1]);
            default:
                return new SFN(parent, source, ids);
        }
    }

    public static StackFrame create(Parameters params, Source source, int[] ids, AxilObject[] objs) {
        // The slots start with the values of objs. Only a mismatch builds an SFX.
        if (ids.length != objs.length)
            return new SFX((StackFrame) params, source, ids, objs);
        // The lengths match here, so each objs[i] lands in slot i, which is bound to ids[i].
        StackFrame frame = create(params, source, ids);
        for (int i = 0; i < objs.length; i++)
            frame.at(i, objs[i]);
        return frame;
    }

    public String origin() {
        return Repository.instance().source(source.source());
    }

    public int line() {
        return source.line();
    }

    public String describe() {
        return origin() + ", line " + line();
    }

    public abstract void a(AxilObject value);

    public abstract void b(AxilObject value);

    public abstract void c(AxilObject value);

    public abstract void at(int i, AxilObject obj);

    protected abstract AxilObject lookup(int i);

    public AxilObject id(int i) {
        // Null means unbound or unset here; the root SF0 aborts if the search reaches it.
        AxilObject result = lookup(i);
        if (result == null)
            result = parent.id(i);
        return result;
    }

    private List<Frame> frames(List<Frame> list) {
        // Recurses to the outermost frame first, so the list runs outermost to innermost; a frame
        // whose parent is root ends the recursion, so root is left out.
        if (parent != root)
            parent.frames(list);
        list.add(this);
        return list;
    }

    public List<Frame> stack() {
        return frames(new ArrayList<>());
    }

}
