package com.jph.takephoto.model;

// Stand-in for the outside photo library com.jph.takephoto, written from this app's calls: one
// picked or captured image, as a file the app can read.

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
