/*
 * Opens one saved map, chosen by the _id intent extra, and shows it either as a PDF in PDFView or
 * as a page in a WebView. onCreate first stamps the row's DATETIMEINT with the current time in
 * seconds, then reads FILE_NAME and picks the viewer by extension. A PDF loads from the app's
 * bundled assets when one has that name, otherwise from Downloads/<packageName>; if neither
 * exists, a dialog offers to delete the record. Then it loads a banner, hides the action bar,
 * wires the share button and bottom sheet, and fills the note field from the NOTE column. The
 * title shows the current PDF page as a one-based count.
 */
package com.lanmeren.app.macau;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import adsupport.AdLoadRequest;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import consent.ConsentNotice;

import dialogs.DismissListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.MapDatabase;
import app.listeners.DeletePageListener;
import app.listeners.SheetArrowCallback;
import listeners.ViewClickListener;

import pdf.PdfConfigurator;

import pdflisteners.PdfLoadListener;
import pdflisteners.PdfPageListener;

import requests.RequestBuilder;

import scroll.PageScrollHandle;

import com.github.barteksc.pdfviewer.source.AssetSource;
import com.github.barteksc.pdfviewer.source.FileSource;

import ui.BaseActivity;
import ui.DecorActionBar;

import web.PageChromeClient;
import web.PageClient;

import widgets.NoteWatcher;

