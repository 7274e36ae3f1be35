package pdflisteners;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/** Told when the PDF has loaded. */
public interface PdfLoadListener extends OnLoadCompleteListener {
}
