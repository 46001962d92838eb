/*
 * Holds one drawable resource id, fixed by the constructor; there is no setter.
 */
package com.prisavo.model;

/**
 * An image tile, given by its drawable id.
 */
public class DemoList {
    private int image;

    public DemoList(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
