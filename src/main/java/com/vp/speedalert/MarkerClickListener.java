/*
 * Handles a tap on a map marker. It puts the small tile icon back on the markers of the previous
 * selection and gives the tapped marker a large icon. It then records the new selection in the
 * shared TrackOverlayManager and raises the marker to the top of the overlay list. Marker data
 * come from splitTrackData and are read by field position. A cancel flag, checked inside the
 * loops, lets the work stop early with a result of false.
 */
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
	private final MapHost2 host;
	private boolean cancelled = false;

	public MarkerClickListener(MapHost2 mapHost)
	{
		host = mapHost;
	}

	@Override
	public boolean onMarkerClick(Marker marker, MapView mapView)
	{
		TrackOverlayManager manager = host.getOverlayManager();

		try
		{
			// A selectedId below zero or a null selectedIds means nothing was selected before, so
			// the restore step is skipped.
			long selectedId = manager.selectedId;
			ArrayList<Long> previousIds = manager.selectedIds;
			ArrayList<Marker> markers = manager.markers;
			ArrayList<Long> ids = manager.ids;

			Context context = mapView.getContext();
			Resources res = context.getResources();

			String[] parts = manager.splitTrackData(marker);
			// The marker is looked up by id in the manager's lists rather than taken from the tap.
			// When ids lacks that id, selected is null and the later setIcon call throws into the
			// empty catch.
			Marker selected = findMarker(parts[0]);

			if ((selectedId >= 0)  &&
				(previousIds != null))
			{
				if (selectedId == Long.parseLong(parts[0])) // Selection inchangée
				{
					return false;
				}
				else
				{
					for (long id: previousIds)
					{
						if (cancelled)
							return false;

						int index = ids.indexOf(id);
						if (index >= 0)
						{
							Marker oldMarker = markers.get(index);
							String[] oldParts = manager.splitTrackData(oldMarker);
							Bitmap icon = manager.getTileFor(context, oldParts[3], oldParts[2]).small;

							oldMarker.setIcon(new BitmapDrawable(res, icon));
						}
					}
					manager.mapView.invalidate();
				}
			}
            Bitmap selectedIcon = manager.getTileFor(context, parts[3], parts[2]).large;

            selected.setIcon(new BitmapDrawable(res, selectedIcon));

			manager.selectedId = Long.parseLong(parts[0]);

			int type = Integer.parseInt(parts[3]);
			// Type 1 looks its points up by field 1; any other type uses field 4.
			GeoPoint[] points = manager.database.findPoints((type == 1) ? parts[1] : parts[4]);

			// The old list is replaced with a new one, not cleared, so the loop above already
			// finished with the previous ids.
			manager.selectedIds = new ArrayList<Long>();
			for (GeoPoint pt: points)
			{
				if (cancelled)
					return false;

				manager.selectedIds.add(pt.id);
			}

			if (cancelled)
				return false;

			manager.refreshOverlays(context);

			List<Overlay> overlays = mapView.getOverlays();

			// Bring the selected marker to the top of the overlay stack
			int index = overlays.indexOf(selected);
			if (index >= 0)
			{
				overlays.remove(index);
				overlays.add(selected);
			}
		}
		catch (Exception e)
		{
		}

		// Also reached after any exception, since the catch block is empty, so a failed click
		// still reports as handled.
		return true;
	}

	/**
	 * Returns the overlay whose id equals strId, or null when ids lacks it. A non-numeric
	 * strId throws NumberFormatException.
	 */
	protected Marker findMarker(String strId)
	{
		MapSession mapSession = host.getOverlayManager();
		long markerId = Long.parseLong(strId);

		int index = mapSession.ids.indexOf(markerId);
		if (index > -1)
		{
			return mapSession.markers.get(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The flag is never reset, so once cancelled, this listener stops at its first check on every
	 * later click.
	 */
	public void cancel()
	{
		cancelled = true;
	}

}
