/*
 * Robolectric tests for the add-map screen, which each test opens from the home screen's add card.
 * They check the web view's start page and loading line, the back and forward buttons with their
 * end-of-history toast, opening the page in a custom tab, and saving the shown page as a map. They
 * also check downloading a linked file after a confirm dialog and the downloaded-files list: its
 * ordering, its reload on download completion, its bottom sheet and its save dialog. Saved maps
 * are checked by reading maintable rows.
 */
package com.lanmeren.app.macau;

import static com.lanmeren.app.macau.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddNewMapTest {

  /**
   * Goes through the real navigation path: clicking the home card and then taking the activity
   * that the click started.
   */
  private static AddNewMap open() {
    MainActivity home = home();
    home.findViewById(R.id.addNewMap).performClick();
    return next(home, AddNewMap.class);
  }

  /**
   * Counts every saved map, so 0 means that no row was written.
   */
  private static long rows() {
    return DatabaseUtils.queryNumEntries(db(), "maintable");
  }

  @Test
  public void loadsTheMapsPageAndShowsItsLoadingLine() {
    AddNewMap screen = open();
    WebView web = screen.findViewById(R.id.web_view);
    String url = screen.getString(R.string.addMapURL);
    // The screen's first load must be the addMapURL page.
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
    TextView loading = screen.findViewById(R.id.pageloading);
    // The shadow's clients are called by hand, so the test controls their order: started, then 40%
    // progress, then finished.
    shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
    assertEquals(View.VISIBLE, loading.getVisibility());
    assertTrue(loading.getText().toString().contains("40%"));
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    assertEquals(View.GONE, loading.getVisibility());
  }

  @Test
  public void backAndForwardMoveInHistoryOrToastAtItsEnds() {
    AddNewMap screen = open();
    WebView web = screen.findViewById(R.id.web_view);
    // With no history at all, forward cannot move and shows the backButtonLimit toast, the same
    // text used at the back end.
    screen.findViewById(R.id.forwardbutton).performClick();
    assertEquals(screen.getString(R.string.backButtonLimit), ShadowToast.getTextOfLatestToast());
    // Builds a two-entry history, the start page and then the second page, so back and forward
    // each have exactly one step to take.
    shadowOf(web).pushEntryToHistory(web.getUrl());
    web.loadUrl("https://example.org/second");
    shadowOf(web).pushEntryToHistory(web.getUrl());
    screen.findViewById(R.id.backbutton).performClick();
    assertEquals(screen.getString(R.string.addMapURL), web.getUrl());
    screen.findViewById(R.id.forwardbutton).performClick();
    assertEquals("https://example.org/second", web.getUrl());
    // The toast is cleared so that the last assertion only sees a toast from the two back presses
    // that follow.
    ShadowToast.reset();
    screen.findViewById(R.id.backbutton).performClick();
    // The first press moves back to the start page, and the second has nowhere to go, so it shows
    // the limit toast.
    screen.findViewById(R.id.backbutton).performClick();
    assertEquals(screen.getString(R.string.backButtonLimit), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void opensTheShownPageInACustomTab() {
    AddNewMap screen = open();
    screen.findViewById(R.id.openInChrome).performClick();
    Intent tab = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, tab.getAction());
    assertEquals(screen.getString(R.string.addMapURL), tab.getDataString());
    assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    // The share-state and corner-radius extras are checked only against the exact values the
    // screen sets.
    assertEquals(1, tab.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0));
    assertEquals(16, tab.getIntExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", 0));
  }

  @Test
  public void savesTheShownPageUnderANameButNotWithoutOne() {
    AddNewMap screen = open();
    screen.findViewById(R.id.addThisPageURL).performClick();
    // A name made only of a space counts as blank: the screen shows a toast and saves nothing.
    answer(" ", DialogInterface.BUTTON_POSITIVE);
    assertEquals("Please add a name", ShadowToast.getTextOfLatestToast());
    assertEquals(0, rows());
    screen.findViewById(R.id.addThisPageURL).performClick();
    answer("Macau", DialogInterface.BUTTON_POSITIVE);
    // It is the first row of a fresh table with an AUTOINCREMENT key, so its _id is 1. The page
    // URL is stored as FILE_NAME.
    assertEquals(screen.getString(R.string.addMapURL), read("FILE_NAME", 1));
    assertEquals("Macau", read("TITLE", 1));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Page was added"));
  }

  @Test
  public void downloadsALinkIntoTheAppsDownloadsFolderOnYesOnly() {
    AddNewMap screen = open();
    WebView web = screen.findViewById(R.id.web_view);
    ShadowDownloadManager downloads =
        shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
    // Cancel is pressed first and Yes second, so exactly one request must reach the download
    // manager.
    for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
      // The dialog message shows the file name taken from the Content-Disposition header,
      // macau.pdf, not from the URL, which ends in get?id=7.
      shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/get?id=7", "TestAgent",
          "attachment; filename=\"macau.pdf\"", "application/pdf", 100);
      assertEquals("Do you want to save macau.pdf",
          shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
      idle();
    }
    assertEquals(1, downloads.getRequestCount());
    ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
    assertEquals("https://example.org/get?id=7", request.getUri().toString());
    assertTrue(request.getDestination().getPath().endsWith("/Download/com.lanmeren.app.macau/macau.pdf"));
    assertTrue(request.getRequestHeaders().contains(android.util.Pair.create("User-Agent", "TestAgent")));
  }

  @Test
  public void listsDownloadedFilesNewestFirstAndSavesATappedOne() throws Exception {
    File folder = downloads();
    new File(folder, "old.pdf").createNewFile();
    // A timestamp of 1000000 ms is far older than new.pdf, which gets the current time on
    // creation, so new.pdf must be listed first.
    new File(folder, "old.pdf").setLastModified(1000000L);
    new File(folder, "new.pdf").createNewFile();
    AddNewMap screen = open();
    RecyclerView files = list(screen, R.id.downloadedFileList);
    assertEquals("new.pdf", text(files, 0, R.id.fileName));
    assertEquals("old.pdf", text(files, 1, R.id.fileName));
    new File(folder, "later.pdf").createNewFile();
    // A timestamp one minute in the future is newer than both files; it shows on the list only
    // after the broadcast makes the screen reload.
    new File(folder, "later.pdf").setLastModified(System.currentTimeMillis() + 60000);
    // Sends the download-complete broadcast that the screen's receiver reacts to, and then idle
    // lets it run.
    screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    idle();
    assertEquals("later.pdf", text(files, 0, R.id.fileName));

    screen.findViewById(R.id.bottomsheetlinearlayout).performClick();
    // Two seconds of main-looper time let the sheet's expand animation finish before its state is
    // read.
    ShadowLooper.idleMainLooper(Duration.ofSeconds(2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetBehavior.getState());
    // The arrow is rotated by 180 degrees while the sheet is expanded.
    assertEquals(180f, screen.findViewById(R.id.bottom_sheet_arrow).getRotation(), 0.01f);

    files.getChildAt(0).performClick();
    // An empty name is refused, so the table stays empty.
    answer("", DialogInterface.BUTTON_POSITIVE);
    assertEquals(0, rows());
    files.getChildAt(0).performClick();
    answer("Later map", DialogInterface.BUTTON_POSITIVE);
    // The tapped row is later.pdf; the file's bare name, not a path, is stored as FILE_NAME.
    assertEquals("later.pdf", read("FILE_NAME", 1));
    assertEquals("Later map", read("TITLE", 1));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Map was added"));
  }
}
