/*
 * Robolectric tests for the home screen: its start-up views, the list of saved maps and opening
 * one, the two-item context menu for delete and rename, the drawer toggle and share item, and
 * starting the ad banner once consent is known. Maps are seeded straight into maintable with a
 * time value, and results are checked both in the table and in the list rows.
 */
package com.lanmeren.app.macau;

import static com.lanmeren.app.macau.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startsOnHomeScreen() {
    MainActivity home = home();
    // MainActivity's static packageName must equal the app's package name by the time the home
    // screen is up.
    assertEquals("com.lanmeren.app.macau", MainActivity.packageName);
    for (int view : new int[] {R.id.my_drawer_layout, R.id.addNewMap, R.id.mRecycler, R.id.adView}) {
      assertNotNull(home.findViewById(view));
    }
  }

  @Test
  public void listsMapsNewestOpenedFirstAndOpensTheTappedOne() {
    // The third argument is the row's time value. 200 is newer than 100, so "New" is expected
    // above "Old" even though it was inserted later.
    insert("old.pdf", "Old", 100L);
    int newer = insert("new.pdf", "New", 200L);
    MainActivity home = home();
    RecyclerView list = list(home, R.id.mRecycler);
    assertEquals("New", text(list, 0, R.id.mapTitle));
    assertEquals("Old", text(list, 1, R.id.mapTitle));
    // The icon bitmap decoded from assets must have been set on the row's ImageView.
    assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.mapIcon)).getDrawable());
    list.getChildAt(0).performClick();
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertEquals(MapViewActivity.class.getName(), opened.getComponent().getClassName());
    // The started viewer must receive the database id that insert returned for the tapped row.
    assertEquals(newer, opened.getIntExtra("_id", -1));
  }

  @Test
  public void contextItemZeroDeletesTheLongPressedMap() {
    // Gone has the higher time value, so it sits in the first row, which contextItem long-presses.
    int gone = insert("gone.pdf", "Gone", 200L);
    insert("keep.pdf", "Keep", 100L);
    MainActivity home = home();
    contextItem(home, 0);
    // A deleted row reads back as null.
    assertNull(read("TITLE", gone));
    // The list must drop the row too, not only the table.
    assertEquals(1, list(home, R.id.mRecycler).getChildCount());
  }

  @Test
  public void contextItemOneRenamesTheMapButNotToABlankName() {
    int id = insert("map.pdf", "Before", 100L);
    MainActivity home = home();
    AlertDialog rename = contextItem(home, 1);
    // The rename dialog's field starts with the map's current title.
    assertEquals("Before", ((EditText) shadowOf(rename).getView()).getText().toString());
    // A name of only spaces is refused with a toast, and the stored title is unchanged.
    answer("   ", DialogInterface.BUTTON_POSITIVE);
    assertEquals("Please add a name", ShadowToast.getTextOfLatestToast());
    assertEquals("Before", read("TITLE", id));
    contextItem(home, 1);
    // Cancel must close the dialog without saving the typed text.
    answer("Ignored", DialogInterface.BUTTON_NEGATIVE);
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    contextItem(home, 1);
    answer("After", DialogInterface.BUTTON_POSITIVE);
    assertEquals("After", read("TITLE", id));
    // The list row shows the new title without the screen being reopened.
    assertEquals("After", text(list(home, R.id.mRecycler), 0, R.id.mapTitle));
  }

  /** Long-presses the first row and picks item of its context menu. */
  private static AlertDialog contextItem(MainActivity home, int item) {
    // The long-press triggers Row.onCreateContextMenu, which records the row position before the
    // menu appears.
    list(home, R.id.mRecycler).getChildAt(0).performLongClick();
    // The menu is read as the latest alert dialog, and item is its index, 0 or 1.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    idle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void homeButtonTogglesTheDrawerAndItsShareItemSharesTheApp() {
    MainActivity home = home();
    DrawerLayout drawer = home.findViewById(R.id.my_drawer_layout);
    // The home menu item goes through the drawer toggle; the first press opens the drawer and the
    // second closes it.
    shadowOf(home).clickMenuItem(android.R.id.home);
    settle(drawer);
    assertTrue(drawer.isDrawerOpen(Gravity.START));
    shadowOf(home).clickMenuItem(android.R.id.home);
    settle(drawer);
    assertFalse(drawer.isDrawerOpen(Gravity.START));
    NavigationView navigation = home.findViewById(R.id.navigation_view);
    // Runs the drawer's share item directly; the chooser's SEND intent must carry a text that
    // contains the package name.
    navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
    Intent chooser = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.lanmeren.app.macau"));
  }

  /** Lets the drawer's slide run frame by frame, as the window's drawing does. */
  private static void settle(DrawerLayout drawer) {
    // 40 frames of 16 ms each advance the clock by 640 ms, and computeScroll after each frame lets
    // the drawer take its next slide step.
    for (int frame = 0; frame < 40; frame++) {
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
      drawer.computeScroll();
    }
  }

  @Test
  public void consentAnswerStartsTheBannerOnce() throws Exception {
    MainActivity home = home();
    AdView banner = home.findViewById(R.id.adView);
    // The consent answer arrives asynchronously, so the loop polls up to 100 times, 20 ms apart,
    // about 2 s, until the banner holds a request.
    for (int i = 0; i < 100 && banner.request == null; i++) {
      Thread.sleep(20);
      idle();
    }
    assertNotNull(banner.request);
    int initializations = MobileAds.initializations;
    // A second initAds call must leave the initialization count as it was.
    home.initAds();
    assertEquals(initializations, MobileAds.initializations);
  }
}
