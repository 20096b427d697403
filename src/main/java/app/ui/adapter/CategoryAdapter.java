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
import app.ui.model.Category;

import d.c.a.h_2;
import d.m.a.v;
import d.m.a.z;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.d_2<RecyclerView.y> {

    public CategoryFilter filter;
    public ArrayList<Category> items;
    public ArrayList<Category> originalItems;

    /**
     * Both fields start as the same list, so filtering with an empty query hands back that very
     * list.
     */
    public CategoryAdapter(ArrayList<Category> items) {
        this.items = items;
        this.originalItems = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public RecyclerView.y f(ViewGroup parent, int viewType) {
        RecyclerView.y holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        holder = new CategoryViewHolder(view, null);
        return holder;
    }

    @Override
    public void e(final RecyclerView.y holder, int position) {
        CategoryViewHolder catHolder = (CategoryViewHolder) holder;

        // Binding reads items, which publishResults may replace with a filtered list.
        catHolder.title.setText(items.get(position).title);
        catHolder.count.setText("Items (" + items.get(position).count + ")");

        if (AppConstants.useGlide) {
            h_2 request = d.c.a.b_2
                    .d(catHolder.image.getContext())
                    .l(items.get(position).imageUrl.replace(" ", "%20"));
            request.x(0.1f);
            ((h_2) request.h(R.drawable.placeholder_wall)).v(catHolder.image);
        } else {
            z requestCreator = v
                    .d()
                    .e(items.get(position).imageUrl.replace(" ", "%20"));
            requestCreator.f(R.mipmap.ic_launcher);
            // The callback loads the same URL again with the category placeholder, after both a
            // successful and a failed load.
            requestCreator.d(catHolder.image, new CategoryImageCallback(this, holder));
        }

    }

    @Override
    public long b(int position) {
        // Ids are positions, so they move whenever filtering changes the list.
        return position;
    }

    public class CategoryViewHolder extends RecyclerView.y {
        public RoundedImageView image;
        public TextView title;
        public TextView count;

        /**
         * The callback argument is not stored, and the adapter passes null here.
         */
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
            // A null constraint throws here; matching ignores case on both the query and the
            // titles.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            int count = originalItems.size();

            // An empty query restores the full list, and any other query keeps the titles that
            // contain it.
            if (filterString.toString().length() > 0) {
                ArrayList<Category> filteredList = new ArrayList<Category>();

                for (int i = 0; i < count; i++) {

                    // Filtering always reads originalItems, so each query starts again from the
                    // full list rather than from the previous result.
                    if (originalItems.get(i).title.toLowerCase().contains(filterString)) {
                        filteredList.add(originalItems.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                synchronized (this) {
                    results.values = originalItems;
                    results.count = originalItems.size();
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The list in the results replaces items before the notification, so rebinding reads
            // the new list.
            items = (ArrayList<Category>) results.values;
            a.b();
        }
    }
}
