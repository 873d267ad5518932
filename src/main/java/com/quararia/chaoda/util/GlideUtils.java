/*
 * Builds Glide request options that set a placeholder and an error drawable, both given as
 * resource ids.
 */
package com.quararia.chaoda.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options shared by image views.
 */
public class GlideUtils {

    /**
     * Options that show the placeholder while loading and the error image when loading fails.
     */
    public static RequestOptions newRequestOptions(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }
}
