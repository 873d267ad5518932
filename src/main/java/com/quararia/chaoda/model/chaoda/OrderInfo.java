package com.quararia.chaoda.model.chaoda;

import lombok.Data;

/**
 * Body of a member order to pay for.
 */
@Data
public class OrderInfo {

}
