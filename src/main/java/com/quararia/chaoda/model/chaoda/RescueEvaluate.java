/*
 * Ties a rating to its order through ticketId: three star ratings as ints plus a free-text
 * comment.
 */
package com.quararia.chaoda.model.chaoda;

import lombok.Data;

/**
 * The user's rating of a finished rescue order (stars 1-5).
 */
@Data
public class RescueEvaluate {
    private String ticketId;
    private int overallEvaluate;
    private int serviceAttitude;
    private int answerSpeed;
    private String feedback;
}
