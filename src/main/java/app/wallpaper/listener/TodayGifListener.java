package app.wallpaper.listener;

/**
 * Marker for the today-GIF task's listener; the task casts it to TopMainCallback.
 */
public interface TodayGifListener {
}
