package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

/*
 *********************************************************************************
 *
 * MarkerClickListener
 *
 *********************************************************************************
*/
public class MarkerClickListener implements Overlays.MarkerOverlay.ClickListener
{
	private final MapHost2 session;
	private boolean cancelled = false;

	public MarkerClickListener(MapHost2 sess)
	{
		session = sess;
	}

	/**
	 * Selects the clicked marker's track: it restores normal icons on the old highlights, sets the
	 * selected icon, and records the new track's point ids. It returns false for an unchanged
	 * selection or after cancel(); an exception stops the work but the method still returns true.
	 */
	@Override
	public boolean onMarkerClick(Overlays.MarkerOverlay marker, org.osmdroid.views.d_2 n2osmv)
	{
		TrackOverlayManager orm = session.getOverlayManager();

		try
		{
			long current = orm.selectedId;
			ArrayList<Long> past = orm.highlightedIds;
			ArrayList<Overlays.MarkerOverlay> markers = orm.markers;
			ArrayList<Long> ids = orm.markerIds;

			Context context = n2osmv.getContext();
			Resources res = context.getResources();

			// Field 0 is the marker id and fields 2 and 3 pick the icon tile. Field 3 is also the
			// type that picks the point key below.
			String[] parts = orm.splitTrackData(marker);
			Overlays.MarkerOverlay selected = findMarker(parts[0]);

			TrackStore.Bounds bbCalc = orm.mapView.getBoundingBox();

			// Old highlights are reset only when a selection exists (id >= 0) and a highlight list
			// was recorded.
			if ((current >= 0)  &&
				(past != null))
			{
				if (current == Long.parseLong(parts[0])) // Selection inchangée
				{
					return false;
				}
				else
				{
					for (long id: past)
					{
						// Each loop checks the flag, so cancel() stops the work at the next point.
						if (cancelled)
							return false;

						int index = ids.indexOf(id);
						if (index >= 0)
						{
							Overlays.MarkerOverlay marker2 = markers.get(index);
							String[] parts2 = orm.splitTrackData(marker2);
							Bitmap icon = orm.getTileFor(context, parts2[3], parts2[2]).normalIcon;

							marker2.setIcon(new BitmapDrawable(res, icon));
						}
					}
					orm.mapView.invalidate();
				}
			}
            Bitmap selectedIcon = orm.getTileFor(context, parts[3], parts[2]).selectedIcon;

            selected.setIcon(new BitmapDrawable(res, selectedIcon));

			orm.selectedId = Long.parseLong(parts[0]);

			int utype = Integer.parseInt(parts[3]);
			// Type 1 looks points up by field 1; any other type uses field 4.
			GeoPoint[] points = orm.pointStore.findPoints((utype == 1) ? parts[1] : parts[4]);

			// A fresh list replaces the old one, so the next click knows which icons to restore.
			orm.highlightedIds = new ArrayList<Long>();
			for (GeoPoint pt: points)
			{
				if (cancelled)
					return false;

				orm.highlightedIds.add(pt.id);
			}

			bbCalc.reset(false);

			for (GeoPoint pt: points)
			{
				if (cancelled)
					return false;

				// Stored coordinates are scaled by 1e5, e.g. 4885660 becomes 48.8566. The loop
				// stops at the first point that addPoint rejects.
				if (bbCalc.addPoint(pt.latitude / 1e5, pt.longitude / 1e5) == false)
					break;
			}

			if (cancelled)
				return false;

			orm.refreshOverlays(context);

			List<Overlays.OverlayItem> olays = n2osmv.getOverlays();

			// Bring the selected marker to the top of the overlay stack
			int i0 = olays.indexOf(selected);
			if (i0 >= 0)
			{
				olays.remove(i0);
				olays.add(selected);
			}
		}
		catch (Exception e)
		{
		}

		return true;
	}

	/**
	 * Returns the overlay whose id equals strId, or null when markerIds lacks it. A non-numeric
	 * strId throws NumberFormatException.
	 */
	protected Overlays.MarkerOverlay findMarker(String strId)
	{
		MapSession mapSession = session.getOverlayManager();
		long markerId = Long.parseLong(strId);

		int i0 = mapSession.markerIds.indexOf(markerId);
		if (i0 > -1)
		{
			return mapSession.markers.get(i0);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The flag is never cleared, so every later click on this listener aborts before
	 * refreshOverlays.
	 */
	public void cancel()
	{
		cancelled = true;
	}

}
