/*
 * Carries a result code and two time-stamp lists; the lists have setters only and stay null until
 * set.
 */
package com.jieli.camera168.model;

import java.util.List;

/** The cached thumbnail time stamps of the front and rear camera. */
public class RequestThumbNum {
    private int result;
    private List<Long> frontList;
    private List<Long> rearList;

    public RequestThumbNum(int result) { this.result = result; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public void setFrontList(List<Long> frontList) { this.frontList = frontList; }
    public void setRearList(List<Long> rearList) { this.rearList = rearList; }
}
