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
import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ui.listener.ClickListener;
import app.ui.model.GifWallpaper;

import d.c.a.h_2;
import d.j.d_2;
import d.m.a.s;
import d.m.a.v;
import d.m.a.z;

import java.util.ArrayList;

public class PagedWallAdapter extends RecyclerView.d_2<RecyclerView.y> {

    public ClickListener clickListener;
    public Context context;
    public DatabaseHelper favorites;
    public AdManager messenger;
    public ArrayList<GifWallpaper> items;

    public PagedWallAdapter(Context context, ArrayList<GifWallpaper> items, ClickListener tClickListener) {
        this.items = items;
        this.context = context;
        this.favorites = new DatabaseHelper(this.context);
        this.messenger = new AdManager(this.context);
        this.clickListener = tClickListener;
    }

    @Override
    public int a() {
        // One extra row for the progress indicator at the end.
        return items.size() + 1;
    }

    @Override
    public long b(int position) {
        return position;
    }

    @Override
    public int c(int position) {
        // Type 0 is the trailing progress row and type 1 is a wallpaper, so a wallpaper row's
        // position always indexes items.
        return position == items.size() ? 0 : 1;
    }


    @Override
    public RecyclerView.y f(ViewGroup parent, int viewType) {
        RecyclerView.y holder;
        View view;

        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
            holder = new PagedWallViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            holder = new PagedProgressViewHolder(view);
        }

        return holder;
    }

    @Override
    public void e(final RecyclerView.y holder, int position) {
        if (holder instanceof PagedWallViewHolder) {
            final PagedWallViewHolder wallHolder = (PagedWallViewHolder) holder;

            wallHolder.likeButton.setLiked(favorites.isFavorite(items.get(position).id));
            wallHolder.category.setVisibility(View.INVISIBLE);

            // The divider is a square as wide as the screen, pinned to the bottom of the row.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AppConstants.screenWidth, AppConstants.screenWidth);

            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wallHolder.divider.setLayoutParams(param);

            wallHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(
                    AppConstants.screenWidth,
                    AppConstants.screenHeight);

            wallHolder.image.setLayoutParams(newParam);

            if (AppConstants.useGlide) {
                h_2 request = d.c.a.b_2
                        .d(wallHolder.image.getContext())
                        .l(items.get(position).url);
                request.x(0.1f);
                ((h_2) request.h(R.drawable.placeholder_wall)).v(wallHolder.image);
            } else {
                z requestCreator = v
                        .d()
                        .e(items.get(position).url);
                // The non-Glide path passes NO_CACHE for every wallpaper request.
                requestCreator.e(s.NO_CACHE);
                requestCreator.f(R.drawable.placeholder_wall);
                requestCreator.d(wallHolder.image, null);
            }


            wallHolder.likeButton.setOnLikeListener(new d_2() {
                @Override
                public void a(LikeButton likeButton) {
                    // holder.f() is read when the listener fires, not when the row is bound, so it
                    // names the row's current position.
                    favorites.removeFavorite(items.get(holder.f()).id);
                    messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.removed_from_fav));
                }

                @Override
                public void b(LikeButton likeButton) {
                    favorites.addFavorite(items.get(holder.f()));
                    messenger.showSnackbar(wallHolder.rootLayout, context.getString(R.string.added_to_fav));
                }
            });


            wallHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(holder.f());
                }
            });

        } else {

            // a() returns 1 only when items is empty, so the progress bar is hidden only when
            // there is nothing to show.
            if (a() == 1) {
                //NO DATA FOUND !!!
                PagedProgressViewHolder.progressBar.setVisibility(View.GONE);
            }

        }

    }


    public class PagedWallViewHolder extends RecyclerView.y {
        public RoundedImageView image;
        public TextView category;
        public View divider;
        public RelativeLayout rootLayout;
        public LikeButton likeButton;

        public PagedWallViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_wall);
            likeButton = (LikeButton) itemView.findViewById(R.id.button_wall_fav);
            category = (TextView) itemView.findViewById(R.id.tv_wall_cat);
            divider = (View) itemView.findViewById(R.id.view_wall);
        }

    }

    public static class PagedProgressViewHolder extends RecyclerView.y {
        /**
         * The field is static, so it always refers to the most recently created progress row and
         * is shared by all instances.
         */
        public static ProgressBar progressBar;

        public PagedProgressViewHolder(View tView) {
            super(tView);
            progressBar = (ProgressBar) tView.findViewById(R.id.progressBar);
        }
    }

}
