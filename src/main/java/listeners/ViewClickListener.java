/*
 * Click listener for the map viewer's buttons, chosen by action: 0 opens the app's share chooser,
 * and every other value toggles the viewer's note bottom sheet.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanmeren.app.macau.MapViewActivity;

import consent.ShareHelper;

/** The map viewer's buttons: 0 shares the app, anything else expands or collapses the note sheet. */
public final class ViewClickListener implements View.OnClickListener {

  public final MapViewActivity activity;

  public final int action;

  public ViewClickListener(MapViewActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        ShareHelper.shareApp(activity);
        break;
      default:
        BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
        // Any state other than expanded, such as collapsed or dragging, goes to expanded, and
        // expanded goes to collapsed, so repeated taps alternate between the two.
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED
            ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }
  }
}
