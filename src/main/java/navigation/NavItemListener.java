package navigation;

import com.google.android.material.navigation.NavigationView;

/** Answers the items of the navigation drawer. */
public interface NavItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
