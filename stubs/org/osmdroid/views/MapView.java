// Stand-in for osmdroid's org.osmdroid.views.MapView: a plain View holding its tile source; it draws no map.
package org.osmdroid.views;

import android.content.Context;
import android.view.View;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class MapView extends View {
  private XYTileSource tileSource;

  public MapView(Context context) {
    super(context);
  }

  public void setTileSource(XYTileSource tileSource) {
    this.tileSource = tileSource;
  }

  public XYTileSource getTileSource() {
    return tileSource;
  }
}
