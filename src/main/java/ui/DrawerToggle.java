package ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanmeren.app.macau.R;

/** The home button's drawer indicator: it opens and closes the drawer. */
public final class DrawerToggle extends ActionBarDrawerToggle {

  public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
    // The two strings are the accessibility descriptions for the drawer opening and closing.
    super(activity, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
  }
}
