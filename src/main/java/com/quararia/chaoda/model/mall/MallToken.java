/*
 * Holds a token and its prefix for the mall.
 */
package com.quararia.chaoda.model.mall;

import lombok.Data;

@Data
public class MallToken {
    String tokenHead;
    String token;

    /**
     * Joins head and token in that order; a null part becomes the text "null".
     */
    public String get(){
        return tokenHead + token;
    }
}
