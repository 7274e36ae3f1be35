package ui;

import androidx.appcompat.app.AppCompatActivity;

/** The app's screens: an AppCompatActivity that hands out its action bar as a DecorActionBar. */
public class BaseActivity extends AppCompatActivity {

  private DecorActionBar decorActionBar;

  public final DecorActionBar getDecorActionBar() {
    // Created on first call and then reused, so all callers share one state.
    if (decorActionBar == null) {
      decorActionBar = new DecorActionBar(getSupportActionBar());
    }
    return decorActionBar;
  }
}
