package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A car shared with another user.
 */
@Data
public class CarShare {

}
