// Stand-in for the consent SDK's provider: hands out what its factory makes.
package consent;

import java.util.function.Supplier;

public final class Provider {
    private final Supplier<?> factory;

    public Provider(Supplier<?> factory) {
        this.factory = factory;
    }

    public Object get() {
        return factory.get();
    }
}
