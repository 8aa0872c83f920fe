package com.jph.takephoto.model;

// Stand-in for the outside photo library com.jph.takephoto, written from this app's calls: the
// images of one pick or capture.

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
