/*
 * Text watcher that writes the whole current note into the NOTE column of the map row whose _id is
 * the activity's mapId. Only afterTextChanged does anything, so every edit leads to one database
 * update. The activity's dbHelper must already be open, because database is read on each change.
 */
package widgets;

import android.content.ContentValues;
import android.text.Editable;
import android.text.TextWatcher;

import com.lanmeren.app.macau.MapViewActivity;

/** Saves the note text to NOTE of the shown map as it is typed. */
public final class NoteWatcher implements TextWatcher {

  public final MapViewActivity activity;

  public final int action;

  public NoteWatcher(MapViewActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    ContentValues values = new ContentValues();
    values.put("NOTE", s.toString());
    // The id is bound as a string argument. If no row has that _id, the update changes nothing and
    // raises no error.
    activity.dbHelper.database.update("maintable", values, "_id=?",
        new String[] {String.valueOf(activity.mapId)});
  }
}
