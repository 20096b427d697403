/*
 * Holds the about values as ten public strings; the constructor copies its arguments in order with
 * no checks, so a null argument stays null in its field.
 */
package app.model;

/**
 * The about data from the config feed.
 */
public class AppInfo {

    public String appName;
    public String logo;
    public String description;
    public String version;
    public String company;
    public String contact;
    public String email;
    public String siteUrl;
    public String privacyPolicy;
    public String developedBy;

    /**
     * Parameter order matches field order, and since every parameter is a String, swapping two
     * arguments still compiles.
     */
    public AppInfo(String appName, String logo, String description, String version, String company,
                   String contact, String email, String siteUrl, String privacyPolicy, String developedBy) {
        this.appName = appName;
        this.logo = logo;
        this.description = description;
        this.version = version;
        this.company = company;
        this.contact = contact;
        this.email = email;
        this.siteUrl = siteUrl;
        this.privacyPolicy = privacyPolicy;
        this.developedBy = developedBy;
    }
}
