package com.quararia.chaoda.model.tbk;

import lombok.Data;

/**
 * Details of a Taobao goods item.
 */
@Data
public class TbkGoodsDetails {

}
