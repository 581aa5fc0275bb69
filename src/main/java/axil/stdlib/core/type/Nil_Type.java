/*
 * Singleton type descriptor named "nil" whose parse and transform ignore their input and always
 * return the single Nil instance.
 */
package axil.stdlib.core.type;

import axil.api.AxilObject;
import axil.api.AxilType;
import axil.framework.type.AbstractType;

/**
 * An Axil 'Nil' type, representing an absence of data.
 */
class Nil_Type extends AbstractType {
    static final AxilType object = new Nil_Type();

    private Nil_Type() {
        super("nil");
    }

    @Override
    public AxilObject parse(String text) {
        return Nil.object;
    }

    @Override
    public AxilObject transform(Object value) {
        return Nil.object;
    }
}
