/*
 * Read-only, serializable ticket data: order number, table, waiter, date, products and heading
 * labels. Null strings read back as empty, and missing labels are replaced with Spanish defaults.
 */
package com.TorriTia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Command implements Serializable {
    private int order;
    private String table, waiter, date;
    private ArrayList<Product> products;
    private String command_label;
    private String table_label;
    private String waiter_label;
    private String date_label;
    private String quantity_label;
    private String description_label;

    /**
     * order is a primitive, so it reads 0 when never assigned.
     */
    public int getOrder() {
        return order;
    }

    public String getTable() {
        return isSet(table);
    }

    /**
     * Returned as stored, so it may be null, and edits to it change this Command.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getWaiter() {
        return isSet(waiter);
    }

    public String getDate() {
        return isSet(date);
    }

    public String getCommand_label() {
        // A label falls back to its default when null or empty: null and "" both give "Comanda",
        // while " " is kept as given.
        return isSet(command_label).isEmpty() ? "Comanda" : this.command_label;
    }

    public String getTable_label() {
        return isSet(table_label).isEmpty() ? "Mesa" : this.table_label;
    }

    public String getWaiter_label() {
        return isSet(waiter_label).isEmpty() ? "Salonero" : this.waiter_label;
    }

    public String getDate_label() {
        return isSet(date_label).isEmpty() ? "Fecha" : this.date_label;
    }

    public String getQuantity_label() {
        return isSet(quantity_label).isEmpty() ? "CANT" : this.quantity_label;
    }

    public String getDescription_label() {
        return isSet(description_label).isEmpty() ? "DESCRIPCION" : this.description_label;
    }

    /**
     * Null-to-empty converter used by every String getter; it is public, so callers can apply it
     * to any string.
     */
    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
