// Stand-in for WorkManager's Operation.State under a renamed AndroidX name: a state value.
package androidx.fragment.app;

public class m_2 {
}
