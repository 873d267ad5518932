package com.quararia.chaoda.model;

import lombok.Data;

/**
 * An advert of the CRM.
 */
@Data
public class CrmAd {

}
