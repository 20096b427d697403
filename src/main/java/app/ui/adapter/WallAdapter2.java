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
import com.makeramen.roundedimageview.RoundedImageView;

import d.c.a.h_2;
import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.callbacks.ClickListener;
import app.model.HomeImage;
import d.m.a.s;
import d.m.a.v;
import d.m.a.z;

import java.util.ArrayList;

/**
 * Same rows as LoadingWallAdapter but with no loading row, so every position maps directly to a
 * wallpaper.
 */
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
        return wallpapers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Single view type. onBindViewHolder casts every holder to WallImageHolder, which holds
        // only as long as onCreateViewHolder builds nothing else.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



        final WallImageHolder imageHolder = (WallImageHolder) holder;
        imageHolder.likeButton.setLiked(favorites.isFavorite(wallpapers.get(position).id));
        imageHolder.category.setText(wallpapers.get(position).categoryName);
        // Sizes come from the shared AppConstants values, not from the parent. The divider is
        // loadedCount wide and 30% of totalCount tall, truncated, so a totalCount of 500 gives
        // 150.
        int widthMeasureSpec = AppConstants.loadedCount;
        double d = AppConstants.totalCount;
        double val4 = d * 0.3;

        int heightMeasureSpec = (int) (val4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthMeasureSpec, heightMeasureSpec);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageHolder.divider.setLayoutParams(layoutParams);

        imageHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the loadedCount by totalCount box, with the bottom-aligned divider over
        // its lower 30%.
        imageHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(AppConstants.loadedCount, AppConstants.totalCount));
        if (AppConstants.showRate) {
            h_2<?> fullImageRequest = d.c.a.b_2.d(imageHolder.image.getContext())
                    .l(wallpapers.get(position).imageUrl);
            fullImageRequest.x(0.1f);
            fullImageRequest.h(R.drawable.placeholder_wall)
                    .v(imageHolder.image);
        } else {
            z rb = v.d().e(wallpapers.get(position).imageUrl);
            rb.e(s.NO_CACHE);
            rb.f(R.drawable.placeholder_wall);
            rb.d(imageHolder.image, null);
        }
        // Both listeners look up the item through holder.f() when the event fires, not through the
        // position captured at bind time.
        imageHolder.likeButton.setOnLikeListener(new d.j.d_2() {
            @Override
            public void a(LikeButton likeButton) {
                favorites.removeFavorite(wallpapers.get(holder.f()).id);
                notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.removed_from_fav));

            }

            @Override
            public void b(LikeButton likeButton) {
                favorites.addFavorite(wallpapers.get(holder.f()));
                notifier.showSnackbar(imageHolder.rootLayout, context.getString(R.string.added_to_fav));
            }
        });


        imageHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickListener.onPercent(holder.f());
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and the image layout is always inflated.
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
