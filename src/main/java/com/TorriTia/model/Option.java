package com.TorriTia.model;

import java.io.Serializable;

/**
 * One option of a modifier group. Only options with apply 1 are printed.
 */
public class Option implements Serializable {

    private String name, quantity;
    private int apply;

    public String getName() {
        return isSet(name);
    }

    public String getQuantity() {
        return isSet(quantity);
    }

    public boolean isApply() {
        return apply == 1;
    }

    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
