/*
 * Fresco image listener for the top-level activity that hides its today progress bar once the
 * final image has been set.
 */
package app.ui.gallery;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageLoadListener extends BaseControllerListener {

    // Get the reference to the activity
    public final Activity_TopMain activity;

    public ImageLoadListener(Activity_TopMain activity){
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the progress bar stays visible when the image cannot be loaded.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        ImageInfo info = (ImageInfo) imageInfo;
        // Also runs for animated images, since Fresco reports the final image set for those too.
        activity.todayProgressBar.setVisibility(View.GONE);
    }
}
