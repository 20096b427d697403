/*
 * Gives the today-GIF listener type a name in this package, adding no methods.
 */
package app.ui.callback;

public interface TodayGifListener extends app.wallpaper.listener.TodayGifListener {
}
