package com.quararia.chaoda.model.czb;

import lombok.Data;

/**
 * Sign-in answer of the fuel partner.
 */
@Data
public class CzbToken {

}
