/*
 * Routes the inherited onItemClick(position) to onPercent, so implementers supply only onPercent.
 */
package app.callbacks;

public interface ClickListener extends app.ui.listener.ClickListener {

    void onPercent(int position);

    @Override
    default void onItemClick(int position) {
        onPercent(position);
    }
}
