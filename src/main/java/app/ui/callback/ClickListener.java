/*
 * Adds nothing to the item-click interface; it only gives it a name in this package.
 */
package app.ui.callback;

public interface ClickListener extends app.ui.listener.ClickListener {
}
