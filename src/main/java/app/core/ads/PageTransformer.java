/*
 * ViewPager passes each page's offset from the centre, from -1 on the left to 1 on the right.
 * Pages beyond that range are hidden. The rest shrink toward 0.85 and are shifted back toward the
 * centre.
 */
package app.core.ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom-out page change: the pages beside the current one shrink and fade.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            // Position 0.1 gives scale 0.9, while 0.5 gives 0.85, the floor.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = page.getHeight() * (1 - scale) / 2;
            float horzMargin = page.getWidth() * (1 - scale) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85 to 1 onto alpha 0.5 to 1: scale 0.9 gives 0.5 + 0.05/0.15 × 0.5 ≈
            // 0.67.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
