/*
 * Enqueues a system download when the user confirms the download dialog. The request carries the
 * page's user agent and shows a notification while it runs and after it finishes. The file is
 * saved under the public Downloads folder, in a subfolder named after the app's package name.
 */
package app.dialogs;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.lanmeren.app.macau.AddNewMap;
import com.lanmeren.app.macau.MainActivity;

/** Yes of the download dialog: downloads the file into Downloads/<package name>. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

  public final AddNewMap activity;

  public final String url;

  public final String userAgent;

  public final String fileName;

  public DownloadConfirmListener(AddNewMap activity, String url, String userAgent, String fileName) {
    this.activity = activity;
    this.url = url;
    this.userAgent = userAgent;
    this.fileName = fileName;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    // Sends the same user agent that the web view reported, so the server sees the download as
    // coming from the browsing client.
    request.addRequestHeader("User-Agent", userAgent);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    // The path is relative to the public Downloads folder; for example, macau.pdf goes to
    // Download/<package name>/macau.pdf, which is the path the download test expects.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
        MainActivity.packageName + "/" + fileName);
    ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
  }
}
