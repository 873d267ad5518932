/*
 * Plain data holder; Lombok generates accessors, equals, hashCode and toString for its three
 * fields.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * An advert of the CRM: its image (pic) and the page a tap opens (link).
 */
@Data
public class CrmAd {
    private int id;
    private String pic;
    private String link;
}
