/*
 * Lombok @Data bean: an img string, nullable boxed height and width, and an untyped hotAreaList.
 */
package com.quararia.chaoda.model.tbk;

import java.util.List;

import lombok.Data;

@Data
public class TbkGoodsImage {

    private Integer height;
    private String img;
    private Integer width;
    private List<Object> hotAreaList;
}
