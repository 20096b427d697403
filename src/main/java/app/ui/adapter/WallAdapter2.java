/*
 * Binds a list of wallpaper items to a RecyclerView that has a single row kind and no loading row.
 * For each row it shows the category and sizes the image and the bottom divider from AppConstants.
 * It loads the picture with Glide or Picasso according to AppConstants.useGlide and sets the like
 * button from the favorites database. Liking or unliking updates that database and shows a
 * snackbar through AdManager, and tapping the image passes the row's current position to the
 * ClickListener.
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

public class WallAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public ArrayList<HomeImage> wallpapers;
    public DatabaseHelper favorites;
    public AdManager notifier;
    public ClickListener clickListener;

    public WallAdapter2(Context context, ArrayList<HomeImage> wallpapers, ClickListener clickListener) {
        this.wallpapers = wallpapers;
        this.context = context;
        favorites = new DatabaseHelper(context);
        notifier = new AdManager(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // There is exactly one row per wallpaper, so an empty list shows nothing, not even a
        // placeholder row.
        return wallpapers.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is tied to where an item sits, not to the item
        // itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, and onCreateViewHolder ignores viewType and always inflates
        // the image layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



        // The cast holds because onCreateViewHolder only ever creates WallImageHolder instances.
        final WallImageHolder imageHolder = (WallImageHolder) holder;
        // isFavorite is queried on every bind, so a recycled holder shows the like state of its
        // new item and not its previous one.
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
        // The image fills the itemWidth by itemHeight box, with the bottom-aligned divider over
        // its lower 30%.
        imageHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConstants.itemWidth, AppConstants.itemHeight));
        if (AppConstants.useGlide) {
            RequestBuilder<?> fullImageRequest = com.bumptech.glide.Glide.with(imageHolder.image.getContext())
                    .load(wallpapers.get(position).imageUrl);
            fullImageRequest.thumbnail(0.1f);
            fullImageRequest.placeholder(R.drawable.placeholder_wall)
                    .into(imageHolder.image);
        } else {
            RequestCreator rb = Picasso.get().load(wallpapers.get(position).imageUrl);
            // With NO_CACHE, Picasso does not read from its disk cache and goes to the network on
            // each bind.
            rb.networkPolicy(NetworkPolicy.NO_CACHE);
            rb.placeholder(R.drawable.placeholder_wall);
            rb.into(imageHolder.image, null);
        }
        // Both listeners look up the item through getAdapterPosition() when the event fires, not through the
        // position captured at bind time.
        imageHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                // A holder that is detached from the adapter reports RecyclerView.NO_POSITION,
                // which is -1, from getAdapterPosition().
                favorites.removeFavorite(wallpapers.get(holder.getAdapterPosition()).id);
                notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.removed_from_fav));

            }

            @Override
            public void liked(LikeButton likeButton) {
                // The full HomeImage is stored on like, but removal and lookup use only its id.
                favorites.addFavorite(wallpapers.get(holder.getAdapterPosition()));
                notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.added_to_fav));
            }
        });


        imageHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The receiver gets an index into wallpapers and must read that same list to find
                // the item.
                clickListener.onPercent(holder.getAdapterPosition());
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the view to the parent itself later; the
        // parent is passed only to supply layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
        return new WallImageHolder(v);
    }


    public class WallImageHolder extends RecyclerView.ViewHolder {


        public RoundedImageView image;
        public RelativeLayout rootLayout;
        public LikeButton likeButton;
        public TextView category;
        public View divider;

        public WallImageHolder(View view) {
            super(view);

            image = (RoundedImageView) view.findViewById(R.id.iv_wall);
            category = (TextView) view.findViewById(R.id.tv_wall_cat);

            divider = view.findViewById(R.id.view_wall);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rootlayout);
            likeButton = (LikeButton) view.findViewById(R.id.button_wall_fav);

        }
    }
}
