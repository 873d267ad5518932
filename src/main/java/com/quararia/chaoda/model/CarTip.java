/*
 * Carries an article's id, its title and the address of its page.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * An article's detail: showUrl is the page to open.
 */
@Data
public class CarTip {
    private Integer id;
    private String title;
    private String showUrl;
}
