// Stand-in for Room's SupportSQLiteProgram: binds arguments into a real SQLiteProgram (value first for double and string).
package statement;

import android.database.sqlite.SQLiteProgram;

public final class SqlProgram {
    public final SQLiteProgram program;

    public SqlProgram(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /**
     * Value first here, unlike Room's index-first bindDouble.
     */
    public void bindDouble(double value, int index) {
        program.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        program.bindString(index, value);
    }
}
