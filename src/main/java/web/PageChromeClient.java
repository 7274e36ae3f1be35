/*
 * Web chrome client that writes each progress report from the web view into the activity's
 * pageloading text; for example, a progress of 40 becomes "Loading... 40%".
 */
package web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmeren.app.macau.R;

/** The screens' WebChromeClient: writes the load progress into the loading line. */
public final class PageChromeClient extends WebChromeClient {

  public final Activity activity;

  public final int action;

  public PageChromeClient(Activity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    // The view is looked up on every report, so the activity's layout must contain a pageloading
    // TextView for the cast and setText to work.
    TextView pageLoading = activity.findViewById(R.id.pageloading);
    pageLoading.setText("Loading... " + newProgress + "%");
  }
}
