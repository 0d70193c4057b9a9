package paging;

import endless.EndlessLoader;
import endless.EndlessLoaderHelper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui2.ScrollDirection;

/**
 * Calls onLoadMore when the visible window comes within visibleThreshold items of the end or ends
 * chosen by direction. After a trigger, loading stays true until the count grows, onLoadFinished
 * or reset, so only one request is pending at a time.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener implements EndlessLoader {

	// The minimum amount of items to have before the end of the list before loading the next set of items.
	private int visibleThreshold = 5;
	// The total number of items in the dataset after the last load
	private int previousTotalItemCount = 0;
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Whether scroll events are handled at all
	private boolean enabled = true;
	// Number of items left out of the total item count
	private int visibleItemCount;
	// The LayoutManager in use by the RecyclerView
	private final RecyclerView.LayoutManager layoutManager;
	// Which end of the list triggers loading: top, bottom or both
	private ScrollDirection direction = ScrollDirection.BOTTOM;

	/**
	 * Constructors taking a LinearLayoutManager keep visibleThreshold at 5; only the grid
	 * constructors scale it.
	 */
	protected EndlessScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	protected EndlessScrollListener(LinearLayoutManager layoutManager, int visibleItemCount) {
		this.layoutManager = layoutManager;
		this.visibleItemCount = visibleItemCount;
	}

	protected EndlessScrollListener(LinearLayoutManager layoutManager, ScrollDirection direction) {
		this.layoutManager = layoutManager;
		this.visibleItemCount = 0;
		this.direction = direction;
	}

	protected EndlessScrollListener(LinearLayoutManager layoutManager, int visibleItemCount, ScrollDirection direction) {
		this.layoutManager = layoutManager;
		this.visibleItemCount = visibleItemCount;
		this.direction = direction;
	}

	public EndlessScrollListener(GridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		// The threshold is multiplied by the value of F(), so 5 with a value of 3 becomes 15.
		visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
	}

	public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
	}

	// Marks the pending load as finished
	@Override
	public void onLoadFinished() {
		loading = false;
	}

	// This happens many times a second during a scroll, so be wary of efficiency here
	@Override
	public void onScrolled(RecyclerView available, int dx, int dy) {
		if (!enabled) {
			return;
		}
		// The visibleItemCount items are left out of the total that the threshold is compared
		// against, e.g. 40 - 2 = 38.
		int totalItemCount = layoutManager.getItemCount() - visibleItemCount;
		int firstVisibleItem;
		int lastVisibleItem;
		// In BOTTOM and TOP mode the unused end is fixed at 0, which can make that end's test
		// below true. It has no effect because only the chosen end can trigger there.
		if (direction == ScrollDirection.BOTTOM) {
			firstVisibleItem = 0;
			lastVisibleItem = getLastVisibleItem();
		}
		else if (direction == ScrollDirection.TOP) {
			firstVisibleItem = getFirstVisibleItem();
			lastVisibleItem = 0;
		}
		else {
			firstVisibleItem = getFirstVisibleItem();
			lastVisibleItem = getLastVisibleItem();
		}
		// If the total item count is zero and the previous isn't, assume the
		// list is invalidated and should be reset back to initial state
		if (totalItemCount < previousTotalItemCount) {
			previousTotalItemCount = totalItemCount;
			if (totalItemCount == 0) {
				loading = true;
			}
		}
		// If it’s still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the
		// total item count.
		if (loading && totalItemCount > previousTotalItemCount) {
			loading = false;
			previousTotalItemCount = totalItemCount;
		}
		// If it isn’t currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to fetch the data.
		boolean bottom = (lastVisibleItem + visibleThreshold) > totalItemCount;
		boolean top = (firstVisibleItem - visibleThreshold) < 0;
		if (!loading && (top || bottom)) {
			// When both ends are near, as in a short list, TOP wins.
			if(direction == ScrollDirection.BOTH) {
				// The flag is set before onLoadMore, so scroll events raised during that call
				// cannot trigger a second load.
				loading = true;
				onLoadMore(top ? ScrollDirection.TOP : ScrollDirection.BOTTOM);
			}
			else if(direction == ScrollDirection.TOP && top) {
				loading = true;
				onLoadMore(ScrollDirection.TOP);
			}
			else if(direction == ScrollDirection.BOTTOM && bottom) {
				loading = true;
				onLoadMore(ScrollDirection.BOTTOM);
			}
		}
	}

	/**
	 * Pausing leaves the loading state and baseline untouched; resume continues from them.
	 */
	public void pause() {
		enabled = false;
	}

	public void resume() {
		enabled = true;
	}

	public int getFirstVisibleItem() {
		int firstVisibleItem = 0;
		// Any layout manager not matched here yields 0.
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
					.findFirstVisibleItemPositions(null);
			// get minimum element within the list
			firstVisibleItem = findMinimum(lastVisibleItemPositions);
		} else if (layoutManager instanceof GridLayoutManager) {
			firstVisibleItem = ((GridLayoutManager) layoutManager)
					.findFirstVisibleItemPosition();
		} else if (layoutManager instanceof LinearLayoutManager) {
			firstVisibleItem = ((LinearLayoutManager) layoutManager)
					.findFirstVisibleItemPosition();
		}
		return firstVisibleItem;
	}

	public int getLastVisibleItem() {
		int lastVisibleItemPosition = 0;

		if (layoutManager instanceof GridLayoutManager) {
			lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
					.findLastVisibleItemPosition();
		} else if (layoutManager instanceof LinearLayoutManager) {
			lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
					.findLastVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
					.findLastVisibleItemPositions(null);
			// get maximum element within the list
			lastVisibleItemPosition = findMaximum(lastVisibleItemPositions);
		}
		return lastVisibleItemPosition;
	}
	
	/**
	 * An empty array returns 0; otherwise the smallest element is returned. findMaximum follows
	 * the same rule.
	 */
	public int findMinimum(int[] array) {
		int minimum = 0;
		for (int i = 0; i < array.length; i++) {
			if(i == 0) {
				minimum = array[i];
			}
			else if(array[i] < minimum) {
				minimum = array[i];
			}
		}
		return minimum;
	}

	public int findMaximum(int[] array) {
		int maximum = 0;
		for (int i = 0; i < array.length; i++) {
			if(i == 0) {
				maximum = array[i];
			}
			else if(array[i] > maximum) {
				maximum = array[i];
			}
		}
		return maximum;
	}

	/**
	 * This does not change enabled; a paused listener stays paused.
	 */
	public void reset() {
		this.previousTotalItemCount = 0;
		loading = true;
	}

	public void setVisibleItemCount(int visibleItemCount) {
		this.visibleItemCount = visibleItemCount;
	}

	/** setVisibleItemCount under the name the post lists use. */
	public void setTotalItems(int visibleItemCount) {
		setVisibleItemCount(visibleItemCount);
	}

	/** setVisibleItemCount under the name the city feed uses: the rows left out of the total. */
	public void setItemOffset(int itemOffset) {
		setVisibleItemCount(itemOffset);
	}

	/** False once the requested page has arrived, so the next one can be asked for; null: no page was requested. */
	public void setLoading(Boolean loading) {
		this.loading = Boolean.TRUE.equals(loading);
	}

	public int getVisibleThreshold() {
		return visibleThreshold;
	}

	public void setVisibleThreshold(int visibleThreshold) {
		this.visibleThreshold = visibleThreshold;
	}

	/**
	 * Controls if endless loading is enabled.
	 * @param enabled the flag handed to EndlessLoaderHelper
	 */
	public void setLoadingEnabled(Boolean enabled) {
		EndlessLoaderHelper.setEnabled(this, enabled);
	}
}
