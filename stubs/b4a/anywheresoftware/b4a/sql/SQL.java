// Stand-in for the B4A SQL library (stubs/b4a): an SQLite database file and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    // Leaves the object uninitialized, so that it can be opened again.
    public void Close() {
        if (db != null)
            db.close();
        db = null;
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }
}