public class MapViewActivity extends BaseActivity
        implements PdfPageListener, PdfLoadListener{
    public PDFView pdfView;
    public int mapId;
    /**
     * The page the PDF viewer opens on. It is zero-based, since onPageChanged adds one for
     * display.
     */
    public final Integer defaultPage = 0;
    public TextView pageLoading;
    public MapDatabase dbHelper;
    public LinearLayout bottomSheetLayout;
    public TextInputLayout noteInput;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView bottomSheetArrow;
    public MaterialTextView hintText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_activity);

        // Defaults to 0 when the extra is missing. The queries below then match a row only if a
        // record has _id 0.
        mapId = getIntent().getIntExtra("_id", 0);
        // Database to record the time this map was opened
        dbHelper = new MapDatabase(this);
        dbHelper.open();
        try {
            ContentValues values = new ContentValues();
            // Stored in seconds (milliseconds / 1000). MainActivity.loadMaps sorts by this column
            // in descending order, so opening a map moves it to the top of that list.
            values.put("DATETIMEINT", Long.valueOf(System.currentTimeMillis() / 1000L));
            dbHelper.database.update("maintable", values, "_id=" + mapId, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Select map ID from database

        String fileName = "";
        Cursor cursor = dbHelper.database.query("maintable", new String[]{"FILE_NAME"},
                "_id=" + mapId, null, null, null, null);

        // Exactly one row is expected for the id. With no row, fileName stays empty and the code
        // below calls loadHtml with an empty name.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            fileName = cursor.getString(cursor.getColumnIndexOrThrow("FILE_NAME"));
        }
        cursor.close();
        int fileExtPosition = fileName.lastIndexOf('.');
        // Needs a dot after the first character. "city.pdf" gives position 4 and extension "pdf",
        // while ".pdf" gives 0 and "guide" gives -1; both of those go to loadHtml.
        if (fileExtPosition > 0) {
            String fileExt = fileName.substring(fileExtPosition + 1);
            System.out.println(fileExt + "lena");

            if (fileExt.equalsIgnoreCase("pdf")) {

                pdfView = findViewById(R.id.pdfView);

                // Changing weight
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pdfView.getLayoutParams();
                layoutParams.weight = 1.0f;

                Boolean fileType = null; // True, loaded from asset. False, loaded from file. Null, not found
                File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),MainActivity.packageName + "/" + fileName);
                // Check if file was moved

                try {
                    // Assets are checked before the Downloads file, so a bundled asset with the
                    // same name wins even when a downloaded copy exists.
                    String[] list = getResources().getAssets().list("");
                    if (Arrays.asList(list).contains(fileName)) {
                        fileType = true;
                    } else if (pdfFile.exists()) {
                        fileType = false;
                    } else {
                        // Call a method to show an alert dialog when the file does not exist
                        showMissingFileDialog(mapId);
                    }
                } catch (IOException e) {
                    // An IOException from listing assets leaves fileType null, so neither branch
                    // below loads anything.
                    e.printStackTrace();
                }

                // Both branches configure the viewer the same way and differ only in the source:
                // AssetSource by name for a bundled file, FileSource for the downloaded one. When
                // fileType is null, nothing is loaded.
                if (Boolean.TRUE.equals(fileType)) {
                    pdfView.setBackgroundColor(Color.WHITE);
                    PdfConfigurator pdfViewBuilder = new PdfConfigurator(pdfView, new AssetSource(fileName));
                    pdfViewBuilder.defaultPage=defaultPage;
                    pdfViewBuilder.pageChangeListener = this;
                    pdfViewBuilder.enableAnnotationRendering = true;
                    pdfViewBuilder.enableSwipe=true;
                    pdfViewBuilder.scrollHandle = new PageScrollHandle(this);
                    pdfViewBuilder.spacing = 100;
                    pdfViewBuilder.loadCompleteListener = this;
                    pdfViewBuilder.load();
                } else if (Boolean.FALSE.equals(fileType)) {
                    pdfView.setBackgroundColor(Color.WHITE);
                    PdfConfigurator pdfViewBuilder = new PdfConfigurator(pdfView, new FileSource(pdfFile));
                    pdfViewBuilder.defaultPage=defaultPage;
                    pdfViewBuilder.pageChangeListener = this;
                    pdfViewBuilder.enableAnnotationRendering = true;
                    pdfViewBuilder.enableSwipe=true;
                    pdfViewBuilder.scrollHandle = new PageScrollHandle(this);
                    pdfViewBuilder.spacing = 100;
                    pdfViewBuilder.loadCompleteListener = this;
                    pdfViewBuilder.load();
                }


            } else {
                try {
                    loadHtml(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                loadHtml(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Load the banner
        AdView adView = findViewById(R.id.adView);
        AdLoadRequest adRequest = new AdLoadRequest(new RequestBuilder(8));
        adView.loadAd(adRequest);

        // Hide the action bar
        DecorActionBar actionBar = getDecorActionBar();
        if (!actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }

        ImageButton shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ViewClickListener(this, 0));

        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetArrow = findViewById(R.id.bottom_sheet_arrow);
        bottomSheetLayout.setOnClickListener(new ViewClickListener(this, 1));
        SheetArrowCallback sheetCallback = new SheetArrowCallback(this, 1);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        hintText = findViewById(R.id.hintText);
        noteInput = findViewById(R.id.editTextLayout);
        TextView noteTextView = noteInput.getEditText();

        String noteText = "";
        Cursor cursor2 = dbHelper.database.query("maintable", new String[]{"NOTE"},
                "_id=" + mapId, null, null, null, null);
        if (cursor2.getCount() == 1) {
            cursor2.moveToFirst();
            noteText = cursor2.getString(cursor2.getColumnIndexOrThrow("NOTE"));
        }
        cursor2.close();
        // The saved note is set before the NoteWatcher is attached, so filling the field does not
        // trigger the watcher.
        noteTextView.setText(noteText);

        noteInput.getEditText().addTextChangedListener(new NoteWatcher(this, 2));

    }


    /**
     * Yes passes the id to DeletePageListener, and Cancel uses DismissListener. show() does not
     * block, so onCreate goes on setting up the rest of the screen while the dialog is open.
     */
    public final void showMissingFileDialog( int mapId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Your file not exist")
                .setMessage("File in download folder was deleted. We'll remove this record?");

        builder.setPositiveButton("Yes", new DeletePageListener( this, mapId));
        builder.setNegativeButton("Cancel", new DismissListener(5, this));

        // Create and show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void loadHtml( String fileName) throws IOException {
        String assetFile = "file:///android_asset/" + fileName;

        WebView webView = findViewById(R.id.webView);

        // Use the bundled asset when one has this name
        String[] assets = getResources().getAssets().list("");
        List<String> assetsList = Arrays.asList(assets);

        String url;
        if (assetsList.contains(fileName)) {
            url = assetFile;
        } else {
            url = fileName;
        }

        // pageLoading is assigned here, before the page clients are created with this activity.
        pageLoading = findViewById(R.id.pageloading);
        webView.setWebViewClient(new PageClient(3, this));
        webView.setWebChromeClient(new PageChromeClient(this, 2));

        // Changing weight
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.weight = 1.0f;

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        // PDFView reports a zero-based page, so page 0 of 12 shows as "1 / 12".
        setTitle(String.format("%s / %s", page + 1, pageCount));
    }

    @Override
    public final void loadComplete(int nbPages) {
        System.out.println(nbPages + "lenaPages");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the consent check on every resume, as MainActivity does.
        ConsentNotice.check(this);
    }
}
