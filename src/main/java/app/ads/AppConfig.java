/*
 * An empty subclass, so AppConfig.x names the same static field as AppConstants.x.
 */
package app.ads;

public class AppConfig extends AppConstants {
}
