/*
 * Robolectric tests for the map viewer, which each test opens by tapping a row of the home list.
 * They check a downloaded PDF and its page title, pages shown in the web view from assets or from
 * a URL, the dialog for a missing file, the note saved as it is typed, and the share button with
 * the note sheet toggle. The viewer's effects are checked through maintable rows and the home
 * list.
 */
package com.lanmeren.app.macau;

import static com.lanmeren.app.macau.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {

  /** Opens the map of row position of the home list, as a tap on it does. */
  private static MapViewActivity view(int position) {
    MainActivity home = home();
    list(home, R.id.mRecycler).getChildAt(position).performClick();
    return next(home, MapViewActivity.class);
  }

  @Test
  public void showsADownloadedPdfAndMovesItToTheTopOfTheList() throws Exception {
    File folder = downloads();
    // PDFBox writes a real two-page PDF into the downloads folder, so the viewer has a file to
    // render.
    try (PDDocument pdf = new PDDocument()) {
      pdf.addPage(new PDPage());
      pdf.addPage(new PDPage());
      pdf.save(new File(folder, "guide.pdf"));
    }
    insert("https://example.org/", "Other", 100L);
    // A null time value lists Guide after Other, whose value is 100, so view(1) opens Guide.
    int id = insert("guide.pdf", "Guide", null);
    MapViewActivity viewer = view(1);
    PDFView pdfView = viewer.findViewById(R.id.pdfView);
    // PDF loading runs off the main thread, so the loop polls up to 250 times, 20 ms apart, about
    // 5 s, until pages appear.
    for (int i = 0; i < 250 && pdfView.getPageCount() == 0; i++) {
      Thread.sleep(20);
      idle();
    }
    assertEquals(2, pdfView.getPageCount());
    // The title shows the current page number over the page count, starting at 1.
    assertEquals("1 / 2", viewer.getTitle().toString());
    assertNotNull(read("DATETIMEINT", id));
    // Opening the map stored a time value that now puts Guide at the top of a freshly opened home
    // list.
    assertEquals("Guide", text(list(home(), R.id.mRecycler), 0, R.id.mapTitle));
  }

  @Test
  public void showsOtherNamesInTheWebViewFromAssetsOrAsTheUrl() {
    insert("atraveldata.jpg", "Bundled", 200L);
    insert("https://example.org/map", "Online", 100L);
    WebView bundled = view(0).findViewById(R.id.webView);
    // A bare name that is not a URL is loaded from the app's assets folder.
    assertEquals("file:///android_asset/atraveldata.jpg", shadowOf(bundled).getLastLoadedUrl());
    WebView online = view(1).findViewById(R.id.webView);
    assertEquals("https://example.org/map", shadowOf(online).getLastLoadedUrl());
  }

  @Test
  public void aMissingPdfIsKeptOnCancelAndDeletedOnYes() {
    // gone.pdf was never written to the downloads folder, so opening it brings up the missing-file
    // dialog.
    int id = insert("gone.pdf", "Gone", 100L);
    view(0);
    AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Your file not exist", shadowOf(missing).getTitle().toString());
    // Cancel closes the dialog and keeps the row.
    missing.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(missing.isShowing());
    assertEquals("Gone", read("TITLE", id));
    // The same map is opened again, this time to press Yes, which deletes the row, shows a toast
    // and finishes the viewer.
    MapViewActivity viewer = view(0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertNull(read("TITLE", id));
    assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
    assertTrue(viewer.isFinishing());
  }

  @Test
  public void keepsTheTypedNoteForTheNextOpening() {
    int id = insert("https://example.org/map", "Map", 100L);
    TextInputLayout note = view(0).findViewById(R.id.editTextLayout);
    // setText triggers the note watcher, so the row's NOTE column is written at once, without any
    // save step.
    note.getEditText().setText("Meet at the ferry");
    assertEquals("Meet at the ferry", read("NOTE", id));
    // A fresh viewer must fill the note field from the stored NOTE.
    note = view(0).findViewById(R.id.editTextLayout);
    assertEquals("Meet at the ferry", note.getEditText().getText().toString());
  }

  @Test
  public void sharesTheAppAndTogglesTheNoteSheet() {
    insert("https://example.org/map", "Map", 100L);
    MapViewActivity viewer = view(0);
    viewer.findViewById(R.id.share_button).performClick();
    Intent chooser = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND,
        ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    // Two taps on the sheet expand and then collapse it, and the arrow follows at 180 and 0
    // degrees.
    for (int state : new int[] {BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED}) {
      viewer.bottomSheetLayout.performClick();
      // Two seconds of looper time let each sheet animation settle before its state is read.
      ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
      assertEquals(state, viewer.bottomSheetBehavior.getState());
      assertEquals(state == BottomSheetBehavior.STATE_EXPANDED ? 180f : 0f,
          viewer.bottomSheetArrow.getRotation(), 0.01f);
    }
  }
}
