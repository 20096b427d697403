/*
 * An empty interface, so implementers take on no methods.
 */
package app.listener;

public interface AppCallback {
}
