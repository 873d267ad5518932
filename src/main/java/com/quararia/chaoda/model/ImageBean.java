/*
 * An image's address with its width and height as ints.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * An image shown in the image browser.
 */
@Data
public class ImageBean {
    private String url;
    private int width;
    private int height;
}
