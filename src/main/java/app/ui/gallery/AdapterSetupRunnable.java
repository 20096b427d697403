/*
 * Builds or refreshes the wallpaper grid of a WallpaperFragment by reading and writing that
 * fragment's public fields directly. On a first pass it creates the item adapter, wraps it in a
 * slide-in animation adapter, installs it and switches between the grid and the empty text. While
 * the fragment's pendingLoad flag is set, it only tells the existing adapter that the item list
 * changed.
 */
package app.ui.gallery;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.ads.AppConstants;
import app.interfaces.ClickListener;
import app.ui.adapter.WallpaperAdapter;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class AdapterSetupRunnable implements Runnable {

    public final WallpaperFragment fragment;

    public AdapterSetupRunnable(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // pendingLoad is set just before a scroll-triggered load, so fragment.adapter must already
        // exist whenever the else branch runs.
        if (!fragment.pendingLoad) {
            fragment.adapter = new WallpaperAdapter(fragment.getActivity(), fragment.items,
                    new ClickListener() {
                        @Override
                        public void onClick(int p) {
                            // The empty type string reaches the fragment's InterAdListener, which
                            // opens the details screen at position p whatever the type.
                            fragment.network.requestAndShowInterstitial(p, "", 3, AppConstants.interstitialItem);
                        }
                    });

            fragment.wrapperAdapter = new SlideInBottomAnimationAdapter(fragment.adapter);
            // Wrapper settings: a duration of 500, and an overshoot interpolator with tension 0.9.
            fragment.wrapperAdapter.setFirstOnly(true);
            fragment.wrapperAdapter.setDuration(500);
            fragment.wrapperAdapter.setInterpolator(new OvershootInterpolator(.9f));
            fragment.recyclerView.setAdapter(fragment.wrapperAdapter);

            // Example: with 0 items the empty text shows and the grid is GONE; with 12 items it is
            // the other way round.
            if (fragment.items.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
