// Stand-in for LikeButton's listener type (not served here), under the name the code uses:
// a(button) = the button became unliked, b(button) = it became liked.
package d.j;

import com.like.LikeButton;

public interface d_2 {

    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
