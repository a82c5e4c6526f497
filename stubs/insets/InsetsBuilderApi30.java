// Stand-in for AndroidX's window-insets builder on API 30 and newer.
package insets;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
