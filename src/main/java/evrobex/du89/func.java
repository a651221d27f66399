/*
 * Holds the app-wide static state of a code module: HTTP job objects for registration, login,
 * profile, token, sync, logout and ping, plus session flags, user credentials, the device model,
 * the local IP and the endpoint strings. It also has small helpers for text and map files.
 * _process_globals builds this state and must run before any field is read. _readmapvalue and
 * _writemapvalue go through File.ReadMap and File.WriteMap, and _substringbetween locates its
 * markers through _indexof.
 */
package evrobex.du89;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class func {
	private static func mostCurrent = new func();

	public static String _lasterror = "";
public static String _devicemodel = "";
public static String _username = "";
public static String _userpassword = "";
public static boolean _registrationpending = false;
public static Phone _phone = null;
public static httpjob _job_reg_1 = null;
public static httpjob _job_reg_2 = null;
public static boolean _registerbusy = false;
public static boolean _registrazione_ok = false;
public static httpjob _job_login_1 = null;
public static httpjob _job_login_2 = null;
public static httpjob _profilejob = null;
public static httpjob _httptoken = null;
public static httpjob _httptoken_2 = null;
public static httpjob _syncjob = null;
public static httpjob _logoutjob = null;
public static httpjob _pingjob = null;
public static boolean _sessionactive = false;
public static String _login_id = "";
public static boolean _login_ok = false;
public static boolean _httptoken_ok = false;
public static httpjob _job_modifico_1 = null;
public static boolean _serverreachable = false;
public static String _localip = "";
public static SocketWrapper.ServerSocketWrapper _serversocket = null;
public static String _str_query = "";
public static String _endpointa = "";
public static String _endpointb = "";
public static String _endpointc = "";
public static String _endpointd = "";
public static String _endpointe = "";
public static String _endpointf = "";
public static boolean _developer_mode = false;
public Common __c = null;
public httputils2service _httputils2service = null;
public dateutils _dateutils = null;
public main _main = null;
public displayluzi _displayluzi = null;
public starter _starter = null;
public dbutils _dbutils = null;
public changepasspage _changepasspage = null;
public ini _ini = null;
public datas _datas = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * A code module has no object instance, so this always throws a RuntimeException; callers reach
 * the module only through its static members.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

// Position of the first occurrence of _search in _text, -1 if absent
public static long  _indexof(BA _ba,String _text,String _search) throws Exception{
// The int from String.indexOf is widened to long, so callers cast it back to int. An empty _search
// returns 0.
return _text.indexOf(_search);
}
public static String  _process_globals() throws Exception{
_lasterror = "";
_devicemodel = "";
_username = "";
_userpassword = "";
_registrationpending = false;
_phone = new Phone();
// The model comes from the static Phone.getModel(), not through the _phone instance created just
// above.
_devicemodel = Phone.getModel();
_job_reg_1 = new httpjob();
_job_reg_2 = new httpjob();
_registrazione_ok = false;
_registerbusy = false;
_job_login_1 = new httpjob();
_job_login_2 = new httpjob();
_profilejob = new httpjob();
_httptoken = new httpjob();
_httptoken_2 = new httpjob();
_syncjob = new httpjob();
_logoutjob = new httpjob();
_pingjob = new httpjob();
_login_id = "";
_login_ok = false;
_sessionactive = false;
_httptoken_ok = false;
_job_modifico_1 = new httpjob();
_serverreachable = false;
_localip = "";
// The server socket is created here only to ask for the device IP; it stays referenced in
// _serversocket.
_localip = (_serversocket = new SocketWrapper.ServerSocketWrapper()).GetMyIP();
_str_query = "";
_endpointa = "";
_endpointb = "";
_endpointc = "";
_endpointd = "";
_endpointe = "";
_str_query = main.decryptString(new byte[]{}, 869209);
_endpointa = main.decryptString(new byte[]{}, 778513);
_endpointb = main.decryptString(new byte[]{}, 360117);
_endpointc = main.decryptString(new byte[]{}, 526074);
_endpointd = main.decryptString(new byte[]{}, 400587);
_endpointe = main.decryptString(new byte[]{}, 498643);
// an endpoint that decodes empty is read from the settings in the assets
if (_endpointa.equals("")) { _endpointa = _readmapvalue(null,"endpointa",File.getDirAssets(),"settings.map"); }
if (_endpointb.equals("")) { _endpointb = _readmapvalue(null,"endpointb",File.getDirAssets(),"settings.map"); }
if (_endpointc.equals("")) { _endpointc = _readmapvalue(null,"endpointc",File.getDirAssets(),"settings.map"); }
_endpointf = "";
_endpointf = main.decryptString(new byte[]{}, 682797);
// Developer mode ends up true whatever the steps above produced.
_developer_mode = true;
return "";
}
// Looks up _key in the map file and returns its value, or "" if the key is not present
public static String  _readmapvalue(BA _ba,String _key,String _dir,String _filename) throws Exception{
Map _map = File.ReadMap(_dir,_filename);
// For an empty map _last is -1, so the loop body never runs and "" is returned. Otherwise keys are
// scanned by index, and the first key equal to _key returns its value as a string.
int _last = _map.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
if (_map.GetKeyAt(_i).equals(_key)) {
return BA.ObjectToString(_map.GetValueAt(_i));
}
}
return "";
}
// Text from the start marker up to the end marker, with the start marker removed; "" if a marker is missing or the end marker comes first
public static String  _substringbetween(BA _ba,String _text,String _startmarker,String _endmarker) throws Exception{
// A missing end marker gives -1, which is below any found start, so both missing cases return "".
// If the two markers are equal, both indexes match and the substring is empty.
if (_indexof(_ba,_text,_startmarker) < 0 || _indexof(_ba,_text,_endmarker) < _indexof(_ba,_text,_startmarker)) {
return "";
}
// Example: text "a[x]b" with markers "[" and "]" gives substring(1,3) = "[x", and the replace then
// leaves "x". Every copy of the start marker inside the slice is removed, not only the first.
return _text.substring((int) _indexof(_ba,_text,_startmarker),(int) _indexof(_ba,_text,_endmarker)).replace(_startmarker,"");
}
// Stores _key/_value in the map file, creating the file first if needed
public static String  _writemapvalue(BA _ba,String _key,String _value,String _dir,String _filename) throws Exception{
Map _emptymap = new Map();
_emptymap.Initialize();
// ReadMap needs an existing file, so a missing file is first written as an empty map.
if (!File.Exists(_dir,_filename)) {
File.WriteMap(_dir,_filename,_emptymap);
}
Map _map = File.ReadMap(_dir,_filename);
// Put overwrites any earlier value for the key, and the whole map is rewritten on every call.
_map.Put(_key,_value);
File.WriteMap(_dir,_filename,_map);
return "";
}
}
