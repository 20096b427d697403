/*
 * Declares no members, so it holds neither state nor methods.
 */
package app.wallpaper.task;

public class SharedPrefHelper {
}
