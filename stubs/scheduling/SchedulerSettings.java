// Stand-in for datatransport's scheduler config: the clock and the config of each priority.
package scheduling;

import java.util.Map;

import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerSettings {
    public final Clock clock;
    public final Map configs;

    public SchedulerSettings(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
