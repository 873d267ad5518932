/*
 * Lombok @Data bean holding a Long cid plus cname and cpic strings.
 */
package com.quararia.chaoda.model.tbk;

import lombok.Data;

@Data
public class TbkCategory {
    private Long cid;
    private String cname;
    private String cpic;
}
