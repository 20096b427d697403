/*
 * Shows a grid of GifWallpaper images in fixed-size cells, with no trailing progress row. Each
 * bind sets the like state from DatabaseHelper, hides the category caption, sizes a bottom divider
 * and the image from AppConstants.itemWidth and itemHeight, and loads the url through Glide or
 * Picasso depending on AppConstants.useGlide. Likes add or remove the item in the favourites store
 * with a snackbar through AdManager, and taps pass the position to the ClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ClickListener clickListener;
    public Context context;
    /**
     * Favourites store, created once per adapter from the constructor's context.
     */
    public DatabaseHelper favorites;
    public AdManager messenger;
    public ArrayList<GifWallpaper> items;

    /**
     * The list is kept as given and getItemCount reads its size directly, so the caller must
     * notify after changing it.
     */
    public WallAdapter(Context context, ArrayList<GifWallpaper> items, ClickListener tClickListener) {
        this.items = items;
        this.context = context;
        this.favorites = new DatabaseHelper(this.context);
        this.messenger = new AdManager(this.context);
        this.clickListener = tClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so one layout serves all cells.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
        holder = new WallViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final WallViewHolder wallHolder = (WallViewHolder) holder;

        wallHolder.likeButton.setLiked(favorites.isFavorite(items.get(position).id));
        // The caption is hidden yet still filled in below, so it keeps both its text and its
        // space.
        wallHolder.category.setVisibility(View.INVISIBLE);
        wallHolder.category.setText(items.get(position).category);

        // The divider height is 30% of the item height; for example, a 2000 px tall item gives a
        // 600 px divider.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AppConstants.itemWidth,
                (int) (AppConstants.itemHeight * 0.30));

        // Lines the divider's bottom edge up with the bottom of the cell.
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        wallHolder.divider.setLayoutParams(param);

        // CENTER_CROP fills the fixed cell and trims image edges that do not fit its aspect ratio.
        wallHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each image is sized to one grid cell, itemWidth by itemHeight.
        wallHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConstants.itemWidth,
                AppConstants.itemHeight)
        );

        // On the Glide path a tenth-size copy is requested first, with placeholder_wall shown
        // until an image arrives.
        if (AppConstants.useGlide) {
            RequestBuilder request = com.bumptech.glide.Glide
                    .with(wallHolder.image.getContext())
                    .load(items.get(position).url);
            request.thumbnail(0.1f);
            ((RequestBuilder) request.placeholder(R.drawable.placeholder_wall)).into(wallHolder.image);
        } else {
            RequestCreator requestCreator = Picasso
                    .get()
                    .load(items.get(position).url);
            // Picasso skips its disk cache here, so each bind fetches the image again.
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            requestCreator.placeholder(R.drawable.placeholder_wall);
            requestCreator.into(wallHolder.image, null);
        }

        // Set again on every bind, so a recycled cell only affects the item it now shows; the
        // position is read when the like fires.
        wallHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                favorites.removeFavorite(items.get(holder.getAdapterPosition()).id);
                messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.removed_from_fav));
            }

            @Override
            public void liked(LikeButton likeButton) {
                // The whole item is stored, while unliking removes it by id only.
                favorites.addFavorite(items.get(holder.getAdapterPosition()));
                messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.added_to_fav));
            }
        });


        wallHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position at tap time, which is NO_POSITION (-1) while the
                // cell is being removed.
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });


    }


    /**
     * Finds the cell's views once per inflated view; rootLayout anchors the snackbars.
     */
    public class WallViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView category;
        public View divider;


        public RelativeLayout rootLayout;
        public LikeButton likeButton;

        public WallViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_wall);
            category = (TextView) itemView.findViewById(R.id.tv_wall_cat);
            divider = (View) itemView.findViewById(R.id.view_wall);
            likeButton = (LikeButton) itemView.findViewById(R.id.button_wall_fav);
        }

    }

}
