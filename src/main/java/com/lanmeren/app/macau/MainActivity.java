/*
 * Hosts the home screen: a navigation drawer, a card wired to ActionClickListener, and a
 * RecyclerView of map records from the SQLite table maintable. onCreate queues a consent
 * information request on the consent loader's executor. It calls initAds at once only if the
 * current consent state already allows ads, and initAds itself runs at most once. loadMaps
 * rebuilds the shared maps list from the database on create and on every resume. The context menu
 * deletes or renames the entry at the adapter's selected position and then reloads. AddNewMap and
 * MapViewActivity use the static packageName set here to build paths under Downloads.
 */
package com.lanmeren.app.macau;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adsupport.AdLoadRequest;

import animation.ListItemAnimator;

import callbacks.ConsentUpdateListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentNotice;
import consent.ShareHelper;

import app.database.MapDatabase;
import app.database.MapDatabaseHelper;

import dialogs.DismissListener;

import handlers.ConsentErrorListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.ListenerMarker;
import app.listeners.RenamePageListener;

import loader.ConsentLoader;

import app.model.MapEntry;
import maps.MapListAdapter;

import navigation.NavItemListener;

import params.ConsentParams;

import requests.RequestBuilder;

import tasks.RequestTask;

import ui.ActionClickListener;
import ui.BaseActivity;
import ui.DecorActionBar;
import ui.DrawerToggle;

import widgets.ToolbarWrapper;

