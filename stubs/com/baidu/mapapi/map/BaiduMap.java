package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu map SDK's BaiduMap. No map is drawn here: it keeps the overlays added to
 * it and the last status it was set to.
 */
public class BaiduMap {

    final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    MapStatus mapStatus;

    BaiduMap() {
    }

    /**
     * Only kept in the list, while the SDK's map draws the overlay.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
