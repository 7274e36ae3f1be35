/*
 * Holds the options for a PDFView in public fields and passes all of them, in one builder chain,
 * only when load() is called. Callers must set the fields before load(), because later changes
 * never reach the view. Fields left unset pass Java defaults to the builder: page 0, false and
 * null.
 */
package pdf;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;

/** The PDF settings that the map viewer fills; load() hands them to the PDF view. */
public final class PdfConfigurator {

  public final PDFView pdfView;

  public final DocumentSource source;

  public int defaultPage;

  public OnPageChangeListener pageChangeListener;

  public boolean enableAnnotationRendering;

  public boolean enableSwipe;

  public ScrollHandle scrollHandle;

  public int spacing;

  public OnLoadCompleteListener loadCompleteListener;

  public PdfConfigurator(PDFView pdfView, DocumentSource source) {
    this.pdfView = pdfView;
    this.source = source;
  }

  public final void load() {
    pdfView.fromSource(source)
        .defaultPage(defaultPage)
        .onPageChange(pageChangeListener)
        .enableAnnotationRendering(enableAnnotationRendering)
        .enableSwipe(enableSwipe)
        .scrollHandle(scrollHandle)
        .spacing(spacing)
        .onLoad(loadCompleteListener)
        .load();
  }
}
