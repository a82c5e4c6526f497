// Stand-in for Kotlin's lambda base under an invented name; hands on to kotlin-stdlib.
package o5;

import kotlin.jvm.internal.Lambda;

public abstract class h_2 extends Lambda {
    public h_2(int arity) {
        super(arity);
    }

}
