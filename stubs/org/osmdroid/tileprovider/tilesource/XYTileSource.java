// Stand-in for osmdroid's org.osmdroid.tileprovider.tilesource.XYTileSource: builds tile URLs, fetches none.
package org.osmdroid.tileprovider.tilesource;

import org.osmdroid.tileprovider.MapTile;

public class XYTileSource {
  private final String imageFileNameEnding;
  private final String[] baseUrls;

  // Name, zoom range, tile size and copyright only matter to a renderer, which this is not.
  public XYTileSource(String name, int zoomMinLevel, int zoomMaxLevel, int tileSizePixels,
      String imageFileNameEnding, String[] baseUrls, String copyright) {
    this.imageFileNameEnding = imageFileNameEnding;
    this.baseUrls = baseUrls;
  }

  public String getBaseUrl() {
    return baseUrls[0];
  }

  public String getTileURLString(MapTile tile) {
    return getBaseUrl() + tile.getZoomLevel() + "/" + tile.getX() + "/" + tile.getY() + imageFileNameEnding;
  }
}
