/*
 * Pairs one Tax with one TaxRate in a mutable serializable bean; both start null and change only
 * through their setters.
 */
package com.TorriTia.model.tax;

import java.io.Serializable;

public class Taxes implements Serializable {

    private Tax tax;
    private TaxRate tax_rate;

    public Tax getTax() {
        return tax;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public TaxRate getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(TaxRate tax_rate) {
        this.tax_rate = tax_rate;
    }

}
