/*
 * Only re-exposes app.ads.EndlessScrollListener in this package; subclasses still implement
 * onLoadMore.
 */
package app.core.ads;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class EndlessScrollListener extends app.ads.EndlessScrollListener {

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
