// Stand-in for the Mobile Ads client-side switches: a fixed value each, read with get().
package com.google.android.gms.internal.ads;

public final class ClientSwitch {
    public static final ClientSwitch INIT_ON_THREAD_POOL = new ClientSwitch(Boolean.FALSE);
    public static final ClientSwitch INIT_ON_SINGLE_THREAD = new ClientSwitch(Boolean.FALSE);

    private final Object value;

    private ClientSwitch(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
