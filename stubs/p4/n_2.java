// Stand-in for the consent SDK's form manager: builders (a), where forms load (b), the form ready after an update (c) and the loaded privacy options form (d).
package p4;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public final consent.Provider a = new consent.Provider(m_2::new);
    public final Executor b = b0_2.a::post;
    public final AtomicReference<o_2> c = new AtomicReference<>();
    public final AtomicReference<i_2> d = new AtomicReference<>();
}
