/*
 * Seeds a local SQL database with a fixed schema and its default rows, using static helpers of
 * dbutils. _ini_datafile is the entry point. For each table it builds a Map of column name to
 * column type, calls _createtable, and then calls the matching fill method. Each fill method
 * builds a one-element List holding one Map of column values and passes it to _insertmaps, so
 * every row costs one insert call. Nothing here catches exceptions, so a failure stops the
 * sequence and leaves the earlier tables already created and filled.
 */
package evrobex.du89;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class datas {
	/**
	 * Single connection shared by every method here. Each create and insert call reads it from
	 * this static field instead of taking it as a parameter.
	 */
	public static SQL database = null;
	/**
	 * Shared module instance. Every fill method calls dbutils through its _dbutils field, which
	 * stays null: the subs called through it are static.
	 */
	private static datas mostCurrent = new datas();
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public displayluzi _displayluzi = null;
	public starter _starter = null;
	public func _func = null;
	public dbutils _dbutils = null;
	public changepasspage _changepasspage = null;
	public ini _ini = null;
	public xuiviewsutils _xuiviewsutils = null;
	/**
	 * A code module has no instance to hand out, so this always throws. Callers use the static
	 * methods instead.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Writes the Lastbets rows one insert at a time, each with Lastbet 0.
	 */
	public static String  _fill_lastbets(BA ba) throws Exception{
		// The bound is inclusive, so IDs run from 0 through 70, giving 71 rows. This table starts
		// at 0, while the other tables here start at 1.
		for (int index = 0;index <= 70;index++)
		{
		fillLastbetRow(ba,"t_Lastbets", index);
		}
		return "";
	}
	/**
	 * Writes the single t_zhangma row: ID 1, ZF2long 0 and zhuma2 1. The table must already exist,
	 * and _ini_datafile creates it just before calling this.
	 */
	public static String  _fill_zhangma(BA ba) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(1));
		_record.Put((Object)("ZF2long"),(Object)(0));
		_record.Put((Object)("zhuma2"),(Object)(1));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,"t_zhangma",_data);
		return "";
	}
	/**
	 * Writes the one default t_Choises row with Level 1, Flag "T" and TIME 0.
	 */
	public static String  fillChoises(BA ba) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(1));
		_record.Put((Object)("Methods"),(Object)("BGJG"));
		_record.Put((Object)("Level"),(Object)(1));
		_record.Put((Object)("Reference"),(Object)("BBB"));
		_record.Put((Object)("Flag"),(Object)("T"));
		_record.Put((Object)("TIME"),(Object)(0));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,"t_Choises",_data);
		return "";
	}
	/**
	 * Writes the single T_KEY row with zero hand counters, Flag "T" and fixed text values for
	 * Username, Password, Token and YaoQinMa.
	 */
	public static String  fillKey(BA ba) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(1));
		_record.Put((Object)("UNums"),(Object)(0));
		_record.Put((Object)("Flag"),(Object)("T"));
		_record.Put((Object)("WINHands"),(Object)(0));
		_record.Put((Object)("LostHands"),(Object)(0));
		// NumberFormat pads to at least 3 integer digits with no fraction digits, so 1 becomes the
		// text "001".
		_record.Put((Object)("vipID"),(Object)(Common.NumberFormat(1,3,0)));
		_record.Put((Object)("Username"),(Object)("123456789"));
		_record.Put((Object)("Password"),(Object)("987654321"));
		_record.Put((Object)("Token"),(Object)("YOUR_TOKEN"));
		_record.Put((Object)("YaoQinMa"),(Object)("987654321"));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,"T_KEY",_data);
		return "";
	}
	/**
	 * Writes the one T_LuDan row: empty strings for every text column, and the string "0" for the
	 * four WIN and LOST counters.
	 */
	public static String  fillLuDan(BA ba) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(1));
		_record.Put((Object)("DaLuBPS"),(Object)(""));
		_record.Put((Object)("DaYanZaiBPS"),(Object)(""));
		_record.Put((Object)("XiaoLuBPS"),(Object)(""));
		_record.Put((Object)("JiaYouLuBPS"),(Object)(""));
		_record.Put((Object)("D31ZF"),(Object)(""));
		_record.Put((Object)("D22ZF"),(Object)(""));
		_record.Put((Object)("D40ZF"),(Object)(""));
		_record.Put((Object)("DDXJ3"),(Object)(""));
		_record.Put((Object)("DDXJ2"),(Object)(""));
		_record.Put((Object)("DDXJ4"),(Object)(""));
		_record.Put((Object)("WIN"),(Object)("0"));
		_record.Put((Object)("WINS"),(Object)("0"));
		_record.Put((Object)("LOST"),(Object)("0"));
		_record.Put((Object)("LOSTS"),(Object)("0"));
		_record.Put((Object)("TIME"),(Object)(""));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,"T_LuDan",_data);
		return "";
	}
	/**
	 * Writes 22 rows to t_ShenJin, with ID and Hand both running from 1 to 22 and Bet climbing
	 * from 1 to 20. Hands 1 to 4 bet 1, hands 5 to 8 bet 2, and hand 22 bets 20.
	 */
	public static String  _fillt_shenjin(BA ba) throws Exception{
		fillShenjinRow(ba,"t_ShenJin", 1,1,1);
		fillShenjinRow(ba,"t_ShenJin", 2,2,1);
		fillShenjinRow(ba,"t_ShenJin", 3,3,1);
		fillShenjinRow(ba,"t_ShenJin", 4,4,1);
		fillShenjinRow(ba,"t_ShenJin", 5,5,2);
		fillShenjinRow(ba,"t_ShenJin", 6,6,2);
		fillShenjinRow(ba,"t_ShenJin", 7,7,2);
		fillShenjinRow(ba,"t_ShenJin", 8,8,2);
		fillShenjinRow(ba,"t_ShenJin", 9,9,3);
		fillShenjinRow(ba,"t_ShenJin", 10,10,3);
		fillShenjinRow(ba,"t_ShenJin", 11,11,4);
		fillShenjinRow(ba,"t_ShenJin", 12,12,4);
		fillShenjinRow(ba,"t_ShenJin", 13,13,5);
		fillShenjinRow(ba,"t_ShenJin", 14,14,6);
		fillShenjinRow(ba,"t_ShenJin", 15,15,7);
		fillShenjinRow(ba,"t_ShenJin", 16,16,8);
		fillShenjinRow(ba,"t_ShenJin", 17,17,9);
		fillShenjinRow(ba,"t_ShenJin", 18,18,10);
		fillShenjinRow(ba,"t_ShenJin", 19,19,11);
		fillShenjinRow(ba,"t_ShenJin", 20,20,13);
		fillShenjinRow(ba,"t_ShenJin", 21,21,16);
		fillShenjinRow(ba,"t_ShenJin", 22,22,20);
		return "";
	}
	/**
	 * Uses the same row layout as t_ShenJin but a shorter, steeper ladder of 13 rows. Bet goes 1,
	 * 1, 1, 2, 2, 3, 4, 6, 8, 12, 16, 22, 30, so hand 13 bets 30.
	 */
	public static String  _fillt_shenjin1(BA ba) throws Exception{
		fillShenjinRow(ba,"t_ShenJin1", 1,1,1);
		fillShenjinRow(ba,"t_ShenJin1", 2,2,1);
		fillShenjinRow(ba,"t_ShenJin1", 3,3,1);
		fillShenjinRow(ba,"t_ShenJin1", 4,4,2);
		fillShenjinRow(ba,"t_ShenJin1", 5,5,2);
		fillShenjinRow(ba,"t_ShenJin1", 6,6,3);
		fillShenjinRow(ba,"t_ShenJin1", 7,7,4);
		fillShenjinRow(ba,"t_ShenJin1", 8,8,6);
		fillShenjinRow(ba,"t_ShenJin1", 9,9,8);
		fillShenjinRow(ba,"t_ShenJin1", 10,10,12);
		fillShenjinRow(ba,"t_ShenJin1", 11,11,16);
		fillShenjinRow(ba,"t_ShenJin1", 12,12,22);
		fillShenjinRow(ba,"t_ShenJin1", 13,13,30);
		return "";
	}
	/**
	 * Writes the single T_tempCards row with all six card slots and the Bank, Play and Tie
	 * counters at 0. _ini_datafile neither calls this method nor creates T_tempCards.
	 */
	public static String  fillTempCards(BA ba) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(1));
		_record.Put((Object)("Bcard1"),(Object)(0));
		_record.Put((Object)("Bcard2"),(Object)(0));
		_record.Put((Object)("Bcard3"),(Object)(0));
		_record.Put((Object)("Pcard1"),(Object)(0));
		_record.Put((Object)("Pcard2"),(Object)(0));
		_record.Put((Object)("Pcard3"),(Object)(0));
		_record.Put((Object)("Bank"),(Object)(0));
		_record.Put((Object)("Play"),(Object)(0));
		_record.Put((Object)("Tie"),(Object)(0));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,"T_tempCards",_data);
		return "";
	}
	/**
	 * Writes 24 rows with ID and Hand running from 1 to 24. From hand 7 on, each Bet is roughly a
	 * third larger than the one before: for example 151, then 200, then 265, ending at 816 for
	 * hand 24.
	 */
	public static String  fillZhuma(BA ba) throws Exception{
		// "t_ZHUMA" differs in case from the "T_ZHUMA" passed to _createtable. SQLite matches
		// table names case-insensitively, so both names refer to the same table.
		fillShenjinRow(ba,"t_ZHUMA", 1,1,1);
		fillShenjinRow(ba,"t_ZHUMA", 2,2,2);
		fillShenjinRow(ba,"t_ZHUMA", 3,3,2);
		fillShenjinRow(ba,"t_ZHUMA", 4,4,3);
		fillShenjinRow(ba,"t_ZHUMA", 5,5,4);
		fillShenjinRow(ba,"t_ZHUMA", 6,6,5);
		fillShenjinRow(ba,"t_ZHUMA", 7,7,7);
		fillShenjinRow(ba,"t_ZHUMA", 8,8,9);
		fillShenjinRow(ba,"t_ZHUMA", 9,9,12);
		fillShenjinRow(ba,"t_ZHUMA", 10,10,16);
		fillShenjinRow(ba,"t_ZHUMA", 11,11,21);
		fillShenjinRow(ba,"t_ZHUMA", 12,12,28);
		fillShenjinRow(ba,"t_ZHUMA", 13,13,37);
		fillShenjinRow(ba,"t_ZHUMA", 14,14,49);
		fillShenjinRow(ba,"t_ZHUMA", 15,15,65);
		fillShenjinRow(ba,"t_ZHUMA", 16,16,86);
		fillShenjinRow(ba,"t_ZHUMA", 17,17,114);
		fillShenjinRow(ba,"t_ZHUMA", 18,18,151);
		fillShenjinRow(ba,"t_ZHUMA", 19,19,200);
		fillShenjinRow(ba,"t_ZHUMA", 20,20,265);
		fillShenjinRow(ba,"t_ZHUMA", 21,21,351);
		fillShenjinRow(ba,"t_ZHUMA", 22,22,465);
		fillShenjinRow(ba,"t_ZHUMA", 23,23,616);
		fillShenjinRow(ba,"t_ZHUMA", 24,24,816);
		return "";
	}
	// Creates every table and fills it with its default rows.
	public static String  _ini_datafile(BA ba) throws Exception{
		// The keys that fillKey puts must name columns declared in this map, because _insertmaps
		// writes each map key into the column of that name.
		Map fields = new Map();
		fields.Initialize();
		fields.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		fields.Put((Object)("UNums"),(Object)(mostCurrent._dbutils._db_integer));
		fields.Put((Object)("Flag"),(Object)(mostCurrent._dbutils._db_blob));
		fields.Put((Object)("WINHands"),(Object)(mostCurrent._dbutils._db_integer));
		fields.Put((Object)("LostHands"),(Object)(mostCurrent._dbutils._db_integer));
		fields.Put((Object)("vipID"),(Object)(mostCurrent._dbutils._db_integer));
		fields.Put((Object)("Username"),(Object)(mostCurrent._dbutils._db_text));
		fields.Put((Object)("Password"),(Object)(mostCurrent._dbutils._db_text));
		fields.Put((Object)("Token"),(Object)(mostCurrent._dbutils._db_text));
		fields.Put((Object)("YaoQinMa"),(Object)(mostCurrent._dbutils._db_text));
		// Each table has to exist before its fill method inserts into it, so every create call
		// here comes before its fill call.
		mostCurrent._dbutils._createtable(ba,datas.database,"T_KEY",fields,"");
		fillKey(ba);
		Map fieldsld = new Map();
		fieldsld.Initialize();
		fieldsld.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsld.Put((Object)("DaLuBPS"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("DaYanZaiBPS"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("XiaoLuBPS"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("JiaYouLuBPS"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("D31ZF"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("D22ZF"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("D40ZF"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("DDXJ3"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("DDXJ2"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("DDXJ4"),(Object)(mostCurrent._dbutils._db_text));
		fieldsld.Put((Object)("WIN"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsld.Put((Object)("WINS"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsld.Put((Object)("LOST"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsld.Put((Object)("LOSTS"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsld.Put((Object)("TIME"),(Object)(mostCurrent._dbutils._db_integer));
		mostCurrent._dbutils._createtable(ba,datas.database,"T_LuDan",fieldsld,"");
		fillLuDan(ba);
		Map FieldsZm = new Map();
		FieldsZm.Initialize();
		FieldsZm.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsZm.Put((Object)("Hand"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsZm.Put((Object)("Bet"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsZm.Put((Object)("Flag"),(Object)(mostCurrent._dbutils._db_blob));
		FieldsZm.Put((Object)("Tnum"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsZm.Put((Object)("Fnum"),(Object)(mostCurrent._dbutils._db_integer));
		mostCurrent._dbutils._createtable(ba,datas.database,"T_ZHUMA",FieldsZm,"");
		fillZhuma(ba);
		// t_ShenJin, t_ShenJin1 and T_ZHUMA declare the same six columns. This lets fillShenjinRow
		// write to any of them by table name.
		Map FieldsSJ = new Map();
		FieldsSJ.Initialize();
		FieldsSJ.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ.Put((Object)("Hand"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ.Put((Object)("Bet"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ.Put((Object)("Flag"),(Object)(mostCurrent._dbutils._db_blob));
		FieldsSJ.Put((Object)("Tnum"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ.Put((Object)("Fnum"),(Object)(mostCurrent._dbutils._db_integer));
		mostCurrent._dbutils._createtable(ba,datas.database,"t_ShenJin",FieldsSJ,"");
		_fillt_shenjin(ba);
		Map FieldsSJ1 = new Map();
		FieldsSJ1.Initialize();
		FieldsSJ1.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ1.Put((Object)("Hand"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ1.Put((Object)("Bet"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ1.Put((Object)("Flag"),(Object)(mostCurrent._dbutils._db_blob));
		FieldsSJ1.Put((Object)("Tnum"),(Object)(mostCurrent._dbutils._db_integer));
		FieldsSJ1.Put((Object)("Fnum"),(Object)(mostCurrent._dbutils._db_integer));
		mostCurrent._dbutils._createtable(ba,datas.database,"t_ShenJin1",FieldsSJ1,"");
		_fillt_shenjin1(ba);
		Map FieldsZ2 = new Map();
		FieldsZ2.Initialize();
		FieldsZ2.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		// Here, and for Level and Lastbet, the type is given as the literal text "int" instead of
		// a dbutils constant. It goes into the map in the same way as the constants.
		FieldsZ2.Put((Object)("ZF2long"),(Object)("int"));
		FieldsZ2.Put((Object)("zhuma2"),(Object)("int"));
		mostCurrent._dbutils._createtable(ba,datas.database,"t_zhangma",FieldsZ2,"");
		_fill_zhangma(ba);
		Map fieldscs = new Map();
		fieldscs.Initialize();
		fieldscs.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		fieldscs.Put((Object)("Methods"),(Object)(mostCurrent._dbutils._db_text));
		fieldscs.Put((Object)("Level"),(Object)("int"));
		fieldscs.Put((Object)("Reference"),(Object)(mostCurrent._dbutils._db_text));
		fieldscs.Put((Object)("Flag"),(Object)(mostCurrent._dbutils._db_text));
		fieldscs.Put((Object)("TIME"),(Object)(mostCurrent._dbutils._db_text));
		mostCurrent._dbutils._createtable(ba,datas.database,"t_Choises",fieldscs,"");
		fillChoises(ba);
		
		Map fieldsLastbets = new Map();
		fieldsLastbets.Initialize();
		fieldsLastbets.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
		fieldsLastbets.Put((Object)("Lastbet"),(Object)("int"));
		// This table is created last, so a failure in any earlier step leaves t_Lastbets absent.
		mostCurrent._dbutils._createtable(ba,datas.database,"t_Lastbets",fieldsLastbets,"");
		_fill_lastbets(ba);
		return "";
	}
	/**
	 * Inserts one row with the given ID and Lastbet 0 into the named table. Each call builds a
	 * fresh List, so the 71 calls from _fill_lastbets make 71 separate inserts.
	 */
	public static String  fillLastbetRow(BA ba,String T_NAME,int ID) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(ID));
		_record.Put((Object)("Lastbet"),(Object)(0));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,T_NAME,_data);
		return "";
	}
	/**
	 * Shared row writer for the three ladder tables. ID, Hand and Bet come from the caller, Flag
	 * is always "T", and the Tnum and Fnum counters start at 0. Every caller here passes the same
	 * value for ID and Hand.
	 */
	public static String  fillShenjinRow(BA ba,String TABLENAME,int ID,int Hand,int Bet) throws Exception{
		List _data = new List();
		 _data.Initialize();
		Map _record = new Map();
		_record.Initialize();
		_record.Put((Object)("ID"),(Object)(ID));
		_record.Put((Object)("Hand"),(Object)(Hand));
		_record.Put((Object)("Bet"),(Object)(Bet));
		_record.Put((Object)("Flag"),(Object)("T"));
		_record.Put((Object)("Tnum"),(Object)(0));
		_record.Put((Object)("Fnum"),(Object)(0));
		_data.Add(_record.getObject());
		mostCurrent._dbutils._insertmaps(ba,datas.database,TABLENAME,_data);
		return "";
	}
	/**
	 * Only constructs the SQL object, so database is not open after this. It has to be initialized
	 * on a file before _ini_datafile or any fill method runs.
	 */
	public static String  _process_globals() throws Exception{
		database = new SQL();
		return "";
	}
}
