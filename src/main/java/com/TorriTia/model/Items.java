/*
 * Serializable sale line: name, price and quantity come from the constructor, while codes, refund
 * and fragment flags, taxes, modifiers, observation and totals are set afterwards. String getters
 * turn null into "". Double getters other than getPrice return the stored value, which may be
 * null. Refund, fragment and IVA flags and quantities are kept as strings and are never parsed
 * here.
 */
package com.TorriTia.model;

import com.TorriTia.model.tax.Taxes;
import com.TorriTia.utility.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class Items implements Serializable {

    /**
     * Flags and refunded quantities are held as text; nothing in this class parses or checks them.
     */
    private String id, code, name, is_refunded, is_fragment, quantity_refunded, quantity_fragment_refunded, apply_iva, unit_type, item_type;
    private Double price, quantity, total, discount;
    private String observation;
    private ArrayList<Modifiers> modifiers;
    private ArrayList<Taxes> selected_taxes;

    /**
     * Every field other than these three starts as null, so getTotal and getDiscount return null
     * until their setters run.
     */
    public Items(String name, Double price, Double quantity) {
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    public String getId() {
        return isSet(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return isSet(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getItem_type() {
        return isSet(item_type);
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getName() {
        return isSet(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_refunded() {
        return isSet(is_refunded);
    }

    public void setIs_refunded(String is_refunded) {
        this.is_refunded = is_refunded;
    }

    public String getIs_fragment() {
        return isSet(is_fragment);
    }

    public void setIs_fragment(String is_fragment) {
        this.is_fragment = is_fragment;
    }

    public String getQuantity_refunded() {
        return isSet(quantity_refunded);
    }

    public void setQuantity_refunded(String quantity_refunded) {
        this.quantity_refunded = quantity_refunded;
    }

    public String getQuantity_fragment_refunded() {
        return isSet(quantity_fragment_refunded);
    }

    public void setQuantity_fragment_refunded(String quantity_fragment_refunded) {
        this.quantity_fragment_refunded = quantity_fragment_refunded;
    }

    public Double getPrice() {
        // Unlike the other Double getters, price passes through Utility.GET_DOUBLE_NUMBER before
        // it is returned.
        return Utility.GET_DOUBLE_NUMBER(price);
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * May return null; unboxing the result to double then throws NullPointerException.
     */
    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getApply_iva() {
        return isSet(apply_iva);
    }

    public void setApply_iva(String apply_iva) {
        this.apply_iva = apply_iva;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getUnit_type() {
        return isSet(unit_type);
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public String getObservation() {
        return isSet(observation);
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public ArrayList<Modifiers> getModifiers() {
        // A null list yields a fresh empty list that is not stored, so adding to it does not
        // change the item; call setModifiers to attach modifiers.
        return modifiers == null ? new ArrayList<>() : modifiers;
    }

    public void setModifiers(ArrayList<Modifiers> modifiers) {
        this.modifiers = modifiers;
    }

    public ArrayList<Taxes> getSelected_taxes() {
        // Returned as stored and may be null, unlike getModifiers.
        return selected_taxes;
    }

    public void setSelected_taxes(ArrayList<Taxes> selected_taxes) {
        this.selected_taxes = selected_taxes;
    }

    /**
     * Same null-to-empty rule as in the other model classes; every String getter uses it.
     */
    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
