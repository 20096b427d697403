/*
 * Shows the home feed of HomeImage entries as image rows with a category caption and a like
 * button. Each bind reads the favourite state from DatabaseHelper for the heart, loads thumbUrl
 * through Glide or Picasso per AppConstants.useGlide, and sets fresh like and click listeners.
 * Liking stores the whole item as a home favourite, unliking removes it by id, and both show a
 * snackbar through AdManager; tapping the image hands the row position to the ClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.model.HomeImage;

import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ClickListener clickListener;
    public Context context;
    /**
     * Home favourites store, built from the constructor's context.
     */
    public DatabaseHelper favorites;
    /**
     * Used here only to show the like and unlike snackbars.
     */
    public AdManager messenger;
    public ArrayList<HomeImage> items;

    /**
     * The context builds both helpers and later resolves the snackbar strings.
     */
    public HomeAdapter(Context context, ArrayList<HomeImage> items, ClickListener tClickListener) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_home, parent, false);
        holder = new HomeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final HomeViewHolder homeHolder = (HomeViewHolder) holder;

        // The heart is set from the database on each bind, so a recycled row does not keep the
        // previous item's state.
        homeHolder.likeButton.setLiked(favorites.isHomeFavorite(items.get(position).id));
        homeHolder.title.setText(items.get(position).categoryName);

        // thumbUrl is loaded as given, without the space encoding the category adapters apply.
        if (AppConstants.useGlide) {
            RequestBuilder request = com.bumptech.glide.Glide
                    .with(homeHolder.image.getContext())
                    .load(items.get(position).thumbUrl);
            request.thumbnail(0.1f);
            ((RequestBuilder) request.placeholder(R.drawable.placeholder_wall)).into(homeHolder.image);

        } else {
            RequestCreator requestCreator = Picasso
                    .get()
                    .load(items.get(position).thumbUrl);
            requestCreator.placeholder(R.drawable.placeholder_wall);
            requestCreator.into(homeHolder.image, null);

        }

        // Replacing the listener on every bind means a recycled row acts only on the item it now
        // shows; the position is read when the listener fires.
        homeHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                favorites.removeHomeFavorite(items.get(holder.getAdapterPosition()).id);
                messenger.showSnackbar(homeHolder.rootLayout, context.getString(R.string.removed_from_fav));
            }

            @Override
            public void liked(LikeButton likeButton) {
                // The store receives the full HomeImage, while removal needs only its id.
                favorites.addHomeFavorite(items.get(holder.getAdapterPosition()));
                messenger.showSnackbar(homeHolder.rootLayout, context.getString(R.string.added_to_fav));
            }
        });


        homeHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the adapter position at tap time, which is NO_POSITION (-1) if
                // the row is being removed.
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }


    /**
     * Finds the row's views once; rootLayout anchors the snackbars.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public RelativeLayout rootLayout;
        public LikeButton likeButton;

        public HomeViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_home_latest);
            likeButton = (LikeButton) itemView.findViewById(R.id.button_home_fav);
            title = (TextView) itemView.findViewById(R.id.tv_home_cat);

        }
    }


}
