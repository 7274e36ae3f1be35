/*
 * Broadcast receiver that has AddNewMap rebuild its downloaded-files list on every broadcast it
 * receives. In the tests, a download-complete broadcast moves a newer file to the top of that
 * list.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmeren.app.macau.AddNewMap;

/** Reloads the downloaded-files list when a download completes. */
public final class DownloadReceiver extends BroadcastReceiver {

  public final int action;

  public final AddNewMap activity;

  public DownloadReceiver(int action, AddNewMap activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    activity.loadFiles();
  }
}
