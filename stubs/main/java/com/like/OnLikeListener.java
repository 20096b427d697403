// Stand-in for the LikeButton library's listener (not served here): liked(button) = the button
// became liked, unLiked(button) = it became unliked.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
