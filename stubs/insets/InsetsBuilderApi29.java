// Stand-in for AndroidX's window-insets builder on API 29.
package insets;

public class InsetsBuilderApi29 extends InsetsBuilderCompat {
}
