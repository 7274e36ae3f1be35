/*
 * Creates maps.db at schema version 1 with maintable, where each row is one saved map: a file name
 * or page URL, title, icon, color, time value and note, with an auto-incrementing _id.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates maintable, the one table of saved maps.
 */
public class MapDatabaseHelper extends SQLiteOpenHelper {

  public MapDatabaseHelper(Context context) {
    super(context, "maps.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE maintable (_id INTEGER PRIMARY KEY AUTOINCREMENT, FILE_NAME TEXT,"
        + " TITLE TEXT, MAPICON TEXT, COLORID INTEGER, DATETIMEINT INTEGER, NOTE TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change drops every saved map and then rebuilds the empty table through onCreate.
    db.execSQL("DROP TABLE IF EXISTS maintable");
    onCreate(db);
  }
}
