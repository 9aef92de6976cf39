package com.TorriTia.model.tax;

import java.io.Serializable;

/**
 * The "tax_rate" part of a selected_taxes entry; percent 13 means 13 %.
 */
public class TaxRate implements Serializable {

    private Double percent;

    public Double getPercent() {
        return percent;
    }
}
