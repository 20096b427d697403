package app.ads;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last visible item comes within a few rows of the end, then waits
 * until the item count grows before asking again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public GridLayoutManager layoutManager;
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The screens swap in a new layout manager on rotation, so the attached one is read
        LinearLayoutManager manager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : layoutManager;
        int lastVisible = manager.findLastVisibleItemPosition();
        int totalItemCount = manager.getItemCount();

        if (totalItemCount < previousTotal) {
            currentPage = 0;
            previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && lastVisible + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
