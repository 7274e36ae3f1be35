/*
 * Dispatches clicks on AddNewMap's controls by action code. 0 opens the WebView's current URL in a
 * Custom Tab, 1 asks for a name to save the current page, 2 toggles the bottom sheet, 3 goes back
 * in the WebView and any other code goes forward. Back and forward show a toast when there is no
 * history entry in that direction. Saving opens an AlertDialog whose Yes button gives the text
 * field and URL to AddPageListener with action 0, so the row is inserted through AddNewMap's
 * database.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanmeren.app.macau.AddNewMap;
import com.lanmeren.app.macau.R;

public final class MapActionListener implements View.OnClickListener {

  public final int action;

  public final AddNewMap activity;

  public MapActionListener(AddNewMap activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    AddNewMap activity = this.activity;
    switch (action) {
      case 0:
        CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        // Turns the tab's share state on.
        customTabsIntentBuilder.setShareState(1);
        CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
        Intent intent = customTabsIntent.intent;
        // These are set as raw extras on the built intent, so launchUrl carries them: an initial
        // height of 40 px, a resize behaviour of 1 and a toolbar corner radius of 16 dp.
        intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", 40);
        intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", 1);
        intent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", 16);
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        customTabsIntent.launchUrl(activity, Uri.parse(activity.webView.getUrl()));
        break;
      case 1:
        String url = activity.webView.getUrl();
        // DialogCancelListener cancels the dialog whatever this value is.
        final int cancelBtnOnclickAction = 1;
        final Context context = activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set your page name");
        StringBuilder sb = new StringBuilder();
        sb.append("Choose a name for your page ");
        sb.append(url);
        builder.setMessage(sb.toString());
        EditText editText = new EditText(context);
        builder.setView(editText);
        // Action 0 makes AddPageListener cast this context back to AddNewMap, which is the type it
        // has here.
        builder.setPositiveButton("Yes", new AddPageListener(context, editText, url, 0));
        builder.setNegativeButton("Cancel", new DialogCancelListener(cancelBtnOnclickAction));
        builder.create().show();
        break;
      case 2:
        BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
        // Each press flips between expanded and collapsed.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          break;
        } else {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          break;
        }
      case 3:
        if (activity.webView.canGoBack()) {
          activity.webView.goBack();
          break;
        } else {
          Toast.makeText(activity, activity.getResources().getString(R.string.backButtonLimit), Toast.LENGTH_SHORT).show();
          break;
        }
      default:
        // Any code not matched above, including negative ones, ends up here.
        if (activity.webView.canGoForward()) {
          activity.webView.goForward();
          break;
        } else {
          Toast.makeText(activity, activity.getResources().getString(R.string.backButtonLimit), Toast.LENGTH_SHORT).show();
          break;
        }
    }
  }
}
