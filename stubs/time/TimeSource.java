// Stand-in for datatransport's clock.
package time;

public interface TimeSource {
    long getTime();
}
