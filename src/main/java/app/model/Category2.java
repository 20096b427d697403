package app.model;

/**
 * A GIF category; keyword is the search text used when it is tapped.
 */
public class Category2 {

    public String id;
    public String title;
    public String url;
    public String keyword;

    public Category2(String id, String title, String url, String keyword) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.keyword = keyword;
    }
}
