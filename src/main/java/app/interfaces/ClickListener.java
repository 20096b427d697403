/*
 * Forwards each item click to onClick with the same position.
 */
package app.interfaces;

public interface ClickListener extends app.ui.listener.ClickListener {

    void onClick(int position);

    @Override
    default void onItemClick(int position) {
        onClick(position);
    }
}
