package com.TorriTia.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product of a Command. quantity is kept as the text that was sent, so 1 prints "1". String
 * getters map null to ""; modifiers may be null.
 */
public class Product implements Serializable {

    private String quantity, name, observation;
    private ArrayList<Modifiers> modifiers;

    public String getQuantity() {
        return isSet(quantity);
    }

    public String getName() {
        return isSet(name);
    }

    public String getObservation() {
        return isSet(observation);
    }

    public ArrayList<Modifiers> getModifiers() {
        return modifiers;
    }

    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
