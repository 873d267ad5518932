/*
 * Groups a rescue case's technicians as a List and its reported positions as a Page, with Lombok
 * @Data generating accessors on the outer and nested classes.
 */
package com.quararia.chaoda.model.chaoda;

import com.xh.baselibrary.model.Page;

import java.util.List;

import lombok.Data;

@Data
public class RescueCaseInfo {
    /**
     * CaseTechnician and Position are non-static inner classes, so creating one directly needs an
     * enclosing RescueCaseInfo instance.
     */
    @Data
    public class CaseTechnician {
        private Integer id;
        private String ticketId;
        private String name;
        private String phone;
        private String regNo;
        private String createTime;
        private String updateTime;
    }

    @Data
    public class Position {
        private Integer id;
        private String ticketId;
        private Long sendTime;
        private String longitude;
        private String latitude;
        private String createTime;
    }

    List<CaseTechnician> caseTechnicians;
    Page<Position> positions;
}
