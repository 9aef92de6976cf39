/*
 * Checks Utility's static number, date, electronic-key and tax helpers, each test running after
 * setDecimalFormatNumber.
 */
package com.TorriTia.utility;

import static org.junit.Assert.assertEquals;

import com.TorriTia.model.tax.Taxes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Before
    public void setUp() {
        // Called before every test, so no assertion depends on which test ran first.
        Utility.setDecimalFormatNumber();
    }

    @Test
    public void numbersRoundHalfUpToTwoDecimalsAndPrintWithThousands() {
        // This is half-up rounding: 1234.125 goes to 1234.13, where half-even rounding would give
        // 1234.12. Null counts as zero.
        assertEquals(1234.13, Utility.NUMBER_FORMAT_ROUND(1234.125), 0);
        assertEquals(0.0, Utility.NUMBER_FORMAT_ROUND(null), 0);
        // The text is parsed and then rounded the same way, so 12.499 becomes 12.50. Text that is
        // not a number gives 0.
        assertEquals(12.5, Utility.GET_DOUBLE_NUMBER("12.499"), 0);
        assertEquals(0.0, Utility.GET_DOUBLE_NUMBER("doce"), 0);
        assertEquals("1,234.50", Utility.NUMBER_FORMAT_PRINT(1234.5));
        assertEquals("-5.00", Utility.NUMBER_FORMAT_PRINT(-5.0));
        // the text form prints zero for negative or non-numbers
        assertEquals("0.00", Utility.NUMBER_FORMAT_PRINT("-5"));
        assertEquals("1,000.00", Utility.NUMBER_FORMAT_PRINT("1000"));
        // The _0 form keeps one decimal, so 12.36 rounds to 12.4.
        assertEquals("12.4", Utility.NUMBER_FORMAT_PRINT_0("12.36"));
    }

    @Test
    public void datesAreReformattedAndBadDatesGiveEmptyText() {
        assertEquals("28 November 2019 08:29:25 AM", Utility.GET_DATE_FORMAT("2019-11-28 08:29:25"));
        // The hour moves from 24-hour to 12-hour form with an AM/PM mark, and hour 12 counts as
        // PM.
        assertEquals("28 November 2019 12:29:25 PM", Utility.GET_DATE_FORMAT("2019-11-28 12:29:25"));
        // A day-first date and null both give empty text instead of an exception.
        assertEquals("", Utility.GET_DATE_FORMAT("28/11/2019"));
        assertEquals("", Utility.GET_DATE_FORMAT(null));
    }

    @Test
    public void theElectronicBillingStateIsReadFromAFiftyCharacterKey() {
        String invoiceKey = "50608121900310123456700100001010000000005112345678";
        String ticketKey = invoiceKey.substring(0, 29) + "04" + invoiceKey.substring(31);
        // Characters 29 and 30 hold "01" in this key and "04" in the ticket copy, and the state is
        // those two digits read as a number. A 49-character key gives 0, and "03" has no label.
        assertEquals(1, Utility.GET_ELECTRONIC_BILLING_STATE(invoiceKey));
        assertEquals("Factura Electr\u00f3nica", Utility.GET_LABEL_ELECTRONIC_STATE(invoiceKey));
        assertEquals(4, Utility.GET_ELECTRONIC_BILLING_STATE(ticketKey));
        assertEquals("Tiquete Electr\u00f3nico", Utility.GET_LABEL_ELECTRONIC_STATE(ticketKey));
        assertEquals(0, Utility.GET_ELECTRONIC_BILLING_STATE(invoiceKey.substring(1)));
        assertEquals("", Utility.GET_LABEL_ELECTRONIC_STATE(invoiceKey.substring(0, 29) + "03" + invoiceKey.substring(31)));
    }

    @Test
    public void ivaAddsEachTaxOnThePriceWithTheTaxesBeforeIt() {
        ArrayList<Taxes> taxes = new Gson().fromJson(
                "[{\"tax\":{\"id\":2},\"tax_rate\":{\"percent\":13}},{\"tax\":{\"id\":1},\"tax_rate\":{\"percent\":4}}]",
                new TypeToken<ArrayList<Taxes>>() { }.getType());
        // 1000 x 13 % = 130, then (1000 + 130) x 4 % = 45.2
        assertEquals(175.2, Utility.CALCULATE_IVA(taxes, 1000.0), 0);
        // Charging the 4 % tax a third time gives 175.2 + 47.008 = 222.208, which rounds to
        // 222.21.
        taxes.add(taxes.get(1));
        // then (1000 + 130 + 45.2) x 4 % = 47.008
        assertEquals(222.21, Utility.CALCULATE_IVA(taxes, 1000.0), 0);
        // A null list or a zero price gives no tax.
        assertEquals(0.0, Utility.CALCULATE_IVA(null, 1000.0), 0);
        assertEquals(0.0, Utility.CALCULATE_IVA(taxes, 0.0), 0);
    }
}
