/*
 * Holds a wallpaper's ten server values in public fields that any code can change; the constructor
 * takes them in field order and stores them unchecked.
 */
package app.model;

/**
 * One wallpaper. All values are kept as the server sends them, as text.
 */
public class HomeImage {

    public String id;
    public String cid;
    public String categoryName;
    public String imageUrl;
    public String thumbUrl;
    /**
     * Counts and ratings such as totalViews and rateAvg are text, so callers must parse them
     * before any arithmetic.
     */
    public String totalViews;
    public String totalRate;
    public String rateAvg;
    public String totalDownload;
    public String tags;

    public HomeImage(String id, String cid, String categoryName, String imageUrl, String thumbUrl,
                     String totalViews, String totalRate, String rateAvg, String totalDownload, String tags) {
        this.id = id;
        this.cid = cid;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.totalDownload = totalDownload;
        this.tags = tags;
    }
}
