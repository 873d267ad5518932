package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Result of a command sent to the car's device (callers read only the envelope's code).
 */
@Data
public class CommandResult {

}
