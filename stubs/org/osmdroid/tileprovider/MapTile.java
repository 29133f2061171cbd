// Stand-in for osmdroid's org.osmdroid.tileprovider.MapTile (up to 5.6.5): a tile's zoom, x and y.
package org.osmdroid.tileprovider;

public class MapTile {
  private final int zoomLevel;
  private final int x;
  private final int y;

  public MapTile(int zoomLevel, int x, int y) {
    this.zoomLevel = zoomLevel;
    this.x = x;
    this.y = y;
  }

  public int getZoomLevel() {
    return zoomLevel;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }
}
