/*
 * Adapter for the home list of saved maps. Each MapEntry becomes a map_item row with its title, a
 * background color and an icon bitmap decoded from the app's assets. Tapping a row starts
 * MapViewActivity with the entry's database id. A long-press records the row's index before
 * building a two-item menu, so the code that handles the chosen item can find its entry in items.
 * The context, items and database fields must be set before the list is displayed.
 */
package maps;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.MapDatabase;
import app.model.MapEntry;

import com.lanmeren.app.macau.MapViewActivity;
import com.lanmeren.app.macau.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The home list: a row a saved map. A tap opens the map; a long-press keeps the row's position in
 * selectedPosition and offers item 0 (delete) and 1 (rename).
 */
public final class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.Row> {

  public Context context;

  public ArrayList<MapEntry> items;

  public MapDatabase database;

  /**
   * Index into items of the row most recently long-pressed; it is only updated when a context menu
   * is built.
   */
  public int selectedPosition;

  @Override
  public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Row(LayoutInflater.from(context).inflate(R.layout.map_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(Row row, int position) {
    MapEntry item = items.get(position);
    row.title.setText(item.title);
    row.icon.setBackgroundColor(item.color);
    // try-with-resources closes the asset stream on every path. If mapIcon names no asset, open
    // throws, the exception is printed, and the ImageView keeps whatever bitmap it already had.
    try (InputStream in = context.getAssets().open(item.mapIcon)) {
      row.icon.setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public final class Row extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener {

    public final TextView title;

    public final ImageView icon;

    public Row(View view) {
      super(view);
      title = view.findViewById(R.id.mapTitle);
      icon = view.findViewById(R.id.mapIcon);
      view.setOnClickListener(this);
      view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onClick(View view) {
      Intent intent = new Intent(context, MapViewActivity.class);
      // Sends the entry's database id, not its list position; the home tests check that the extra
      // equals the id of the inserted row.
      intent.putExtra("_id", items.get(getAdapterPosition()).id);
      context.startActivity(intent);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
      // Stored before the menu appears because the later menu-item callback is not told which row
      // was pressed.
      selectedPosition = getAdapterPosition();
      // The item ids 0 and 1 are what the menu handler tells apart: the tests show that 0 deletes
      // the map and 1 renames it.
      menu.add(0, 0, 0, "Delete");
      menu.add(0, 1, 1, "Rename");
    }
  }
}
