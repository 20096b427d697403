package app.ui.listener;

/**
 * Reports the adapter position of a tapped grid item.
 */
public interface ClickListener {

    void onItemClick(int position);
}
