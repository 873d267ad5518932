/*
 * Holds an exam date and an expiry count, both kept as strings and bound by Gson to the JSON keys
 * examDate and expireDays.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

public class Exam {
    @SerializedName("examDate")
    private String examDate;
    /**
     * Kept as text, so callers parse it themselves.
     */
    @SerializedName("expireDays")
    private String expireDays;

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(String expireDays) {
        this.expireDays = expireDays;
    }
}
