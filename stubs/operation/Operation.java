// Stand-in for WorkManager's Operation: its in-progress state.
package operation;

import androidx.fragment.app.m_2;

public interface Operation {
    m_2 IN_PROGRESS = new m_2();
}
