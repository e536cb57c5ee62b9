/*
 * Keeps speaker accounts in the "yassin" SQLite database and reads and updates item tables whose
 * names the caller passes in. A speaker is found by name, family name and position. The same three
 * values joined by underscores name the tables tied to that speaker, and deleteAccount drops those
 * tables. Every public method fetches a fresh readable or writable database and stores it in dbase
 * before use. Rows are mapped to objects by column position, not by column name.
 */
package dz.ito.saykoran;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SpeakerHelper extends SQLiteOpenHelper {
	/**
	 * Last database handle obtained; onCreate sets it to the database being created and each
	 * public method reassigns it.
	 */
	private SQLiteDatabase dbase;
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "yassin";
	private static final String TABLE_SPEAKER = "speakertable";
	private static final String TABLE_QURANITEM = "quranItem";

	/**
	 * Autoincrement primary key, column 0 of the speaker table, which the readers skip.
	 */
	private static final String KEY_ID = "sid";

	private static final String KEY_NAME = "name";

	private static final String KEY_FAMILYNAME = "familyname";

	private static final String KEY_USERNAME = "username";

	private static final String KEY_PASSWORD = "password";

	private static final String KEY_COUNTRY = "country";

	private static final String KEY_SEX = "sex";

	private static final String KEY_AGE = "age";

	private static final String KEY_PHONEMODEL = "phonemodel";

	private static final String KEY_POSITION = "position";

	private static final String KEY_TYPE = "type";

	/**
	 * KEY_TITLE, KEY_CHECKED and KEY_TIME name columns of the caller-named item tables, which this
	 * class does not create; updates match rows by title.
	 */
	private static final String KEY_TITLE = "title";

	private static final String KEY_CHECKED = "checked";

	private static final String KEY_TIME = "time";

	private static final String KEY_ID1 = "qid";

	public SpeakerHelper(Context context) {
		// Raising DATABASE_VERSION makes onUpgrade run, which drops the tables and loses all
		// stored speakers.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		dbase = db;
		// The column order here fixes the cursor indexes 1 to 9 used by getAllSpeaker and
		// getSpeaker, so inserting a column shifts every later index.
		String creatSpeakerTable = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_SPEAKER + " ( " + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME
				+ " TEXT, " + KEY_FAMILYNAME + " TEXT, " + KEY_USERNAME
				+ " TEXT, " + KEY_PASSWORD + " TEXT, " + KEY_COUNTRY
				+ " TEXT, " + KEY_SEX + " TEXT, " + KEY_AGE + " TEXT, "
				+ KEY_PHONEMODEL + " TEXT, " + KEY_POSITION + " TEXT)";

		db.execSQL(creatSpeakerTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the speaker table is rebuilt by the onCreate call below.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPEAKER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QURANITEM);
		onCreate(db);
	}

	/**
	 * Wraps a table name in double quotes and doubles inner quotes so it forms one SQL identifier,
	 * e.g. a"b becomes "a""b"; a null name becomes "null".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	public void setQuranItemChecked(String tableName, String title) {
		this.dbase = this.getWritableDatabase();
		ContentValues datavalues = new ContentValues();
		// The flag is stored as the text "1"; every row with a matching title is updated, and none
		// if no title matches.
		datavalues.put(KEY_CHECKED, "1");
		dbase.update(quoteIdentifier(tableName), datavalues, KEY_TITLE + " = ?",
				new String[] { String.valueOf(title) });
	}

	public void setQuranItemTime(String tableName, String title, String time) {
		this.dbase = this.getWritableDatabase();
		ContentValues datavalues = new ContentValues();
		// Same title match as setQuranItemChecked, writing the time text unchanged.
		datavalues.put(KEY_TIME, time);
		dbase.update(quoteIdentifier(tableName), datavalues, KEY_TITLE + " = ?",
				new String[] { String.valueOf(title) });
	}

	public void deleteAccount(String pname, String pfamilyname, String pposition) {
		// For name x, family name y and position 1 the names are x_y_1, x_y_1_reader, x_y_1_order,
		// x_y_1_numbers and x_y_1_noises.
		String deletespeaker = pname + "_" + pfamilyname + "_" + pposition;
		String readerTable = pname + "_" + pfamilyname + "_" + pposition + "_reader";
		String orderTable = pname + "_" + pfamilyname + "_" + pposition + "_order";
		String numbersTable = pname + "_" + pfamilyname + "_" + pposition + "_numbers";
		String noisesTable = pname + "_" + pfamilyname + "_" + pposition + "_noises";
		this.dbase = this.getWritableDatabase();

		// All three columns must match for a row to be deleted; the DROP TABLE IF EXISTS
		// statements below do not fail when a table was never made.
		dbase.delete(TABLE_SPEAKER, KEY_NAME + " = ?" + " AND " + KEY_FAMILYNAME + " = ?" + " AND "
				+ KEY_POSITION + " = ?",
				new String[] { String.valueOf(pname), String.valueOf(pfamilyname), String.valueOf(pposition) });
		dbase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(deletespeaker));
		dbase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(readerTable));
		dbase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(orderTable));
		dbase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(numbersTable));
		dbase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(noisesTable));

	}

	public List<Speaker> getAllSpeaker() {
		List<Speaker> speakerList = new ArrayList<Speaker>();
		// selcet all query
		String selectall = "SELECT  * FROM " + TABLE_SPEAKER;
		dbase = this.getReadableDatabase();
		// SELECT * returns columns in the order set by onCreate, which the indexes below depend
		// on.
		Cursor cursor = dbase.rawQuery(selectall, null);
		// moveToFirst is false on an empty table, so the result is then an empty list.
		if (cursor.moveToFirst()) {
			do {
				Speaker s = new Speaker();
				s.setName(cursor.getString(1));
				s.setFamilyName(cursor.getString(2));
				s.setUserName(cursor.getString(3));
				s.setPassWord(cursor.getString(4));
				s.setCountry(cursor.getString(5));
				s.setSex(cursor.getString(6));
				s.setAge(cursor.getString(7));
				s.setPhoneModel(cursor.getString(8));
				s.setPosition(cursor.getString(9));
				speakerList.add(s);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return speakerList;
	}

	public List<QuranItem> getAllQuranItem(String tableName) {
		List<QuranItem> quranItemList = new ArrayList<QuranItem>();
		// selcet all query
		String selectall = "SELECT  * FROM " + quoteIdentifier(tableName);
		dbase = this.getReadableDatabase();
		Cursor cursor = dbase.rawQuery(selectall, null);
		if (cursor.moveToFirst()) {
			do {
				QuranItem i = new QuranItem();
				i.setTitle(cursor.getString(1));
				i.setChecked(cursor.getString(2));
				i.setType(cursor.getString(3));
				i.setTime(cursor.getString(4));
				i.setWordToSend(cursor.getString(5));
				quranItemList.add(i);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return quranItemList;
	}

	public QuranItem getQuranItem(String tableName, String title) {
		// Never returns null: with no matching row the fields keep their defaults, and with
		// several matches the last row's values win.
		QuranItem i = new QuranItem();
		String query = "SELECT  * FROM " + quoteIdentifier(tableName) + " WHERE " + KEY_TITLE
				+ " = ?";

		dbase = this.getReadableDatabase();
		Cursor cursor = dbase.rawQuery(query, new String[] { String.valueOf(title) });
		if (cursor.moveToFirst()) {
			do {
				i.setTitle(cursor.getString(1));
				i.setChecked(cursor.getString(2));
				i.setType(cursor.getString(3));
				i.setTime(cursor.getString(4));
				i.setWordToSend(cursor.getString(5));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return i;
	}

	public Speaker getSpeaker(String pname, String pfamilyname, String pposition) {
		// As in getQuranItem, with no match this returns an empty Speaker, and with several
		// matches the last row wins.
		Speaker s = new Speaker();
		String query = "SELECT  * FROM " + TABLE_SPEAKER + " WHERE " + KEY_NAME
				+ " = ?" + " AND " + KEY_FAMILYNAME + " = ?"
				+ " AND " + KEY_POSITION + " = ?";

		dbase = this.getReadableDatabase();
		Cursor cursor = dbase.rawQuery(query, new String[] { String.valueOf(pname),
				String.valueOf(pfamilyname), String.valueOf(pposition) });
		if (cursor.moveToFirst()) {
			do {

				s.setName(cursor.getString(1));
				s.setFamilyName(cursor.getString(2));
				s.setUserName(cursor.getString(3));
				s.setPassWord(cursor.getString(4));
				s.setCountry(cursor.getString(5));
				s.setSex(cursor.getString(6));
				s.setAge(cursor.getString(7));
				s.setPhoneModel(cursor.getString(8));
				s.setPosition(cursor.getString(9));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return s;
	}
}
