/*
 * Shows Category2 entries, each row with a title and a picture loaded from its url through Glide
 * or Picasso, chosen by AppConstants.useGlide. There is no count and no filter; originalItems is
 * set but only items is read. On the Picasso path the first request skips the disk cache, and when
 * it ends an inner callback loads the row's current url again with placeholder_cat.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AppConstants;
import app.model.Category2;

import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class GifCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Category2> items;
    /**
     * Holds the same list object as items; nothing in this class reads it.
     */
    public ArrayList<Category2> originalItems;

    /**
     * Both fields keep the caller's list itself, so later changes to that list show after the next
     * notify.
     */
    public GifCategoryAdapter(ArrayList<Category2> items) {
        this.items = items;
        this.originalItems = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every row uses one layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gifs_categories, parent, false);
        holder = new GifCategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        GifCategoryViewHolder catHolder = (GifCategoryViewHolder) holder;

        catHolder.title.setText(items.get(position).title);


        if (AppConstants.useGlide) {
            // Spaces in the URL become %20; for example "moon gif.gif" loads as "moon%20gif.gif".
            RequestBuilder request = com.bumptech.glide.Glide
                    .with(catHolder.image.getContext())
                    .load(items.get(position).url.replace(" ", "%20"));
            request.thumbnail(0.1f);
            ((RequestBuilder) request.placeholder(R.mipmap.ic_launcher)).into(catHolder.image);
        } else {
            RequestCreator requestCreator = Picasso
                    .get()
                    .load(items.get(position).url.replace(" ", "%20"));
            // NO_CACHE makes Picasso skip its disk cache for this first request.
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            requestCreator.placeholder(R.mipmap.ic_launcher);
            // The callback captures the holder rather than the position, so the second load
            // follows the row if it moves.
            requestCreator.into(catHolder.image, new Callback() {
                @Override
                public void onSuccess() {
                    // Detached, or pending a layout after a data change: the row is bound again.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // This request sets no network policy, so it may be served from the cache, and
                    // passes no callback, so it does not chain again.
                    RequestCreator requestCreator = Picasso
                            .get()
                            .load(items.get(holder.getAdapterPosition()).url.replace(" ", "%20"));
                    requestCreator.placeholder(R.drawable.placeholder_cat);

                    requestCreator.into(((GifCategoryViewHolder) holder).image, null);
                }

                @Override
                public void onError(Exception e) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RequestCreator requestCreator = Picasso
                            .get()
                            .load(items.get(holder.getAdapterPosition()).url.replace(" ", "%20"));
                    requestCreator.placeholder(R.drawable.placeholder_cat);

                    requestCreator.into(((GifCategoryViewHolder) holder).image, null);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows shift.
        return position;
    }

    /**
     * Finds the image and title views once per inflated row.
     */
    public class GifCategoryViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;

        public GifCategoryViewHolder(View itemView) {
            super(itemView);

            image = (RoundedImageView) itemView.findViewById(R.id.iv_cat);
            title = (TextView) itemView.findViewById(R.id.tv_cat_title);
        }
    }

}
