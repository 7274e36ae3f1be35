/*
 * Deletes the maintable row whose _id equals mapId when the dialog button is pressed, shows a
 * toast and finishes the activity, which closes the screen of the deleted record.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanmeren.app.macau.MapViewActivity;

public final class DeletePageListener implements DialogInterface.OnClickListener {

  public final MapViewActivity activity;

  public final int mapId;

  public DeletePageListener(MapViewActivity activity, int mapId) {
    this.activity = activity;
    this.mapId = mapId;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    MapViewActivity activity = this.activity;
    activity.dbHelper.database.delete("maintable", "_id=" + mapId, null);
    Toast.makeText(activity, "Record deleted", Toast.LENGTH_LONG).show();
    activity.finish();
  }
}
