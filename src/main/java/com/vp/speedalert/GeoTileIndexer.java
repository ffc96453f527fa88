/*
 * Turns the inherited position, heading and spans into a rectangle in units of 1e-5 degree plus a
 * heading window. Each piece is passed to the subclass's intersectsTile. tileKeys maps a rectangle
 * to integer keys for 1000-unit cells.
 */
package com.vp.speedalert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GeoTileIndexer extends GeoState {

    abstract boolean intersectsTile(int rectMinLat, int rectMinLon, int rectMaxLat, int rectMaxLon, int angleFrom, int angleTo);

    // angle en dixiemes de degre, fenetre de +/- 30 degres autour de l'angle
    private boolean checkRange(int x, int y, int halfWidth, int halfHeight, int angle) {
        // The rectangle is the centre plus or minus the half sizes. A heading window that crosses
        // 0 or 3600 is split in two. For example, 3500 checks 3200-3600 and then 0-200, and 100
        // checks 3400-3600 and then 0-400. The second half is tried only if the first returns
        // false.
        int minX = x - halfWidth;
        int minY = y - halfHeight;
        int maxX = x + halfWidth;
        int maxY = y + halfHeight;
        if (angle - 300 >= 0) {
            if (angle + 300 <= 3600) {
                return intersectsTile(minX, minY, maxX, maxY, angle - 300, angle + 300);
            }
            if (intersectsTile(minX, minY, maxX, maxY, angle - 300, 3600)) {
                return true;
            }
            return intersectsTile(minX, minY, maxX, maxY, 0, (angle + 300) - 3600);
        } else if (intersectsTile(minX, minY, maxX, maxY, ((angle - 300) + 3600), 3600)) {
            return true;
        } else {
            return intersectsTile(minX, minY, maxX, maxY, 0, angle + 300);
        }
    }

    protected int[] tileKeys(int minLat, int minLon, int maxLat, int maxLon) {
        // Division truncates toward zero, so both -1500 and 1500 fall in cell -1 or 1 alike. Each
        // row adds only its first and last column. For example, lat 4812345 to 4813000 with lon
        // cells 234 to 235 gives 481200234, 481200235, 481300234 and 481300235. When lonStart
        // equals lonEnd, each key appears twice.
        int latStart = minLat / 1000;
        int latEnd = maxLat / 1000;
        int lonStart = minLon / 1000;
        int lonEnd = maxLon / 1000;
        List<Integer> tiles = new ArrayList<>();
        for (int lat = latStart; lat <= latEnd; lat++) {
            int rowKey = 100000 * lat;
            tiles.add(rowKey + lonStart);
            tiles.add(rowKey + lonEnd);
        }
        int[] result = new int[tiles.size()];
        Iterator<Integer> iterator = tiles.iterator();
        for (int i = 0; i < tiles.size(); i++) {
            result[i] = iterator.next().intValue();
        }
        return result;
    }

    protected void computeTiles() {
        double headingRad = Math.toRadians(heading);
        double lonScale = Math.abs(Math.cos(Math.toRadians(longitude)));
        double sinHeading = Math.abs(Math.sin(headingRad));
        double cosHeading = Math.abs(Math.cos(headingRad));
        // Each extent adds spanY, spanX weighted by the sine or cosine of the heading, and 7
        // weighted by the other. It then divides by 111111, further scaled by |cos(longitude)| for
        // the second extent, and multiplies by 100000 to match latInt's units.
        int latExtentInt = (int) ((spanY + (spanX * sinHeading) + (cosHeading * 7.0d)) / 111111.0d * 100000.0d);
        int lonExtentInt = (int) ((spanY + (spanX * cosHeading) + (sinHeading * 7.0d)) / (111111.0d * lonScale) * 100000.0d);
        int latInt = (int) (latitude * 100000.0d);
        int lonInt = (int) (longitude * 100000.0d);
        // The field is scaled in place, so heading holds tenths of a degree after this call, and
        // each further call multiplies it by 10 again.
        heading *= 10.0f;
        // 18000000 is 180 times the 100000 scale. For example, |latInt| 17990000 plus 20000 gives
        // 18010000, an overflow of 10000 that is checked around -18000000 when latInt is positive.
        if (Math.abs(latInt) + lonExtentInt <= 18000000) {
            checkRange(latInt, lonInt, lonExtentInt, latExtentInt, (int) heading);
            return;
        }
        // Above it, the window is checked, then its part past 180 degrees on the other side.
        int overflow = (Math.abs(latInt) + lonExtentInt) - 18000000;
        if (latInt > 0) {
            if (!checkRange(latInt, lonInt, lonExtentInt, latExtentInt, (int) heading)) {
                checkRange(-18000000, lonInt, overflow, latExtentInt, (int) heading);
            }
        } else if (!checkRange(latInt, lonInt, lonExtentInt, latExtentInt, (int) heading)) {
            checkRange(18000000, lonInt, overflow, latExtentInt, (int) heading);
        }
    }
}
