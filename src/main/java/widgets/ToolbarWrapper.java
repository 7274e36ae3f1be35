/*
 * Keeps a copy of the action bar's display option flags; the copy is read once at construction and
 * replaced whenever setDisplayOptions applies new flags.
 */
package widgets;

import androidx.appcompat.app.ActionBar;

/** The display options of the action bar's toolbar. */
public final class ToolbarWrapper {

  public final ActionBar actionBar;

  public int displayOptions;

  public ToolbarWrapper(ActionBar actionBar) {
    this.actionBar = actionBar;
    this.displayOptions = actionBar.getDisplayOptions();
  }

  public final void setDisplayOptions(int options) {
    displayOptions = options;
    actionBar.setDisplayOptions(options);
  }
}
