package app.review;

// A step run against the event store: on the database inside a transaction, or on a query's cursor.
public interface StoreFunction {
    /**
     * The input is the SQLiteDatabase or a Cursor, and callers cast the result.
     */
    Object apply(Object input);
}
