/*
 * Lombok data holder for a brand's id, name, first letter and logo.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A car brand; the list is grouped by firstLetter.
 */
@Data
public class Brand {
    private int id;
    private String name;
    private String firstLetter;
    private String pPinpaiLogo;

    /**
     * A hand-written getter spelled getpPinpaiLogo with a lowercase p, so callers must use that
     * spelling.
     */
    public String getpPinpaiLogo() {
        return pPinpaiLogo;
    }
}
