/*
 * A plain holder of a name, an untyped value and a padding array; the caller decides what the
 * value is and how the array is read.
 */
package com.jieli.camera168.model;

/** A labelled item with a value (an icon resource or a path). */
public class CommonItem {
    private String name;
    private Object value;
    private int[] padding;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public int[] getPadding() { return padding; }
    public void setPadding(int[] padding) { this.padding = padding; }
}
