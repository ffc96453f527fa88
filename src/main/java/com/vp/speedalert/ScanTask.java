package com.vp.speedalert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ScanTask extends MatchTaskBase implements Runnable {

	public ScanTask(CountDatabase countDatabase,float width,double latitude,double longitude,float direction,float heigth,Handler handler) {
		// Width is scaled to two thirds; for example, 90 becomes 60.
		this.spanX=width*2/3f;
		this.latitude=latitude;
		this.longitude=longitude;
		this.heading=direction;
		this.handler=handler;
		this.engine=countDatabase;
		this.spanY=heigth;
	}

	@Override
	protected boolean intersectsTile(int tx,int ty,int h,int height,int y,int radius) {
		final int[] det=tileKeys(tx,ty,h,height);
		final IntTriple int5=engine.matchSection(tx, ty, h, height, y, radius,det);
		if (int5!=null) {
			if (handler!=null) {
				// Errors while reporting are swallowed, and the tile still counts as a match.
				try {
					final Bundle bundle=new Bundle();
					bundle.putInt(StringConstants.strings[61],int5.first);
					bundle.putInt(StringConstants.strings[54],int5.second);
					bundle.putInt(StringConstants.strings[72],int5.third);
					final Message reply= Message.obtain(null,120);
					reply.setData(bundle);
					handler.dispatchMessage(reply);
				}
				catch (Exception ignored) {
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		computeTiles();
	}
}
