package pdflisteners;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/** Told when the shown page of the PDF changes. */
public interface PdfPageListener extends OnPageChangeListener {
}
