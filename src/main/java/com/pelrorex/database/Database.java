/*
 * Stores content rows, categories, favourites, watch-later items and live rows in one SQLite file
 * reached through a single shared instance. The first getInstance opens the file writable through
 * the inner SQLiteOpenHelper. That helper runs onCreate for a new file and onUpgrade when the
 * stored version is older than 2. Insert methods map their string arguments onto columns. Query
 * methods return open cursors that the caller must close. deleteDB removes the file and resets the
 * shared instance, so a later getInstance starts again from onCreate.
 */
package com.pelrorex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class Database {
	private SQLiteDatabase database = null;
	/**
	 * This is the file name inside the app's database directory. Changing it makes the app open a
	 * different, empty file.
	 */
	public static final String DATABASE_NAME = "ObviliaSportsDatabase";
	/**
	 * The field is null before the first getInstance and again after deleteDB succeeds.
	 */
	public static Database data = null;

	/**
	 * Table names are concatenated straight into SQL, so they must stay valid SQLite identifiers.
	 */
	private static final String  CONTENT_TABLE = "content";
	private static final String  CATEGORY_TABLE ="category";
	private static final String  FAV_TABLE = "favourite";
	private static final String  WATCH_LATER_TABLE = "watch_later";
	private static final String  LIVE_CONTENT = "liveContent";

	/**
	 * Several tables share these column names. Under SQLite's affinity rules every VARCHAR and
	 * VARCHAR2 column below has TEXT affinity, and the length in brackets is not enforced. As a
	 * result, rating and views are stored and returned as text.
	 */
	private static final String UID = "uid";
	private static final String TITLE = "title";
	private static final String DESC = "description";
	private static final String IMG1 = "imageUrl1";
	private static final String IMG2 = "imageUrl2";
	private static final String IMG3 = "imageUrl3";
	private static final String URL2G = "url2g";
	private static final String URL3G = "url3g";
	private static final String MEDIA_ALLOW = "mediaAllow";
	private static final String MEDIA_DENY = "mediaDeny";
	private static final String DVRID = "dvrid";
	private static final String RATING= "rating";
	private static final String VIEWS= "views";
	private static final String  MEDIA_STATUS ="mediaStatus";
	private static final String  CATEGORY_URL ="categoryUrl";
	private static final String CATE_PARENT ="contentParent";


	private Database(Context context) {
		// The version passed here decides whether onUpgrade runs for an existing file.
		// getWritableDatabase throws if the file cannot be opened.
		SQLite dbobj = new SQLite(context, DATABASE_NAME, null, 2);
		database = dbobj.getWritableDatabase();
	}

	/**
	 * Only the Context from the first call is used. Later calls return the existing instance and
	 * ignore their argument.
	 */
	public static Database getInstance(Context context) {
		if (data == null) {
			data = new Database(context);
		}
		return data;
	}


	/**
	 * The helper calls onCreate only when the file does not exist yet. It calls onUpgrade when the
	 * file's stored version is below the version given in the constructor.
	 */
	class SQLite extends SQLiteOpenHelper {

		public SQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// content and liveContent have identical columns. Both include contentParent, which
			// the other three tables lack.
			db.execSQL("CREATE TABLE "+CONTENT_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID +" VARCHAR2(500)," 
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200)," 
					+VIEWS+" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200),"
					+CATE_PARENT+" VARCHAR2(100)"
					+")");

			db.execSQL("CREATE TABLE "+LIVE_CONTENT+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID+" VARCHAR2(500)," 
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW +" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200)," 
					+VIEWS +" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200)," 
					+CATE_PARENT+" VARCHAR2(100)"
					+")");

			// category has no uid column but has a categoryUrl column. Its rows are told apart
			// only by the automatic _id.
			db.execSQL("CREATE TABLE "+CATEGORY_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+CATEGORY_URL+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");

			// uid is NOT NULL UNIQUE here and in watch_later. An insert with a repeated or null
			// uid is rejected, and SQLiteDatabase.insert reports that by returning -1 rather than
			// throwing.
			db.execSQL("CREATE TABLE "+FAV_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID + " VARCHAR2(500) NOT NULL UNIQUE,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200),"
					+VIEWS+" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");

			db.execSQL("CREATE TABLE "+WATCH_LATER_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID + " VARCHAR2(500) NOT NULL UNIQUE,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200),"
					+VIEWS+" VARCHAR(200),"  
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Only content, category and liveContent are dropped, so their rows are lost on
			// upgrade. favourite and watch_later are not dropped. The drops must come before the
			// CREATE statements below, which have no IF NOT EXISTS.
			db.execSQL("DROP TABLE IF EXISTS "+CONTENT_TABLE);
			db.execSQL("DROP TABLE IF EXISTS "+CATEGORY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS "+LIVE_CONTENT);

			db.execSQL("CREATE TABLE "+CONTENT_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID +" VARCHAR2(500)," 
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200)," 
					+VIEWS+" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200),"
					+CATE_PARENT+" VARCHAR2(100)"
					+")");

			db.execSQL("CREATE TABLE "+LIVE_CONTENT+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID+" VARCHAR2(500)," 
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW +" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200)," 
					+VIEWS +" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200)," 
					+CATE_PARENT+" VARCHAR2(100)"
					+")");

			db.execSQL("CREATE TABLE "+CATEGORY_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+CATEGORY_URL+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");

			db.execSQL("CREATE TABLE "+FAV_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID + " VARCHAR2(500) NOT NULL UNIQUE,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200),"
					+VIEWS+" VARCHAR(200)," 
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");

			db.execSQL("CREATE TABLE "+WATCH_LATER_TABLE+"("
					+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+UID + " VARCHAR2(500) NOT NULL UNIQUE,"
					+TITLE+" VARCHAR2(500)," 
					+DESC+" VARCHAR2(500)," 
					+IMG1+" VARCHAR2(500)," 
					+IMG2+" VARCHAR2(500)," 
					+IMG3+" VARCHAR2(500)," 
					+URL2G+" VARCHAR2(500)," 
					+URL3G+" VARCHAR2(500)," 
					+MEDIA_ALLOW+" VARCHAR2(500)," 
					+MEDIA_DENY+" VARCHAR2(500)," 
					+DVRID+" VARCHAR(200)," 
					+RATING+" VARCHAR(200),"
					+VIEWS+" VARCHAR(200),"  
					+MEDIA_STATUS+" VARCHAR(200)"
					+")");
		}
	}

	/**
	 * catName goes into contentParent, the column getContent filters on. The insert result is
	 * discarded, so a failed insert leaves no trace. A null argument stores SQL NULL in its
	 * column.
	 */
	public void insertContent(String catName,String uid,String title,String desc, String imageurl1,String imageurl2,String imageurl3,
			String url2g,String url3g,String mediaAllow,String mediaDeny,String dvrid,String rating,String views,String status)
	{
		ContentValues value = new ContentValues();
		value.put(CATE_PARENT, catName);
		value.put(UID, uid);
		value.put(TITLE, title);
		value.put(DESC, desc);
		value.put(IMG1, imageurl1);
		value.put(IMG2, imageurl2);
		value.put(IMG3, imageurl3);
		value.put(URL2G, url2g);
		value.put(URL3G, url3g);
		value.put(MEDIA_ALLOW, mediaAllow);
		value.put(MEDIA_DENY, mediaDeny);
		value.put(DVRID, dvrid);
		value.put(RATING, rating);
		value.put(VIEWS,views);
		value.put(MEDIA_STATUS, status);
		database.insert(CONTENT_TABLE, null, value);
	}

	/**
	 * Returns the new row's _id, or -1 when the insert fails. For example, favouriting a uid that
	 * is already present returns -1 because of the UNIQUE constraint.
	 */
	public long insertFav(String uid,String title ,String desc,String imageurl1,String imageurl2,String imageurl3,
			String url2g,String url3g,String mediaAllow,String mediaDeny,String dvrid,String rating,String views,String status)
	{
		ContentValues value = new ContentValues();
		value.put(UID, uid);
		value.put(TITLE, title);
		value.put(DESC, desc);
		value.put(IMG1, imageurl1);
		value.put(IMG2, imageurl2);
		value.put(IMG3, imageurl3);
		value.put(URL2G, url2g);
		value.put(URL3G, url3g);
		value.put(MEDIA_ALLOW, mediaAllow);
		value.put(MEDIA_DENY, mediaDeny);
		value.put(DVRID, dvrid);
		value.put(RATING, rating);
		value.put(VIEWS, views);
		value.put(MEDIA_STATUS, status);
		return database.insert(FAV_TABLE, null, value);
	}

	/**
	 * Returns the new _id, or -1 on failure, under the same uid rules as insertFav but against
	 * watch_later.
	 */
	public long insertWatchLater(String uid,String title ,String desc,String imageurl1,String imageurl2,String imageurl3,
			String url2g,String url3g,String mediaAllow,String mediaDeny,String dvrid,String rating,String views,String status)
	{
		ContentValues value = new ContentValues();
		value.put(UID, uid);
		value.put(TITLE, title);
		value.put(DESC, desc);
		value.put(IMG1, imageurl1);
		value.put(IMG2, imageurl2);
		value.put(IMG3, imageurl3);
		value.put(URL2G, url2g);
		value.put(URL3G, url3g);
		value.put(MEDIA_ALLOW, mediaAllow);
		value.put(MEDIA_DENY, mediaDeny);
		value.put(DVRID, dvrid);
		value.put(RATING, rating);
		value.put(VIEWS, views);
		value.put(MEDIA_STATUS, status);
		return database.insert(WATCH_LATER_TABLE, null, value);

	}

	/**
	 * Takes the same arguments as insertContent but writes into liveContent. These are the rows
	 * that isLive, getLive and getDvrid read.
	 */
	public void insertLive(String catName,String uid,String title,String desc, String imageurl1,String imageurl2,String imageurl3,
			String url2g,String url3g,String mediaAllow,String mediaDeny,String dvrid,String rating,String views,String status)
	{
		ContentValues value = new ContentValues();
		value.put(CATE_PARENT, catName);
		value.put(UID, uid);
		value.put(TITLE, title);
		value.put(DESC, desc);
		value.put(IMG1, imageurl1);
		value.put(IMG2, imageurl2);
		value.put(IMG3, imageurl3);
		value.put(URL2G, url2g);
		value.put(URL3G, url3g);
		value.put(MEDIA_ALLOW, mediaAllow);
		value.put(MEDIA_DENY, mediaDeny);
		value.put(DVRID, dvrid);
		value.put(RATING, rating);
		value.put(VIEWS, views);
		value.put(MEDIA_STATUS, status);
		database.insert(LIVE_CONTENT, null, value);
	}

	/**
	 * No uid is stored, so a repeated call adds a second row with the same values.
	 */
	public void insertCategory(String title,String desc, String imageurl1,String imageurl2,String imageurl3,
			String categoryUrl,String mediaAllow,String mediaDeny,String status)
	{
		ContentValues value = new ContentValues();
		value.put(TITLE, title);
		value.put(DESC, desc);
		value.put(IMG1, imageurl1);
		value.put(IMG2, imageurl2);
		value.put(IMG3, imageurl3);
		value.put(CATEGORY_URL, categoryUrl);
		value.put(MEDIA_ALLOW, mediaAllow);
		value.put(MEDIA_DENY, mediaDeny);
		value.put(MEDIA_STATUS, status);
		database.insert(CATEGORY_TABLE, null, value);
	}

	public Cursor getContent(String catName)
	{
		// catName is bound as a parameter. String.valueOf turns null into the text "null", so
		// getContent(null) matches rows whose contentParent is the word "null", not rows holding
		// SQL NULL.
		return (database.rawQuery("SELECT * FROM " + CONTENT_TABLE+ " WHERE "+CATE_PARENT+"=?;", new String[]{String.valueOf(catName)}));
	}

	public Cursor getFav()
	{
		// The caller owns the returned cursor and must close it. An empty table gives a cursor on
		// which moveToFirst returns false.
		return (database.rawQuery("SELECT * FROM " + FAV_TABLE, null));
	}
	public Cursor getWatchLater()
	{
		return (database.rawQuery("SELECT * FROM " + WATCH_LATER_TABLE, null));
	}

	public Cursor getCategory()
	{
		return (database.rawQuery("SELECT * FROM " + CATEGORY_TABLE, null));
	}

	public Cursor getDvrid()
	{
		// SQLite matches identifiers without regard to case, so DVRID selects the dvrid column.
		// The cursor holds only that one column.
		return (database.rawQuery("SELECT DVRID FROM " + LIVE_CONTENT, null));
	}

	/**
	 * table is concatenated into the SQL, so it must be an existing table name or rawQuery throws.
	 * The result is true when at least one row exists. The finally block closes the cursor even if
	 * moveToFirst throws.
	 */
	public boolean checkData(String table)
	{
		boolean flag=false;
		Cursor cursor = database.rawQuery("SELECT * FROM " + table, null);
		try {
			if(cursor.moveToFirst()){
				flag= true;
			} else {
				flag = false;
			}
		} finally {
			cursor.close();
		}
		return flag;
	}

	/**
	 * This performs the same row-exists check as checkData(LIVE_CONTENT).
	 */
	public boolean isLive()
	{
		boolean flag=false;
		Cursor cursor = database.rawQuery("SELECT * FROM " + LIVE_CONTENT+";", null);
		try {
			if(cursor.moveToFirst()){
				flag= true;
			} else {
				flag = false;
			}
		} finally {
			cursor.close();
		}
		return flag;
	}

	public Cursor getLive()
	{	
		return (database.rawQuery("SELECT * FROM " + LIVE_CONTENT+";", null));
	}

	public int deleteFav(String uid)
	{
		// uid is unique in this table, so the result is 0 or 1. A null uid is bound as the text
		// "null" and matches nothing, because the column forbids NULL.
		return (database.delete(FAV_TABLE,UID+"= ?", new String[]{String.valueOf(uid)}));
	}

	public int deleteWatchLater(String uid)
	{
		// Removes at most one row, by the same uid rules as deleteFav.
		return (database.delete(WATCH_LATER_TABLE,UID+"= ?", new String[]{String.valueOf(uid)}));
	}

	/**
	 * Closes the database, deletes its own file with its journal files and clears the shared
	 * instance. The next getInstance then creates a fresh file through onCreate.
	 */
	public void deleteDB(){
		try{
			// The path comes from the open connection, so it names the actual file even though
			// only DATABASE_NAME was given.
			File db_path = new File(database.getPath());
			database.close();
			// deleteDatabase reports failure by returning false, not by throwing, so that result
			// is only printed.
			System.out.println(""+SQLiteDatabase.deleteDatabase(db_path));
			data=null;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
