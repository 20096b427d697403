/*
 * Same behaviour as RecyclerItemClickListener; ItemClickCallback only narrows the accepted
 * callback type.
 */
package app.ads;

import android.content.Context;

public class RecyclerItemClickHelper extends RecyclerItemClickListener {

    public interface ItemClickCallback extends OnItemClickListener {
    }

    public RecyclerItemClickHelper(Context context, ItemClickCallback callback) {
        super(context, callback);
    }
}
