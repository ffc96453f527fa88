package com.vp.speedalert;

import android.os.Handler;

/**
 * MatchTaskBase
 **/
public class MatchTaskBase extends GeoTileIndexer
{
	protected Handler handler;
	protected CountDatabase engine;

	/**
	 * Subclasses must override this; calling the base version throws AbstractMethodError.
	 */
	protected boolean intersectsTile(int tx_start, int tx_end, int ty_start, int ty_end, int px, int py)
	{
		throw new AbstractMethodError();
	}
}
