package scroll;

import android.content.Context;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

/** The scroll handle of the PDF view, showing the page number. */
public final class PageScrollHandle extends DefaultScrollHandle {

  public PageScrollHandle(Context context) {
    // Adds nothing to the library's default handle.
    super(context);
  }
}
