// Stand-in for AndroidX's window-insets builder before API 29.
package insets;

public class InsetsBuilderCompat {
}
