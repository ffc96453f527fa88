package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/*
 *********************************************************************************
 *
 * MarkerClickListener
 *
 *********************************************************************************
*/
public class MarkerClickListener implements Marker.OnMarkerClickListener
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
	public boolean onMarkerClick(Marker marker, MapView n2osmv)
	{
		TrackOverlayManager orm = session.getOverlayManager();

		try
		{
			long current = orm.selectedId;
			ArrayList<Long> past = orm.selectedIds;
			ArrayList<Marker> markers = orm.markers;
			ArrayList<Long> ids = orm.ids;

			Context context = n2osmv.getContext();
			Resources res = context.getResources();

			// Field 0 is the marker id and fields 2 and 3 pick the icon tile. Field 3 is also the
			// type that picks the point key below.
			String[] parts = orm.splitTrackData(marker);
			Marker selected = findMarker(parts[0]);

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
							Marker marker2 = markers.get(index);
							String[] parts2 = orm.splitTrackData(marker2);
							Bitmap icon = orm.getTileFor(context, parts2[3], parts2[2]).small;

							marker2.setIcon(new BitmapDrawable(res, icon));
						}
					}
					orm.mapView.invalidate();
				}
			}
            Bitmap selectedIcon = orm.getTileFor(context, parts[3], parts[2]).large;

            selected.setIcon(new BitmapDrawable(res, selectedIcon));

			orm.selectedId = Long.parseLong(parts[0]);

			int utype = Integer.parseInt(parts[3]);
			// Type 1 looks points up by field 1; any other type uses field 4.
			GeoPoint[] points = orm.database.findPoints((utype == 1) ? parts[1] : parts[4]);

			// A fresh list replaces the old one, so the next click knows which icons to restore.
			orm.selectedIds = new ArrayList<Long>();
			for (GeoPoint pt: points)
			{
				if (cancelled)
					return false;

				orm.selectedIds.add(pt.id);
			}

			if (cancelled)
				return false;

			orm.refreshOverlays(context);

			List<Overlay> olays = n2osmv.getOverlays();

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
	 * Returns the overlay whose id equals strId, or null when ids lacks it. A non-numeric
	 * strId throws NumberFormatException.
	 */
	protected Marker findMarker(String strId)
	{
		MapSession mapSession = session.getOverlayManager();
		long markerId = Long.parseLong(strId);

		int i0 = mapSession.ids.indexOf(markerId);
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
