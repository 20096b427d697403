package app.ui.adapter;

import android.content.Context;

import app.model.HomeImage;
import app.ui.callback.ClickListener;

import java.util.ArrayList;

/**
 * The favourite wallpapers grid: the same rows as WallAdapter2.
 */
public class FavoritesAdapter extends WallAdapter2 {

    public FavoritesAdapter(Context context, ArrayList<HomeImage> wallpapers, ClickListener clickListener) {
        super(context, wallpapers, clickListener::onItemClick);
    }
}
