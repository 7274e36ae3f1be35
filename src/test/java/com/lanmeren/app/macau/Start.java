package com.lanmeren.app.macau;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity and this prints
 * what its home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    // Null where the manifest has no launcher activity, and the next step then throws.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.lanmeren.app.macau");
    // Loaded by name, so whatever activity the manifest launches is the one built.
    Activity home = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("== " + home.getTitle() + " ==");
    System.out.println(((TextView) ((ViewGroup) home.findViewById(R.id.addNewMap)).getChildAt(0)).getText());
    RecyclerView list = home.findViewById(R.id.mRecycler);
    // Only laid-out rows are children, so rows below the screen are not printed.
    for (int i = 0; i < list.getChildCount(); i++) {
      System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.mapTitle)).getText());
    }
  }
}
