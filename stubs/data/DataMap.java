// Stand-in for the work-data map: its log tag.
package data;

public final class DataMap {
    public static final String logTag = "DataMap";
}
