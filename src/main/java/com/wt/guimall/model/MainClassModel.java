package com.wt.guimall.model;

/**
 * A category tile of the home page: id, title and icon from the server (Gson), or a local tile with a drawable
 * (img) and a title, such as the "all categories" tile.
 */
public class MainClassModel {
    private String id;
    private String title;
    private String icon;
    /**
     * 0 for tiles read from the server, since Gson leaves a missing int at its default.
     */
    private int img;

    public MainClassModel() {
    }

    /**
     * Local tile: id and icon stay null, and img holds a drawable resource id.
     */
    public MainClassModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public int getImg() { return img; }
}
