/*
 * Shows a settings section with a map-cache reset entry and a second line giving the cache size on
 * disk. The size comes from walking the directory stored under the osmdroid.cachePath preference
 * and summing file lengths into the cacheBytes field. buildSizeLabel resets that field before each
 * walk. setSizeMap reruns the walk and rewrites the text of the view with id reset.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;

import vp.com.vit80.R;

public class MapCacheLayout extends SettingsSectionView {

    /**
     * conteneur pour effacer le cache d'open street
     */
    public MapCacheLayout(Context ctx, Resources res) {

        super(ctx);

        addView(new ToggleItem(ctx, res, R.string.Set_Sel_Reset_MAP));
        // The size line gets id reset so setSizeMap can find it later.
        addView(new ToggleItem(ctx, res, buildSizeLabel(ctx, res), R.id.reset));


    }

    /**
     * le poids total en bytes du cache
     */
    private long cacheBytes;


    /**
     * recursivement compte les bytes
     */
    private void countFileBytes(File base, String[] files) {
        // File.list() gives null when a path is not a readable directory, so such entries add
        // nothing.
        if (files == null)
            return;

        for (String name : files) {
            File child = new File(base, name);
            if (child.isDirectory()) {
                countFileBytes(child, child.list());
            } else {
                cacheBytes += child.length();
            }
        }
    }

    /**
     * contruit le 2em ligne
     */
    private String buildSizeLabel(Context ctx, Resources res) {
        // Must be zeroed first, because countFileBytes only ever adds to it.
        cacheBytes = 0;
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(ctx);
        //le dossier du cache de la carte
        String cachePath = preferences.getString("osmdroid.cachePath", null);
        if (cachePath != null) {
            File cacheDir = new File(cachePath);
            if (cacheDir.exists()) {
                countFileBytes(cacheDir, cacheDir.list());

            }

        }
        float size = 0;
        long bytes = cacheBytes;
        int unit = 0;
        // The thresholds are strict. Exactly 1024 bytes stays at size 0. For example, 3145728
        // bytes is above 1048576, so it gives 3 with the megabyte unit.
        if (bytes > 1073741824L) {
            size = ((float) bytes / 1073741824L);
            unit = R.string.Set_Sel_Reset_MAP_go;
        } else if (bytes > 1048576L) {
            size = ((float) (bytes) / 1048576L);
            unit = R.string.Set_Sel_Reset_MAP_mo;
        } else if (bytes > 1024L) {
            size = ((float) bytes) / 1024L;
            unit = R.string.Set_Sel_Reset_MAP_ko;
        }

        // A size of 0 (1024 bytes or fewer, or no cache path) prints just 0 with no unit string.
        return res.getString(R.string.Set_Sel_Reset_MAP_Size) + new DecimalFormat("#.##").format(size) + (size == 0 ? "" : res.getString(unit));

    }

    /**
     * après que la cache est effacée, le filesystem est relu
     */
    public void setSizeMap(Context ctx) {


        ((TextView) findViewById(R.id.reset)).setText(buildSizeLabel(ctx, ctx.getResources()));


    }
}
