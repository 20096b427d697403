/*
 * Picasso callback that, once a category cover finishes loading or fails, starts a second load
 * into the same image with placeholder_cat and no callback. The URL comes from the item at the
 * row's position when the callback fires, so after a filter it is whatever item now sits in that
 * row.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CategoryImageCallback implements Callback {

    /**
     * The row whose image the second load fills.
     */
    private final RecyclerView.ViewHolder holder;
    private final CategoryAdapter adapter;

    public CategoryImageCallback(CategoryAdapter tAdapter, RecyclerView.ViewHolder tHolder) {
        this.adapter = tAdapter;
        this.holder = tHolder;
    }

    @Override
    public void onSuccess() {
        // Detached, or pending a layout after the filter published: the row is bound again later.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        RequestCreator requestCreator = Picasso
                .get()
                .load(adapter.items.get(holder.getAdapterPosition()).imageUrl.replace(" ", "%20"));
        requestCreator.placeholder(R.drawable.placeholder_cat);

        requestCreator.into(((CategoryAdapter.CategoryViewHolder) holder).image, null);
    }

    @Override
    public void onError(Exception e) {
        // Same guard as onSuccess: with no position there is no item to look up.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        RequestCreator requestCreator = Picasso
                .get()
                .load(adapter.items.get(holder.getAdapterPosition()).imageUrl.replace(" ", "%20"));
        requestCreator.placeholder(R.drawable.placeholder_cat);

        requestCreator.into(((CategoryAdapter.CategoryViewHolder) holder).image, null);
    }
}
