/*
 * Runnable that searches the count database for a section matching a box and angle range. On a
 * match it posts that section's speed, index and type to a Handler as message 120.
 */
package com.vp.speedalert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ScanTask extends MatchTaskBase implements Runnable {

	public ScanTask(CountDatabase countDatabase,float width,double latitude,double longitude,float direction,float height,Handler handler) {
		// Only two thirds of the given width is kept as the horizontal span, while the height is
		// kept whole.
		this.spanX=width*2/3f;
		this.latitude=latitude;
		this.longitude=longitude;
		this.heading=direction;
		this.handler=handler;
		this.database=countDatabase;
		this.spanY=height;
	}

	@Override
	protected boolean intersectsTile(int minLat,int minLon,int maxLat,int maxLon,int angleFrom,int angleTo) {
		final int[] tiles=tileKeys(minLat,minLon,maxLat,maxLon);
		final IntTriple match=database.matchSection(minLat, minLon, maxLat, maxLon, angleFrom, angleTo,tiles);
		if (match!=null) {
			if (handler!=null) {
				try {
					final Bundle bundle=new Bundle();
					bundle.putInt(StringConstants.strings[61],match.speed);
					bundle.putInt(StringConstants.strings[54],match.index);
					bundle.putInt(StringConstants.strings[72],match.type);
					final Message reply= Message.obtain(null,120);
					reply.setData(bundle);
					// dispatchMessage handles the message on the current thread at once rather
					// than queuing it.
					handler.dispatchMessage(reply);
				}
				catch (Exception ignored) {
				}
			}
			// A match returns true even when there is no handler or sending the message fails.
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		computeTiles();
	}
}
