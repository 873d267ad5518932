/*
 * callSuper makes equals and hashCode include the TbkSearchGoods fields, so two details that
 * differ only there are unequal.
 */
package com.quararia.chaoda.model.tbk;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Details of a Taobao goods item: the search fields plus its pictures, "imgs" (comma-separated
 * URLs) and "detailPics" (a JSON list of TbkGoodsImage).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TbkGoodsDetails extends TbkSearchGoods {
    private String imgs;
    private String detailPics;
}
