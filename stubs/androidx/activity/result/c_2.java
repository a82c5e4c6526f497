// Stand-in for AndroidX's ActivityResultCallback: given the activity's result.
package androidx.activity.result;

public interface c_2 {
    void h(Object result);
}
