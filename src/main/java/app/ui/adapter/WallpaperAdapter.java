package app.ui.adapter;

import android.content.Context;

import app.interfaces.ClickListener;
import app.model.HomeImage;

import java.util.ArrayList;

/**
 * A paged wallpaper tab: the same rows as LoadingWallAdapter, with its trailing loading row.
 */
public class WallpaperAdapter extends LoadingWallAdapter {

    public WallpaperAdapter(Context context, ArrayList<HomeImage> wallpapers, ClickListener clickListener) {
        super(context, wallpapers, clickListener::onClick);
    }

    public boolean isProgressPos(int position) {
        return isLoadingPosition(position);
    }
}
