package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's database adapter: the screens keep one and read and write maintable through database.
 */
public final class MapDatabase {

  public final Context context;

  public SQLiteDatabase database;

  public MapDatabase(Context context) {
    this.context = context;
  }

  /** Opens the writable database of MapDatabaseHelper into database. */
  public final void open() {
    // Each call builds a new helper and replaces database, so open() must run before database is
    // read.
    database = new MapDatabaseHelper(context).getWritableDatabase();
  }
}
