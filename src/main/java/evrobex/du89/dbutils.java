/*
 * Static SQL helpers that build statements from maps: one creates a table and the other inserts
 * rows. Table and column names go inside square brackets, while inserted values are passed as ?
 * parameters. _process_globals sets the type-name constants, which stay empty until it runs.
 */
package evrobex.du89;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
	private static dbutils mostCurrent = new dbutils();

public static String _db_text = "";
public static String _db_integer = "";
public static String _db_blob = "";

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

// Creates the table with a column for each field of the map, of the type the map gives; the field named
// _primarykey, if any, is the primary key
public static String  _createtable(BA _ba,SQL _sql,String _tablename,Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder();
_sb.append("CREATE TABLE [").append(_tablename).append("] (");
// Example: keys id and name with the types INTEGER and TEXT, and the primary key id, give CREATE
// TABLE [t] ([id] INTEGER PRIMARY KEY, [name] TEXT). An empty map gives an empty column list.
int _last = _fieldsandtypes.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
String _field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
if (_i > 0) {
_sb.append(", ");
}
_sb.append("[").append(_field).append("] ").append(BA.ObjectToString(_fieldsandtypes.GetValueAt(_i)));
if (_field.equals(_primarykey)) {
_sb.append(" PRIMARY KEY");
}
}
_sql.ExecNonQuery(_sb.append(")").toString());
return "";
}
// Inserts each map of the list as one row, its keys the columns and its values the parameters
public static String  _insertmaps(BA _ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
// Each map runs its own INSERT: {a=1, b=x} gives INSERT INTO [t] ([a], [b]) VALUES (?, ?) with the
// arguments 1 and x. An empty list runs none.
int _last = _listofmaps.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
Map _m = AbsObjectWrapper.ConvertToWrapper(new Map(), _listofmaps.Get(_i));
StringBuilder _columns = new StringBuilder();
StringBuilder _values = new StringBuilder();
List _args = new List();
_args.Initialize();
int _lastcolumn = _m.getSize() - 1;
for (int _c = 0; _c <= _lastcolumn; _c++) {
if (_c > 0) {
_columns.append(", ");
_values.append(", ");
}
_columns.append("[").append(BA.ObjectToString(_m.GetKeyAt(_c))).append("]");
_values.append("?");
_args.Add(_m.GetValueAt(_c));
}
_sql.ExecNonQuery2("INSERT INTO [" + _tablename + "] (" + _columns + ") VALUES (" + _values + ")", _args);
}
return "";
}
public static String  _process_globals() throws Exception{
_db_text = "TEXT";
_db_integer = "INTEGER";
_db_blob = "BLOB";
return "";
}
}
