package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A car brand.
 */
@Data
public class Brand {
    private int id;
    private String name;
    private String pPinpaiLogo;

    public String getpPinpaiLogo() {
        return pPinpaiLogo;
    }
}
