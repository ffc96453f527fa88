/*
 * Base that holds the handler and database for match tasks; intersectsTile throws
 * AbstractMethodError unless a subclass overrides it.
 */
package com.vp.speedalert;

import android.os.Handler;

/**
 * MatchTaskBase
 **/
public class MatchTaskBase extends GeoTileIndexer
{
	protected Handler handler;
	protected CountDatabase database;

	protected boolean intersectsTile(int minLat, int minLon, int maxLat, int maxLon, int angleFrom, int angleTo)
	{
		throw new AbstractMethodError();
	}
}