public class MainActivity extends BaseActivity
        implements NavItemListener{

    public DrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    /**
     * The first initAds call flips this to true. getAndSet makes the check and the set one atomic
     * step, so two callers cannot both initialize the SDK.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public MapListAdapter mapAdapter;
    public AdView adView;
    public ConsentInfo adsConsent;
    /**
     * Shared with MapListAdapter as its items list. loadMaps refills it in place, and
     * onContextItemSelected indexes into it.
     */
    public final ArrayList<MapEntry> maps = new ArrayList<>();
    /**
     * Static, and set in onCreate. The other activities read it to locate files under Downloads,
     * so it is null until this activity has been created in the current process.
     */
    public static String packageName;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Package name
        packageName = getApplicationContext().getPackageName();

        // Ads load
        adView = findViewById(R.id.adView);

        // Consent request parameters
        ConsentParams params = new ConsentParams();
        params.flag = false;
        params.settings = null;
        params.source = null;
        ConsentInfo consentInfo = ConsentComponent.get(this).info.value();
        adsConsent = consentInfo;
        ConsentUpdateListener onUpdated = new ConsentUpdateListener(this);
        ConsentErrorListener onError = new ConsentErrorListener();

        // Request information update
        synchronized (consentInfo.lock) {
            consentInfo.requested = true;
        }
        ConsentLoader loader = consentInfo.loader;
        loader.executor.execute(new RequestTask(loader, this, params, onUpdated, onError, 3));

        // Checks the consent state as it stands right after the request is queued. If ads are
        // already allowed, the banner is set up now.
        if (adsConsent.adsAllowed()) {
            initAds();
        }

        drawerLayout = findViewById(R.id.my_drawer_layout);
        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the drawer indicator with the state of the start drawer
        drawerToggle.syncState();

        // Show the home button as up
        DecorActionBar actionBar = getDecorActionBar();
        ToolbarWrapper toolbar = actionBar.decorToolbar;
        int displayOptions = toolbar.displayOptions;
        actionBar.displayHomeAsUpSet = true;
        // Clears DISPLAY_HOME_AS_UP, then sets it again, leaving every other
        // display option unchanged.
        toolbar.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);

        //implementing the item selected listener for the navigationview
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        CardView addNewMap = findViewById(R.id.addNewMap);

        addNewMap.setOnClickListener(new ActionClickListener(5, this));


        recyclerView = findViewById(R.id.mRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new ListItemAnimator());
        registerForContextMenu(recyclerView);

        ArrayList<MapEntry> arr = maps;
        MapListAdapter mapHolder = new MapListAdapter();
        mapHolder.context = this;
        mapHolder.items = arr;
        mapHolder.database = new MapDatabase(this);
        // The adapter keeps its own opened MapDatabase. It is separate from the MapDatabaseHelper
        // instances that loadMaps and onContextItemSelected open and close each time.
        mapHolder.database.open();
        mapAdapter = mapHolder;

        // loadMaps also runs in onResume, so on a first start the list is built twice.
        loadMaps();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        DrawerToggle toggle = drawerToggle;
        if (item != null && item.getItemId() == android.R.id.home) {
            toggle.onOptionsItemSelected(item);

            if (item.getItemId() == R.id.nav_share) {
                ShareHelper.shareApp(this);
                System.out.println("share this app, lena");
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Only nav_share has an action. Returning true for every item marks any tapped item as
        // selected.
        if (item.getItemId() == R.id.nav_share) {
            ShareHelper.shareApp(this);
        }
        return true;
    }

    /** Initializes the Mobile Ads SDK and loads the banner, only once. */
    public final void initAds() {
        if (initialized.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new ListenerMarker());
        AdLoadRequest adRequest = new AdLoadRequest(new RequestBuilder(8));
        adView.loadAd(adRequest);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {

        // The adapter's selectedPosition is used as an index into maps, so it has to refer to the
        // list as loadMaps last built it.
        int itemIndex = mapAdapter.selectedPosition;

        // Database load
        MapDatabaseHelper myDB = new MapDatabaseHelper(this);
        SQLiteDatabase db = null;
        try {
            db = myDB.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ArrayList<MapEntry> arr = maps;
        switch (item.getItemId()) {
            case 0:
                System.out.println("lena 0 "+ itemIndex);
                // Deletes the row whose _id matches the selected entry. The reload at the end of
                // this method then drops the entry from the list.
                db.delete("maintable", "_id=" + arr.get(itemIndex).id, null);
                break;
            case 1:
                System.out.println("lena 1 "+ itemIndex);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle("Change your map name")
                        .setMessage("Edit your map name ");

                EditText editText = new EditText(this);

                // Pre-fills the editor with the current title. RenamePageListener receives the
                // EditText and the index, and handles the Yes click after this method has
                // returned.
                editText.setText(arr.get(itemIndex).title);
                builder.setView(editText);

                builder.setPositiveButton("Yes", new RenamePageListener(this, editText, itemIndex));
                builder.setNegativeButton("Cancel", new DismissListener(4, this));
                // Create the AlertDialog object and show it
                builder.create()
                        .show();
                break;
        }
        // Close Database
        try {
            myDB.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Menu ids other than 0 and 1 skip the switch, but the helper is still closed and the list
        // is still reloaded.
        mapAdapter.notifyDataSetChanged();
        loadMaps();
        return super.onContextItemSelected(item);
    }

    /**
     * Clears maps and adds one MapEntry per maintable row, ordered by DATETIMEINT descending.
     * MapViewActivity writes the current time in seconds to that column when a map opens, so the
     * most recently opened map comes first. The annotation covers getColumnIndex, which lint flags
     * because it can return -1.
     */
    @SuppressLint("Range")
    public final void loadMaps(){
        ArrayList<MapEntry> preMap = maps;
        preMap.clear();

        MapDatabaseHelper myDB = new MapDatabaseHelper(this);
        SQLiteDatabase db = null;
        try {
            db = myDB.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Cursor cursor = db.query("maintable", new String[] {"_id", "FILE_NAME",  "TITLE", "MAPICON", "COLORID"},
                null, null, null, null, "DATETIMEINT DESC");

        while(cursor.moveToNext()) {
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.getString(cursor.getColumnIndex("FILE_NAME"));

            String title = cursor.getString(cursor.getColumnIndex("TITLE"));
            String mapImgLoc = cursor.getString(cursor.getColumnIndex("MAPICON"));
            // A null or empty MAPICON falls back to the bundled default icon name.
            if (mapImgLoc == null || mapImgLoc.isEmpty()) mapImgLoc = "atraveldata.jpg";
            // Random opaque color
            int colorID = (int) (Math.random() * 0xFFFFFF) | 0xFF000000;

            MapEntry item = new MapEntry();
            item.id = _id;
            item.title = title;
            item.mapIcon = mapImgLoc;
            item.color = colorID;
            preMap.add(item);
        }
        cursor.close();
        // Setting the adapter again makes the RecyclerView rebind from the refilled list.
        recyclerView.setAdapter(mapAdapter);

        // Close Database
        try {
            myDB.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ConsentNotice.check(this);

        // Reloading here picks up deletions and the DATETIMEINT update made when a map was opened.
        loadMaps();

    }

}
