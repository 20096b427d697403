/*
 * Shows a list of categories, each row with a title, an "Items (n)" count and a cover image loaded
 * through Glide or Picasso, chosen by AppConstants.useGlide. originalItems keeps the full list,
 * while items is the list the rows are bound from and the list the filter replaces. CategoryFilter
 * matches titles on a worker thread, then publishResults swaps items and redraws. On the Picasso
 * path, CategoryImageCallback loads the cover a second time once the first request ends.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AppConstants;
import app.model.Category;

import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created on the first getFilter() call and reused after that.
     */
    public CategoryFilter filter;
    /**
     * Starts as the same list object as originalItems and is replaced by each filter result.
     */
    public ArrayList<Category> items;
    public ArrayList<Category> originalItems;

    public CategoryAdapter(ArrayList<Category> items) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        holder = new CategoryViewHolder(view, null);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder catHolder = (CategoryViewHolder) holder;

        catHolder.title.setText(items.get(position).title);
        // For example, a count of 12 displays "Items (12)".
        catHolder.count.setText("Items (" + items.get(position).count + ")");

        if (AppConstants.useGlide) {
            // Spaces in the URL become %20 so the loader gets a valid address; for example "night
            // sky.jpg" loads as "night%20sky.jpg".
            RequestBuilder request = com.bumptech.glide.Glide
                    .with(catHolder.image.getContext())
                    .load(items.get(position).imageUrl.replace(" ", "%20"));
            // Asks for a copy at a tenth of the full size to show while the full image loads.
            request.thumbnail(0.1f);
            ((RequestBuilder) request.placeholder(R.drawable.placeholder_wall)).into(catHolder.image);
        } else {
            RequestCreator requestCreator = Picasso
                    .get()
                    .load(items.get(position).imageUrl.replace(" ", "%20"));
            requestCreator.placeholder(R.mipmap.ic_launcher);
            // The callback gets this adapter and the holder so it can find the row's current item
            // when the first load ends.
            requestCreator.into(catHolder.image, new CategoryImageCallback(this, holder));
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when a filter shifts the rows.
        return position;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new CategoryFilter(null);
        }
        return filter;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public TextView count;

        public CategoryViewHolder(View itemView, CategoryImageCallback callback) {
            super(itemView);

            image = (RoundedImageView) itemView.findViewById(R.id.iv_cat);
            title = (TextView) itemView.findViewById(R.id.tv_cat_title);
            count = (TextView) itemView.findViewById(R.id.tv_cat_number);
        }
    }

    public class CategoryFilter extends Filter {

        public CategoryFilter(CategoryImageCallback tCategoryImageListener) {

        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both the query and each title makes the match ignore case.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            int count = originalItems.size();

            // A non-empty query keeps only titles that contain it; for example "love" keeps "Sweet
            // Love Notes" but drops "Good Night".
            if (filterString.toString().length() > 0) {
                ArrayList<Category> filteredList = new ArrayList<Category>();

                for (int i = 0; i < count; i++) {

                    if (originalItems.get(i).title.toLowerCase().contains(filterString)) {
                        filteredList.add(originalItems.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                // An empty query restores the full list.
                synchronized (this) {
                    results.values = originalItems;
                    results.count = originalItems.size();
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; the whole list changes, so every row
            // is rebound.
            items = (ArrayList<Category>) results.values;
            notifyDataSetChanged();
        }
    }
}
