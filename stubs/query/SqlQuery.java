// Stand-in for Room's SupportSQLiteQuery: the SQL text and the binding of its arguments.
package query;

public interface SqlQuery {
    String getName();

    void bindArgs(statement.SqlProgram program);
}
