package androidx.activity.result;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.MapDatabaseHelper;

/**
 * The app's database adapter: the screens keep one and read and write maintable through database.
 */
public final class c_2 {

  public final Context context;

  public SQLiteDatabase database;

  public c_2(Context context) {
    this.context = context;
  }

  /** Opens the writable database of MapDatabaseHelper into database. */
  public final void H() {
    database = new MapDatabaseHelper(context).getWritableDatabase();
  }
}
