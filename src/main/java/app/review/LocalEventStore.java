package app.review;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eventdata.EventContext;

import java.util.HashMap;

import records.EventBatch;

// The local event store: keeps the counts of dropped events by log source and reason, and reads them as a batch.
public final class LocalEventStore {
    public final SQLiteDatabase database;
    public final String packageName;

    public LocalEventStore(SQLiteDatabase database, String packageName) {
        this.database = database;
        this.packageName = packageName;
        // IF NOT EXISTS lets the constructor run again on an existing database. The primary key
        // keeps one count row per log source and reason pair.
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source VARCHAR(45) NOT NULL,"
                + " reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    public EventBatch loadDroppedEvents() {
        StoreFunction query = new ReviewFlowCallback(this,
                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                new HashMap<String, Object>(), new EventContext());
        // If apply throws, endTransaction in the finally block rolls back. The transaction commits
        // only once setTransactionSuccessful has been reached.
        database.beginTransaction();
        try {
            EventBatch batch = (EventBatch) query.apply(database);
            database.setTransactionSuccessful();
            return batch;
        } finally {
            database.endTransaction();
        }
    }

    // Runs the function on the cursor and always closes the cursor.
    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
