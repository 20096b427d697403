/*
 * Holds one GIF's server values as strings in public fields, filled once by the constructor.
 */
package app.model;

/**
 * One animated GIF: url is the GIF itself, thumbUrl its still preview.
 */
public class GifWallpaper {

    public String id;
    public String url;
    public String thumbUrl;
    public String views;
    public String totalRate;
    public String rateAvg;
    public String totalDownload;
    public String tags;
    /**
     * The constructor does not set this field, so it stays null until some code assigns it
     * directly.
     */
    public String category;

    /**
     * Takes eight of the nine fields, in field order.
     */
    public GifWallpaper(String id, String url, String thumbUrl, String views, String totalRate,
                        String rateAvg, String totalDownload, String tags) {
        this.id = id;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.views = views;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.totalDownload = totalDownload;
        this.tags = tags;
    }
}
