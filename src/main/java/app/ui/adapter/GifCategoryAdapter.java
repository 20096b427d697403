package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AppConstants;
import app.ui.model.Category2;

import d.c.a.h_2;
import d.m.a.e_2;
import d.m.a.s;
import d.m.a.v;
import d.m.a.z;

import java.util.ArrayList;

public class GifCategoryAdapter extends RecyclerView.d_2<RecyclerView.y> {

    public ArrayList<Category2> items;
    public ArrayList<Category2> originalItems;

    public GifCategoryAdapter(ArrayList<Category2> items) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gifs_categories, parent, false);
        holder = new GifCategoryViewHolder(view);
        return holder;
    }

    @Override
    public void e(final RecyclerView.y holder, int position) {
        GifCategoryViewHolder catHolder = (GifCategoryViewHolder) holder;

        catHolder.title.setText(items.get(position).title);


        // The Glide path uses the launcher icon as its placeholder, while the retry below switches
        // to placeholder_cat.
        if (AppConstants.useGlide) {
            h_2 request = d.c.a.b_2
                    .d(catHolder.image.getContext())
                    .l(items.get(position).url.replace(" ", "%20"));
            request.x(0.1f);
            ((h_2) request.h(R.mipmap.ic_launcher)).v(catHolder.image);
        } else {
            z requestCreator = v
                    .d()
                    .e(items.get(position).url.replace(" ", "%20"));
            // The first non-Glide load skips caching; the retry inside the callback leaves it out.
            requestCreator.e(s.NO_CACHE);
            requestCreator.f(R.mipmap.ic_launcher);
            // After a success or a failure the callback loads the same URL again with
            // placeholder_cat, and its own null callback stops further reloads.
            requestCreator.d(catHolder.image, new e_2() {
                @Override
                public void b() {
                    z requestCreator = v
                            .d()
                            .e(items.get(holder.f()).url.replace(" ", "%20"));
                    requestCreator.f(R.drawable.placeholder_cat);

                    requestCreator.d(((GifCategoryViewHolder) holder).image, null);
                }

                @Override
                public void a(Exception e) {
                    z requestCreator = v
                            .d()
                            .e(items.get(holder.f()).url.replace(" ", "%20"));
                    requestCreator.f(R.drawable.placeholder_cat);

                    requestCreator.d(((GifCategoryViewHolder) holder).image, null);
                }
            });
        }
    }

    @Override
    public long b(int position) {
        return position;
    }

    public class GifCategoryViewHolder extends RecyclerView.y {
        public RoundedImageView image;
        public TextView title;

        public GifCategoryViewHolder(View itemView) {
            super(itemView);

            image = (RoundedImageView) itemView.findViewById(R.id.iv_cat);
            title = (TextView) itemView.findViewById(R.id.tv_cat_title);
        }
    }

}
