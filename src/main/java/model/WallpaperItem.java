/*
 * Holds one wallpaper's name, set once by the list fragment from a string array.
 */
package model;

/**
 * A wallpaper, known by its name: the image file name and the key of its unlock preference.
 */
public class WallpaperItem {
    public String name;

    public WallpaperItem(String name) {
        this.name = name;
    }
}
