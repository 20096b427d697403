// Stand-in for the LikeButton library's view (not served here): a toggle. A tap flips liked and
// unliked and tells the listener (liked or unLiked); setLiked shows a state without telling
// it. The button is a solid square: LIKED_COLOR when liked, UNLIKED_COLOR when not.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    public static final int LIKED_COLOR = 0xFFE53935;
    public static final int UNLIKED_COLOR = 0xFFBDBDBD;
    private static final int DEFAULT_SIZE_DP = 32;

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        showState();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.onLikeListener = listener;
    }

    public void setLiked(Boolean liked) {
        this.liked = Boolean.TRUE.equals(liked);
        showState();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        liked = !liked;
        showState();
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private void showState() {
        setBackgroundColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
    }
}
