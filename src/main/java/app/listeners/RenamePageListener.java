/*
 * Renames a saved page from a dialog. It opens its own writable MapDatabaseHelper on the
 * application context and updates TITLE in the maintable row whose _id is the id of activity.maps
 * at position. It then closes the helper and reloads the activity's list. An empty trimmed name
 * only shows a toast, but the helper is still closed and the list still reloaded.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.database.MapDatabaseHelper;

import com.lanmeren.app.macau.MainActivity;

public final class RenamePageListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public final EditText input;

  public final int position;

  public RenamePageListener(MainActivity activity, EditText input, int position) {
    this.activity = activity;
    this.input = input;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    MainActivity activity = this.activity;
    Context context = activity.getApplicationContext();
    // A new helper is made on every click and closed below, so the connection lasts only for this
    // click.
    MapDatabaseHelper dbHelper = new MapDatabaseHelper(context);
    SQLiteDatabase database = null;
    try {
      database = dbHelper.getWritableDatabase();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    String newName = input.getText().toString().trim();
    if (TextUtils.isEmpty(newName)) {
      Toast.makeText(activity, "Please add a name", Toast.LENGTH_LONG).show();
    } else {
      // position indexes activity.maps as it stood when the dialog was built, and the row is found
      // by that entry's id.
      int tempID = activity.maps.get(position).id;

      try {
        String changeTitle = "TITLE";

        ContentValues cv = new ContentValues();
        cv.put(changeTitle, newName);
        database.update("maintable", cv, "_id=" + tempID, null);

      } catch (SQLException e) {
        e.printStackTrace();
      }
    }

    try {
      // The close runs after either branch, so an empty name still releases the helper.
      dbHelper.close();
    } catch (SQLException e2) {
      e2.printStackTrace();
    }
    activity.loadMaps();
    System.out.println(newName + "tranBD");
  }
}
