package ui;

import androidx.appcompat.app.ActionBar;

import widgets.ToolbarWrapper;

/** The screen's support action bar with the state that the screens read and set. */
public final class DecorActionBar {

  public final ActionBar actionBar;

  public final ToolbarWrapper decorToolbar;

  public boolean displayHomeAsUpSet;

  public boolean hiddenByApp;

  public DecorActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
    // The wrapper reads the bar's display options here, so actionBar must not be null.
    this.decorToolbar = new ToolbarWrapper(actionBar);
  }

  public final void updateVisibility(boolean show) {
    if (show) {
      actionBar.show();
    } else {
      actionBar.hide();
    }
  }
}
