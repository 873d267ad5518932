/*
 * Both flags are false until set, and Lombok supplies the other accessors.
 */
package com.xh.baselibrary.model.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * What a device can do: run the air purifier (qingchengqi) and record trips (xingchejilu).
 */
@Getter
@Setter
@ToString
public class ProductAbility {
    private boolean isqingchengqi;
    private boolean xingchejilu;

    /**
     * Accessor for isqingchengqi under the name isIsqingchengqi, while xingchejilu's getter comes
     * from Lombok.
     */
    public boolean isIsqingchengqi() {
        return isqingchengqi;
    }
}
