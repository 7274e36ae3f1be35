package app.listeners;

import com.lanmeren.app.macau.MainActivity;

public final class MapRefresher {

  public final MainActivity activity;

  public MapRefresher(MainActivity activity) {
    this.activity = activity;
  }

  public final void refreshIfNeeded() {
    MainActivity activity = this.activity;
    // Refreshing only while the gate is open avoids reloading when the activity is not ready.
    if (activity.gate.isOpen()) {
      activity.refresh();
    }
  }
}
