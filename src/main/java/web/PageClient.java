package web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanmeren.app.macau.R;

/** Keeps the pages in the web view and shows the screen's loading line while one loads. */
public final class PageClient extends WebViewClient {

  public final int action;

  public final Activity activity;

  public PageClient(int action, Activity activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    // Every navigation shows the line again, and onPageFinished hides it.
    activity.findViewById(R.id.pageloading).setVisibility(View.VISIBLE);
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    // GONE, so the line takes no space.
    activity.findViewById(R.id.pageloading).setVisibility(View.GONE);
  }
}
