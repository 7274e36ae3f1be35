/*
 * Shows the page named by the addMapURL string resource in a WebView, passes its downloads to
 * DownloadStartListener, and lists the files already saved in the public Downloads folder under a
 * subfolder named by MainActivity.packageName. onCreate sets up a banner ad, a RecyclerView whose
 * MapHolder adapter shares the fileItems list, a bottom sheet, a receiver for completed downloads
 * and the WebView. Each of their clicks goes to a listener object built with this activity.
 * loadFiles rebuilds fileItems from that folder. The receiver is unregistered in onPause and
 * registered again in onResume.
 */
package com.lanmeren.app.macau;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adsupport.AdLoadRequest;

import animation.ListItemAnimator;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.ReceiverCompat;

import app.database.MapDatabase;
import downloads.FileItem;
import app.holders.MapHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.listeners.DownloadStartListener;
import app.listeners.LastModifiedFunction;
import app.listeners.ListenerMarker;
import app.listeners.MapActionListener;
import app.listeners.SheetArrowCallback;

import requests.RequestBuilder;

import ui.BaseActivity;
import ui.DecorActionBar;
import ui.DownloadReceiver;

import web.PageChromeClient;
import web.PageClient;

public class AddNewMap extends BaseActivity {
    public RecyclerView recyclerView;
    public MapHolder adapter;
    public MapDatabase dbHelper;
    public WebView webView;
    public ImageView backButton,forwardButton;
    public long timestamp;
    public TextView pageLoading;
    public String mapUrl;
    public LinearLayout bottomSheetLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView bottomSheetArrow;
    public static final int FLAG = 0;
    /**
     * The activity owns this list and hands it to the adapter as its items, so loadFiles refills
     * the same list in place instead of replacing it.
     */
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    public AdView adView;
    public DownloadReceiver downloadReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_map);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(this, new ListenerMarker());
        adView = findViewById(R.id.adView);
        AdLoadRequest adRequest = new AdLoadRequest(new RequestBuilder(8));
        adView.loadAd(adRequest);

        // Hide the action bar
        DecorActionBar actionBar = getDecorActionBar();
        // The hiddenByApp check means updateVisibility(false) runs only when the bar is not
        // already marked hidden.
        if (!actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }

        recyclerView = findViewById(R.id.downloadedFileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new ListItemAnimator());
        MapHolder mapHolder = new MapHolder();
        mapHolder.context = this;
        mapHolder.items = fileItems;
        mapHolder.database = new MapDatabase(this);
        // The adapter gets its own MapDatabase, opened before loadFiles attaches the adapter.
        // dbHelper below is a second, separate instance on the application context.
        mapHolder.database.open();
        adapter = mapHolder;
        loadFiles();

        // Bottom Sheet
        bottomSheetLayout = findViewById(R.id.bottomsheetlinearlayout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetArrow = findViewById(R.id.bottom_sheet_arrow);
        bottomSheetLayout.setOnClickListener(new MapActionListener(this,2));
        SheetArrowCallback sheetCallback = new SheetArrowCallback(this,0);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        dbHelper = new MapDatabase(getApplicationContext());
        dbHelper.open();

        downloadReceiver = new DownloadReceiver(8, this);
        // Uses the same DownloadManager completion filter that onResume uses.
        ReceiverCompat.register(this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        pageLoading = findViewById(R.id.pageloading);
        mapUrl =  getApplicationContext().getResources().getString(R.string.addMapURL);
        // Set up the WebView
        webView = findViewById(R.id.web_view);

        webView.setWebViewClient(new PageClient(2, this));
        webView.setWebChromeClient(new PageChromeClient(this, 1));

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        registerForContextMenu(webView);

        // The clients and settings are applied before loadUrl, so the first page load already goes
        // through PageClient and PageChromeClient with JavaScript enabled.
        webView.loadUrl(mapUrl);

        webView.setDownloadListener(new DownloadStartListener(this));

        backButton = findViewById(R.id.backbutton);
        forwardButton = findViewById(R.id.forwardbutton);

        backButton.setOnClickListener(new MapActionListener(this,3));
        forwardButton.setOnClickListener(new MapActionListener(this,4));

        ImageView openInChrome = findViewById(R.id.openInChrome);
        openInChrome.setOnClickListener(new MapActionListener(this,0));

        TextView addThisPageURL = findViewById(R.id.addThisPageURL);
        addThisPageURL.setOnClickListener(new MapActionListener(this,1));



    }



    /**
     * Clears fileItems and adds one FileItem per entry of the Downloads/<packageName> folder, with
     * the entry's name in both name and fileName. The path reads MainActivity.packageName, a
     * static that MainActivity.onCreate sets.
     */
    public final void loadFiles(){

        ArrayList<FileItem> preFileItem = fileItems;
        preFileItem.clear();
        String tranPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + MainActivity.packageName;

        System.out.println(tranPath + "lenaPath");

        File directory = new File(tranPath);
        // listFiles returns null when the path is not a readable directory. Both that case and an
        // empty folder leave fileItems empty and the adapter unattached.
        File[] files = directory.listFiles();
        if (files !=null && files.length > 0) {

            // Comparator.comparingLong needs API 24. On older devices the entries keep the order
            // listFiles returned. reversed() puts the largest key extracted by
            // LastModifiedFunction first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.sort(files, Comparator.comparingLong(new LastModifiedFunction()).reversed());
            }

            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i].getName() + "lenaName" + i);

                FileItem fileItem = new FileItem();
                fileItem.name = files[i].getName();
                fileItem.fileName = files[i].getName();
                preFileItem.add(fileItem);
            }
            // Setting the adapter again after the refill makes the RecyclerView rebind from the
            // current list.
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. While the activity is paused, no
        // download-complete broadcast reaches this receiver.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReceiverCompat.register(this,downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


}
