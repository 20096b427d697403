/*
 * Adds nothing to RecyclerItemClickListener; ClickCallback only narrows the callback type it
 * accepts.
 */
package app.ads;

import android.content.Context;

public class CategoryClickListener extends RecyclerItemClickListener {

    public interface ClickCallback extends OnItemClickListener {
    }

    public CategoryClickListener(Context context, ClickCallback callback) {
        super(context, callback);
    }
}
