/*
 * Holds one banner file name, such as a.png; Gson leaves it null when the JSON lacks the key.
 */
package com.prisavo.model;

/**
 * One banner of the home slider; Gson fills image from {"image": ...}.
 */
public class BannerModel {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
