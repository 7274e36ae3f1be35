/*
 * Dialog button listener whose click only closes the dialog it is attached to, changing no data
 * and starting nothing.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancel of a dialog: dismisses it. */
public final class DismissListener implements DialogInterface.OnClickListener {

  public final int action;

  public final Activity activity;

  public DismissListener(int action, Activity activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
