/*
 * Generates and checks numeric keys. _ini_rnd stores 14 random digits in _digitsa and returns
 * "666" followed by them. _ini_check compares a product-sum of four digits from the base key with
 * one from the candidate key and returns "winjia" on a match, "jiawin" otherwise. The digit arrays
 * are shared static state created by _process_globals, which must run first.
 */
package evrobex.du89;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.security.SecureRandom;
import java.util.Arrays;

public class ini {
	private static ini mostCurrent = new ini();
	private static final SecureRandom _random = new SecureRandom();

public static String _keyresult = "";
public static String _generatedkey = "";
public static byte _checksuma = 0;
public static byte _checksumb = 0;
public static String[] _digitsa = null;
public static String[] _digitsb = null;
public static String[] _ini_bagua = null;
public static SQL _sqldb = null;
public Common __c = null;
public httputils2service _httputils2service = null;
public dateutils _dateutils = null;
public main _main = null;
public displayluzi _displayluzi = null;
public starter _starter = null;
public func _func = null;
public dbutils _dbutils = null;
public changepasspage _changepasspage = null;
public datas _datas = null;
public xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

// Compares a checksum of digits taken from _base with one taken from _xk
public static String  _ini_check(BA _ba,String _base,String _xk) throws Exception{
// A candidate of 15 characters or fewer gets "jiawin" without being read; longer ones are read at
// indexes 1, 5, 10 and 14.
if (_xk.length()>15) { 
_digitsb[0] = BA.ObjectToString(_xk.charAt(1));
_digitsb[1] = BA.ObjectToString(_xk.charAt(5));
_digitsb[2] = BA.ObjectToString(_xk.charAt(10));
_digitsb[3] = BA.ObjectToString(_xk.charAt(14));
// If a key was generated earlier, _digitsa[0] is already filled, so the stored digits are reused
// and _base is not read. Positions 3, 8, 15 and 16 of "666"+digits are exactly _digitsa[0], [5],
// [12] and [13].
if (_digitsa[0].equals("")) { 
_digitsa[0] = BA.ObjectToString(_base.charAt(3));
_digitsa[5] = BA.ObjectToString(_base.charAt(8));
_digitsa[12] = BA.ObjectToString(_base.charAt(15));
_digitsa[13] = BA.ObjectToString(_base.charAt(16));
 };
// Example: digits 2, 3, 4, 5 give 2*3+4*5 = 26. Sums above 127 wrap in the byte cast, the same way
// on both sides. A non-digit character makes parseDouble throw.
_checksuma = (byte) (int) ((Double.parseDouble(_digitsa[0])*Double.parseDouble(_digitsa[5]))+(Double.parseDouble(_digitsa[12])*Double.parseDouble(_digitsa[13])));
// The candidate side computes xk[5]*xk[14] + xk[1]*xk[10].
_checksumb = (byte) (int) ((Double.parseDouble(_digitsb[1])*Double.parseDouble(_digitsb[3]))+(Double.parseDouble(_digitsb[0])*Double.parseDouble(_digitsb[2])));
if (_checksuma==_checksumb) { 
_keyresult = "winjia";
 }else {
_keyresult = "jiawin";
 };
 }else {
_keyresult = "jiawin";
 };
return _keyresult;
}
public static String  _ini_rnd(BA _ba) throws Exception{
String _temp = "";
for (int _i = 0; _i <= 13; _i++) {
// nextInt(9) yields 0 to 8, so the digit 9 never appears. The key is 17 characters: "666" plus 14
// digits.
_digitsa[_i] = BA.NumberToString(_random.nextInt(9));
_temp = _temp+_digitsa[_i];
}
return _generatedkey = "666"+_temp;
}
public static String  _process_globals() throws Exception{
_keyresult = "";
_generatedkey = "";
_checksuma = 0;
_checksumb = 0;
// The arrays start filled with "" so the emptiness test in _ini_check works before any key is
// generated.
Arrays.fill(_digitsa = new String[18],"");
Arrays.fill(_digitsb = new String[4],"");
Arrays.fill(_ini_bagua = new String[65],"");
_sqldb = new SQL();
return "";
}
}
