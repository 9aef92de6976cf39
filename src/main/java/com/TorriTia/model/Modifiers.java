/*
 * Serializable modifier attached to a sale item, linked by sale_item_id and modifier_option_id,
 * with a name, colour, quantity, price and options. It has only the implicit no-argument
 * constructor, so every field starts as null until it is set.
 */
package com.TorriTia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Modifiers implements Serializable {

    private String id, sale_item_id, modifier_option_id, name, modifier_color;
    private Double quantity, price;
    private ArrayList<Option> options;

    public String getId() {
        return isSet(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSale_item_id() {
        return isSet(sale_item_id);
    }

    public void setSale_item_id(String sale_item_id) {
        this.sale_item_id = sale_item_id;
    }

    public String getModifier_option_id() {
        return isSet(modifier_option_id);
    }

    public void setModifier_option_id(String modifier_option_id) {
        this.modifier_option_id = modifier_option_id;
    }

    /**
     * quantity and price are returned as stored and may be null, so unboxing them needs a null
     * check.
     */
    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getName() {
        return isSet(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModifier_color() {
        // The colour is kept as an unchecked string; null reads as empty.
        return isSet(modifier_color);
    }

    public void setModifier_color(String modifier_color) {
        this.modifier_color = modifier_color;
    }

    public ArrayList<Option> getOptions() {
        // Unlike Items.getModifiers, a missing options list comes back as null, so callers must
        // check before iterating.
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    /**
     * Maps null to "" for the String getters; an empty string passes through unchanged.
     */
    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
