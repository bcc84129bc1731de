/*
 * Holds an array of objects that each carry only an image URL.
 */
package com.renmeza.zimmur.bean;

public class ImageTemp {

    public Image[] images;

    public class Image {
        public String url;
    }
}
