package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanmeren.app.macau.R;

import ui.BaseActivity;

/**
 * The bottom sheet callback of a screen (request code 0 AddNewMap, 1 MapViewActivity): turns the
 * owner's sheet arrow with the sheet.
 */
public final class SheetArrowCallback extends BottomSheetBehavior.BottomSheetCallback {

  public final int requestCode;

  public final BaseActivity owner;

  public SheetArrowCallback(BaseActivity owner, int requestCode) {
    this.requestCode = requestCode;
    this.owner = owner;
  }

  @Override
  public final void onStateChanged(View sheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
      // A settled sheet snaps the arrow to its end: expanded gives 1, 180 degrees, and collapsed
      // gives 0.
      onSlide(sheet, newState == BottomSheetBehavior.STATE_EXPANDED ? 1f : 0f);
    }
  }

  @Override
  public final void onSlide(View sheet, float slideOffset) {
    // An offset from 0 to 1 turns the arrow 0 to 180 degrees, e.g. 0.5 gives 90.
    owner.findViewById(R.id.bottom_sheet_arrow).setRotation(slideOffset * 180f);
  }
}
