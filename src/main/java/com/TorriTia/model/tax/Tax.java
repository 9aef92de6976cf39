package com.TorriTia.model.tax;

import java.io.Serializable;

/**
 * The "tax" part of a selected_taxes entry. Printing reads only its rate (TaxRate).
 */
public class Tax implements Serializable {
}
