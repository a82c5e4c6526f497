// Stand-in for datatransport's scheduler config: the clock and the config of each priority.
package scheduling;

import java.util.Map;

import time.TimeSource;

public final class SchedulerSettings {
    public final TimeSource clock;
    public final Map configs;

    public SchedulerSettings(TimeSource clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
