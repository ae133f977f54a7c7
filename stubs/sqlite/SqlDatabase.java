// Stand-in for androidx.sqlite's SupportSQLiteDatabase.
package sqlite;

public interface SqlDatabase {
    boolean isOpen();
}
