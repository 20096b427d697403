/*
 * Shows a grid of GifWallpaper images followed by one extra progress row for paging.
 * getItemViewType marks the last position as type 0 (progress) and every other as type 1
 * (wallpaper), and onCreateViewHolder inflates the matching layout. Wallpaper cells are sized from
 * AppConstants.itemWidth and itemHeight, take their like state from DatabaseHelper, load the url
 * through Glide or Picasso, and route taps and likes by the position read when the event fires.
 * The progress bar is hidden when the list has no items.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ui.listener.ClickListener;
import app.model.GifWallpaper;

import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PagedWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ClickListener clickListener;
    public Context context;
    /**
     * Favourites store shared by every cell of this adapter.
     */
    public DatabaseHelper favorites;
    public AdManager messenger;
    public ArrayList<GifWallpaper> items;

    /**
     * Both helpers are created here from the context, one pair per adapter.
     */
    public PagedWallAdapter(Context context, ArrayList<GifWallpaper> items, ClickListener tClickListener) {
        this.items = items;
        this.context = context;
        this.favorites = new DatabaseHelper(this.context);
        this.messenger = new AdManager(this.context);
        this.clickListener = tClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the progress indicator at the end.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which also gives the trailing progress row its own id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row sits at index items.size(); for example with 5 items, positions 0 to 4
        // are type 1 and position 5 is type 0.
        return position == items.size() ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // Type 1 is a wallpaper cell; any other type gets the progress layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
            holder = new PagedWallViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new PagedProgressViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch, matching the type picked in getItemViewType.
        if (holder instanceof PagedWallViewHolder) {
            final PagedWallViewHolder wallHolder = (PagedWallViewHolder) holder;

            wallHolder.likeButton.setLiked(favorites.isFavorite(items.get(position).id));
            // INVISIBLE hides the caption but keeps its space in the layout.
            wallHolder.category.setVisibility(View.INVISIBLE);

            // The divider is a square as wide as the item, pinned to the bottom of the row.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AppConstants.itemWidth, AppConstants.itemWidth);

            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wallHolder.divider.setLayoutParams(param);

            // CENTER_CROP fills the fixed cell and trims the edges of images with another aspect
            // ratio.
            wallHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Every image gets the same itemWidth by itemHeight box, so all cells in the grid
            // match.
            RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(
                    AppConstants.itemWidth,
                    AppConstants.itemHeight);

            wallHolder.image.setLayoutParams(newParam);

            if (AppConstants.useGlide) {
                RequestBuilder request = com.bumptech.glide.Glide
                        .with(wallHolder.image.getContext())
                        .load(items.get(position).url);
                // Asks for a tenth-size copy to show while the full image loads.
                request.thumbnail(0.1f);
                ((RequestBuilder) request.placeholder(R.drawable.placeholder_wall)).into(wallHolder.image);
            } else {
                RequestCreator requestCreator = Picasso
                        .get()
                        .load(items.get(position).url);
                // NO_CACHE makes Picasso skip its disk cache, so each bind fetches the image
                // again.
                requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
                requestCreator.placeholder(R.drawable.placeholder_wall);
                requestCreator.into(wallHolder.image, null);
            }


            // Set on every bind, so a recycled cell only affects the item it now shows.
            wallHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void unLiked(LikeButton likeButton) {
                    // getAdapterPosition() is read when the listener fires, not when the row is bound, so it
                    // names the row's current position.
                    favorites.removeFavorite(items.get(holder.getAdapterPosition()).id);
                    messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.removed_from_fav));
                }

                @Override
                public void liked(LikeButton likeButton) {
                    // The whole GifWallpaper is stored, while removal uses only its id.
                    favorites.addFavorite(items.get(holder.getAdapterPosition()));
                    messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.added_to_fav));
                }
            });


            wallHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and is NO_POSITION (-1) if the cell is
                    // being removed.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            });

        } else {

            // getItemCount() returns 1 only when items is empty, so the progress bar is hidden only when
            // there is nothing to show.
            if (getItemCount() == 1) {
                //NO DATA FOUND !!!
                PagedProgressViewHolder.progressBar.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Finds the wallpaper cell's views once per inflated view; rootLayout anchors the snackbars.
     */
    public class PagedWallViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView category;
        public View divider;
        public RelativeLayout rootLayout;
        public LikeButton likeButton;

        public PagedWallViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_wall);
            likeButton = (LikeButton) itemView.findViewById(R.id.button_wall_fav);
            category = (TextView) itemView.findViewById(R.id.tv_wall_cat);
            divider = (View) itemView.findViewById(R.id.view_wall);
        }

    }

    /**
     * Holds the trailing progress row.
     */
    public static class PagedProgressViewHolder extends RecyclerView.ViewHolder {
        public static ProgressBar progressBar;

        public PagedProgressViewHolder(View tView) {
            super(tView);
            progressBar = (ProgressBar) tView.findViewById(R.id.progressBar);
        }
    }

}
