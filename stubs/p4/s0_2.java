// Stand-in for the consent SDK's provider: hands out what its factory makes.
package p4;

import java.util.function.Supplier;

public final class s0_2 {
    private final Supplier<?> factory;

    public s0_2(Supplier<?> factory) {
        this.factory = factory;
    }

    public Object a_3() {
        return factory.get();
    }
}
