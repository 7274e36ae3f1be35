/*
 * Handles a WebView download request. On Android 6.0 and later it first asks for external storage
 * write permission if that is denied. It then derives a file name from the URL,
 * Content-Disposition and MIME type and asks the user to confirm. Yes passes the url, user agent
 * and name to DownloadConfirmListener, and Cancel only closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.DownloadConfirmListener;

import com.lanmeren.app.macau.AddNewMap;

public final class DownloadStartListener implements DownloadListener {

  public final AddNewMap activity;

  public DownloadStartListener(AddNewMap activity) {
    this.activity = activity;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    AddNewMap activity = this.activity;
    // ask for storage permission when it has not been granted yet
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The request runs only while the permission is denied, and the dialog below is
      // shown anyway.
      if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
        // Request code 1 identifies this request in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
      }
    }
    String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Download");
    builder.setMessage("Do you want to save " + fileName);
    builder.setPositiveButton("Yes", new DownloadConfirmListener(activity, url, userAgent, fileName));
    builder.setNegativeButton("Cancel", new DialogCancelListener(0));

    builder.create().show();
  }
}
