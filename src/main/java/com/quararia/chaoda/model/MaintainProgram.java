package com.quararia.chaoda.model;

import lombok.Data;

/**
 * An item of a maintenance order.
 */
@Data
public class MaintainProgram {

}
