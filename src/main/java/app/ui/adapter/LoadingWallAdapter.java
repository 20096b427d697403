/*
 * Shows a list of wallpaper items in a RecyclerView, followed by one trailing loading row. Each
 * image row reads its HomeImage by position and shows its category. It sizes the image and the
 * bottom divider from AppConstants, loads the picture with Glide or Picasso according to
 * AppConstants.useGlide, and marks the like button from the favorites database. Liking or unliking
 * writes to that database and shows a snackbar through AdManager, and tapping the image reports
 * the row position to the ClickListener. The trailing row holds a progress bar that is hidden when
 * the list is empty or when hideProgress is called.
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

import com.bumptech.glide.RequestBuilder;
import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.callbacks.ClickListener;
import app.model.HomeImage;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class LoadingWallAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is kept as given, so the item count and the loading position both follow
     * its current size.
     */
    public ArrayList<HomeImage> wallpapers;
    public DatabaseHelper favorites;
    public AdManager notifier;
    public ClickListener clickListener;

    public LoadingWallAdapter(Context context, ArrayList<HomeImage> wallpapers, ClickListener clickListener) {
        this.wallpapers = wallpapers;
        this.context = context;
        favorites = new DatabaseHelper(context);
        notifier = new AdManager(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the loading indicator
        return wallpapers.size() + 1;
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the loading row and type 1 is an image row; onCreateViewHolder maps 1 to the image
     * layout and any other value to the progress layout.
     */
    @Override
    public int getItemViewType(int position) {
        return isLoadingPosition(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ImageHolder) {
            final ImageHolder imageHolder = (ImageHolder) holder;
            // Here position is always below wallpapers.size(), because the one position equal to
            // the size gets type 0 and a ProgressHolder.
            imageHolder.likeButton.setLiked(favorites.isFavorite(wallpapers.get(position).id));
            imageHolder.category.setText(wallpapers.get(position).categoryName);
            // Sizes come from the shared AppConstants values, not from the parent. The divider is
            // itemWidth wide and 30% of itemHeight tall, truncated, so an itemHeight of 500 gives
            // 150.
            int widthMeasureSpec = AppConstants.itemWidth;
            int heightMeasureSpec = (int) (AppConstants.itemHeight * 0.3);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthMeasureSpec, heightMeasureSpec);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageHolder.divider.setLayoutParams(layoutParams);

            imageHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image gets the full itemWidth by itemHeight box, and the divider, aligned to
            // the parent bottom, covers its lower 30%.
            imageHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConstants.itemWidth, AppConstants.itemHeight));
            if (AppConstants.useGlide) {
                RequestBuilder<?> fullImageRequest = com.bumptech.glide.Glide.with(imageHolder.image.getContext())
                        .load(wallpapers.get(position).imageUrl);
                fullImageRequest.thumbnail(0.1f);
                fullImageRequest.placeholder(R.drawable.placeholder_wall)
                        .into(imageHolder.image);
            } else {
                RequestCreator rb = Picasso.get().load(wallpapers.get(position).imageUrl);
                // NO_CACHE makes Picasso skip its disk cache when reading, so each bind fetches
                // the image through the network again.
                rb.networkPolicy(NetworkPolicy.NO_CACHE);
                rb.placeholder(R.drawable.placeholder_wall);
                rb.into(imageHolder.image, null);
            }
            // Both listeners look up the item through getAdapterPosition() when the event fires, not through
            // the position parameter captured at bind time.
            imageHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void unLiked(LikeButton likeButton) {
                    // When the holder is no longer tied to an item, getAdapterPosition() returns
                    // RecyclerView.NO_POSITION, which is -1.
                    favorites.removeFavorite(wallpapers.get(holder.getAdapterPosition()).id);
                    notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.removed_from_fav));

                }

                @Override
                public void liked(LikeButton likeButton) {
                    // addFavorite receives the whole HomeImage, while removeFavorite and
                    // isFavorite work by its id alone.
                    favorites.addFavorite(wallpapers.get(holder.getAdapterPosition()));
                    notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.added_to_fav));
                }
            });


            imageHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener gets an index into wallpapers, not the HomeImage itself, so the
                    // receiver must read the same list.
                    clickListener.onPercent(holder.getAdapterPosition());
                }
            });
        } else {
            // A count of 1 means wallpapers is empty and this is the only row, so the spinner is
            // hidden instead of showing over no content.
            if (getItemCount() == 1) {
                ProgressHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {

            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
                viewHolder = new ImageHolder(v1);
                break;

            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
                viewHolder = new ProgressHolder(v);
                break;

        }
        return viewHolder;
    }


    /**
     * This goes through the static field, so it hides the bar of the most recently created
     * ProgressHolder, whether or not that row is on screen.
     */
    public void hideProgress() {
        ProgressHolder.progressBar.setVisibility(View.GONE);
    }


    /**
     * True for exactly one position, the one just past the last wallpaper; with an empty list that
     * is position 0.
     */
    public boolean isLoadingPosition(int position) {
        return position == wallpapers.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public RelativeLayout rootLayout;
        public LikeButton likeButton;
        public TextView category;
        public View divider;

        public ImageHolder(View view) {
            super(view);

            rootLayout = (RelativeLayout) view.findViewById(R.id.rootlayout);
            image = (RoundedImageView) view.findViewById(R.id.iv_wall);
            likeButton = (LikeButton) view.findViewById(R.id.button_wall_fav);
            category = (TextView) view.findViewById(R.id.tv_wall_cat);
            divider = view.findViewById(R.id.view_wall);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        /**
         * The field is static, so every ProgressHolder that is constructed overwrites it, and only
         * the latest bar can be reached through it.
         */
        public static ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
}
