// Stand-in for datatransport's scheduler flags: device states a job waits for.
package scheduling;

public enum ScheduleFlag {
    DEVICE_IDLE
}
