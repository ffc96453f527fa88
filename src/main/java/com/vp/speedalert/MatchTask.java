/*
 * Runnable that searches the count database around a position and heading by calling computeTiles
 * from GeoTileIndexer. For each candidate box, intersectsTile queries findMatch. On a hit it sends
 * message 119, carrying the match index, to the handler.
 */
package com.vp.speedalert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * MatchTask
 **/
public class MatchTask extends MatchTaskBase implements Runnable
{
	public MatchTask(CountDatabase database_, float bboxWidth_, double latitude_, double longitude_, float heading_, float bboxHeight_, Handler handler_)
	{
		// The width span is two thirds of bboxWidth, so 300 gives 200; the height span is used as
		// given.
		spanX = bboxWidth_ * 2 / 3;
		latitude = latitude_;
		longitude = longitude_;
		heading = heading_;
		handler = handler_;
		database = database_;
		spanY = bboxHeight_;
	}

	@Override
	protected boolean intersectsTile(int minLat, int minLon, int maxLat, int maxLon, int angleFrom, int angleTo)
	{
		int[] tiles = tileKeys(minLat, minLon, maxLat, maxLon);

		int idx = database.findMatch(minLat, minLon, maxLat, maxLon, angleFrom, angleTo, tiles);

		if (idx > -1)
		{
			if (handler != null)
			{
				try
				{
					Bundle data = new Bundle();
					data.putInt(StringConstants.strings[61], idx);

					Message msg = Message.obtain(null, 119);
					msg.setData(data);
					// dispatchMessage handles the message at once on the calling thread, not later
					// on the handler's looper.
					handler.dispatchMessage(msg);
				}
				catch(Exception e){}
			}
			return true;
		}

		return false;
	}

	@Override
	public void run()
	{
		computeTiles();
	}

}
