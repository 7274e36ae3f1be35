package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates the rows of the app's lists. */
public final class ListItemAnimator extends DefaultItemAnimator {
}
