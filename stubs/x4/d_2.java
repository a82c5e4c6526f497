// Stand-in for the consent SDK's privacy options requirement status.
package x4;

public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
