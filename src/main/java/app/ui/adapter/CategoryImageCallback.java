package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import d.m.a.e_2;
import d.m.a.v;
import d.m.a.z;

public class CategoryImageCallback implements e_2 {

    private final RecyclerView.y holder;
    private final CategoryAdapter adapter;

    public CategoryImageCallback(CategoryAdapter tAdapter, RecyclerView.y tHolder) {
        this.adapter = tAdapter;
        this.holder = tHolder;
    }

    @Override
    public void b() {
        z requestCreator = v
                .d()
                .e(adapter.items.get(holder.f()).imageUrl.replace(" ", "%20"));
        requestCreator.f(R.drawable.placeholder_cat);

        // Passing null as the callback stops this second load from setting off a third one.
        requestCreator.d(((CategoryAdapter.CategoryViewHolder) holder).image, null);
    }

    @Override
    public void a(Exception e) {
        z requestCreator = v
                .d()
                .e(adapter.items.get(holder.f()).imageUrl.replace(" ", "%20"));
        requestCreator.f(R.drawable.placeholder_cat);

        requestCreator.d(((CategoryAdapter.CategoryViewHolder) holder).image, null);
    }
}
