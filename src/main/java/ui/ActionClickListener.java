/*
 * Starts AddNewMap on top of the stored activity on every click. In the tests, clicking the home
 * screen's addNewMap card opens that screen.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmeren.app.macau.AddNewMap;

/** The "Add new map" card: opens AddNewMap. */
public final class ActionClickListener implements View.OnClickListener {

  public final int action;

  public final Activity activity;

  public ActionClickListener(int action, Activity activity) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startActivity(new Intent(activity, AddNewMap.class));
  }
}
