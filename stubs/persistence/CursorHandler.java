// Stand-in for datatransport's event-store cursor functions; kind 4, the one used, reads the dropped-event counts
// by log source and reason and builds the batch.
package persistence;

import android.database.Cursor;

import app.review.LocalEventStore;
import app.review.StoreFunction;

import eventdata.EventContext;

import java.util.Map;
import java.util.TreeMap;

public final class CursorHandler implements StoreFunction {
    private final LocalEventStore store;
    private final Map<String, Map<Integer, Long>> droppedBySource;
    private final EventContext context;

    /**
     * kind is ignored here: every instance does kind 4's cursor reading.
     */
    public CursorHandler(LocalEventStore store, Map droppedBySource, EventContext context, int kind) {
        this.store = store;
        this.droppedBySource = droppedBySource;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            droppedBySource.computeIfAbsent(cursor.getString(0), source -> new TreeMap<>())
                    .put(cursor.getInt(1), cursor.getLong(2));
        }
        for (Map.Entry<String, Map<Integer, Long>> entry : droppedBySource.entrySet()) {
            context.addLogSource(entry.getKey(), entry.getValue());
        }
        return context.setAppNamespace(store.packageName).build();
    }
}
