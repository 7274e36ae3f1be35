/*
 * Cancels the dialog whose button was pressed; both switch branches do the same thing, so every
 * action value behaves alike.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

  public final int action;

  public DialogCancelListener(int action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      case 0:
        dialog.cancel();
        break;
      default:
        dialog.cancel();
    }
  }
}
