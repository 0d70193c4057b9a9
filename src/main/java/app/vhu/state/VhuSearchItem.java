package app.vhu.state;

/**
 * The search row of the bonus filter list: the typed query, and the flags that tell whether a
 * search is running, its spinner is still shown, and whether the empty result text is shown.
 */
public class VhuSearchItem {
    public String item = "";
    public boolean loading;
    public boolean noSearchResults;
    private boolean animating;
    private boolean showingEmptyState;

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setIsAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isNoSearchResults() {
        return noSearchResults;
    }

    public boolean isShowingEmptyState() {
        return showingEmptyState;
    }

    public void setIsShowingEmptyState(boolean showingEmptyState) {
        this.showingEmptyState = showingEmptyState;
    }
}
