/*
 * Reports which item a SnapHelper has snapped to and tells the listener each time that position
 * changes. Horizontal lists are checked on every scroll callback. Vertical lists are checked when
 * scrolling goes idle, or when onScrolled arrives with no movement, which RecyclerView sends after
 * a layout pass. Either orientation is checked while no position is known yet. dispatchPosition
 * remembers the last position, so repeated positions are dropped.
 */
package paging;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class SnapPositionListener extends RecyclerView.OnScrollListener
{
	private final SnapHelper snapHelper;
	private final int                        orientation;
	private final boolean                    reportOnSettle;
	private final OnPositionChangedListener listener;

	private int lastPosition;
	private boolean enabled;

	/**
	 * Listener for snap changes.
	 */
	public interface OnPositionChangedListener
	{
		void onPositionChanged(int position, int orientation);
	}

	public SnapPositionListener(SnapHelper snapHelper, int orientation, boolean reportOnSettle, OnPositionChangedListener listener, boolean enabled)
	{
		this.snapHelper = snapHelper;
		this.orientation = orientation;
		this.reportOnSettle = reportOnSettle;
		this.listener = listener;
		this.lastPosition = RecyclerView.NO_POSITION;
		this.enabled = enabled;
	}

	private boolean hasPosition()
	{
		return lastPosition != RecyclerView.NO_POSITION;
	}

	/**
	 * The first known position reaches the listener only when reportOnSettle is set; after that,
	 * every change is reported. lastPosition updates even when nothing is reported. NO_POSITION
	 * can be dispatched too: going from 3 to -1 notifies with -1 and makes hasPosition false
	 * again.
	 */
	private void dispatchPosition(int position)
	{
		if(enabled && lastPosition != position) {
			if(reportOnSettle && ! hasPosition()) {
				if(listener != null) {
					listener.onPositionChanged(position, orientation);
				}
			}
			else if(hasPosition() && listener != null) {
				listener.onPositionChanged(position, orientation);
			}

			lastPosition = position;
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		super.onScrollStateChanged(recyclerView, newState);

		if(orientation == LinearLayout.VERTICAL && newState == RecyclerView.SCROLL_STATE_IDLE) {
			dispatchPosition(getSnappedPosition(recyclerView));
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);

		// Until a first position is known, every scroll tries to find one, whatever the
		// orientation.
		if(orientation == LinearLayout.HORIZONTAL || ! hasPosition()) {
			dispatchPosition(getSnappedPosition(recyclerView));
		}

		if(orientation == LinearLayout.VERTICAL && dx == 0 && dy == 0) {
			dispatchPosition(getSnappedPosition(recyclerView));
		}
	}

	/**
	 * Returns NO_POSITION when there is no layout manager or the SnapHelper finds no view to snap
	 * to.
	 */
	public int getSnappedPosition(RecyclerView recyclerView)
	{
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if(layoutManager == null) {
			return RecyclerView.NO_POSITION;
		}

		View snapView = snapHelper.findSnapView(layoutManager);
		if(snapView == null) {
			return RecyclerView.NO_POSITION;
		}

		return layoutManager.getPosition(snapView);
	}
}
