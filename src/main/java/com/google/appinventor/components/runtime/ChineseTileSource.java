/*
 * Map tile source that builds each tile's address by appending x, y and zoom query parameters,
 * plus fixed language, size and style parameters, to the base URL.
 */
package com.google.appinventor.components.runtime;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public final class ChineseTileSource extends XYTileSource {
    public ChineseTileSource(String pTileSourceName, int pZoomMinLevel, int pZoomMaxLevel, int pTileSizePixels, String pImageFileNameEnding, String[] pBaseUrl, String pCopyright){
        super(pTileSourceName, pZoomMinLevel, pZoomMaxLevel, pTileSizePixels, pImageFileNameEnding, pBaseUrl,pCopyright);
    }

    @Override
    public String getTileURLString(MapTile tile){
        // The base URL must already end where a query parameter can start, such as with '?' or
        // '&'; tile x=3, y=5 at zoom 4 gives base + "x=3&y=5&z=4&lang=...".
        return this.getBaseUrl() +
            "x=" + tile.getX() +
            "&y=" + tile.getY() +
            "&z=" + tile.getZoomLevel() +
            "&lang=zh_cn&size=1&scl=1&style=7";
    }
}
