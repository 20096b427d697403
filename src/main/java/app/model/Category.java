/*
 * Holds one category's five text values as given to the constructor; the count stays text and is
 * not parsed here.
 */
package app.model;

/**
 * A wallpaper category.
 */
public class Category {

    public String id;
    public String title;
    public String imageUrl;
    public String image;
    public String count;

    public Category(String id, String title, String imageUrl, String image, String count) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.image = image;
        this.count = count;
    }
}
