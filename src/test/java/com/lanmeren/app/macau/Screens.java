package com.lanmeren.app.macau;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.database.MapDatabaseHelper;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app's screens as a user does, and reads maintable. */
final class Screens {

  static void idle() {
    // Runs what is already posted to the main looper, so posted work is done before the next
    // assertion.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The app's folder in Downloads, made where it is missing. */
  static File downloads() {
    File folder = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS), "com.lanmeren.app.macau");
    // Its false result, where the folder already exists, is of no matter.
    folder.mkdirs();
    return folder;
  }

  static SQLiteDatabase db() {
    return new MapDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
  }

  static int insert(String fileName, String title, Long openedAt) {
    ContentValues row = new ContentValues();
    row.put("FILE_NAME", fileName);
    row.put("TITLE", title);
    // A null openedAt stores SQL NULL.
    row.put("DATETIMEINT", openedAt);
    // The new _id, or -1 where the insert fails.
    return (int) db().insert("maintable", null, row);
  }

  /** The value of column of row id, or null where the row is gone. */
  static String read(String column, int id) {
    try (Cursor c = db().query("maintable", new String[] {column}, "_id=?",
        new String[] {String.valueOf(id)}, null, null, null)) {
      // A NULL value in the column also gives null.
      return c.moveToFirst() ? c.getString(0) : null;
    }
  }

  static MainActivity home() {
    // setup() takes it through create, start and resume, so the list is laid out.
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return home;
  }

  static RecyclerView list(Activity screen, int id) {
    return screen.findViewById(id);
  }

  static String text(RecyclerView list, int position, int id) {
    return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
  }

  /** Opens the screen that from has just started, with the intent that it started it with. */
  static <T extends Activity> T next(Activity from, Class<T> screen) {
    // Takes the intent off the queue; null where from started nothing, and the next line then
    // throws.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T opened = Robolectric.buildActivity(screen, intent).setup().get();
    idle();
    return opened;
  }

  /** Types text into the latest dialog's field and presses its button. */
  static AlertDialog answer(String text, int button) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText(text);
    dialog.getButton(button).performClick();
    idle();
    return dialog;
  }
}
