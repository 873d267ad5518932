/*
 * A three-level tree with Lombok accessors: each level has a label and the next level's list in
 * children, and the area level has no children.
 */
package com.quararia.chaoda.model;

import java.util.List;

import lombok.Data;

/**
 * A province with its cities and their areas (assets/region.json).
 */
@Data
public class AddressBean {
    private String label;
    private List<CityBean> children;

    @Data
    public static class CityBean {
        private String label;
        private List<AreaBean> children;

        @Data
        public static class AreaBean {
            private String label;
        }
    }
}
