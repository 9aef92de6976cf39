/*
 * Formats an invoice or payment-on-account receipt as fixed-width text and streams it to a receipt
 * printer off the UI thread, then reports success or failure to a listener. doInBackground builds
 * the ticket from top to bottom. It prints the company header, the document number and the client
 * block, then either sales() with an item table chosen by paper size or credit() for a payment,
 * and finally the legend and a cut. Text collects in the output field and print() pushes it out in
 * chunks: it sends the text, clears it and pauses, and lines appended without a flush go out with
 * the next chunk. The item table methods fill the taxable and exempt totals that sales() prints
 * afterwards, so they must run first.
 */
package com.TorriTia.async.invoice.offline;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Items;
import com.TorriTia.model.Modifiers;
import com.TorriTia.print.Constant;
import com.TorriTia.utility.PrintUtility;
import com.TorriTia.utility.Utility;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Uses only the result type of AsyncTask: the Boolean parameters and the progress type are never
 * read. The result is true only when the whole ticket, cut included, was sent.
 */
public class PrintGenericAsync extends AsyncTask<Boolean, Boolean, Boolean> {

    private Invoice invoice;
    private OnPrintAsync listener;
    /**
     * Pending text not yet sent; print() and the final printText call in doInBackground drain it.
     */
    private String output;
    private PrintUtility print;
    /**
     * 1 selects printStyle58 with a default width of 32 characters and 2 selects printStyle80 with
     * a default of 48; any other value gets width 48 but no item table.
     */
    private int size_paper;
    /**
     * A row of dashes exactly pad_length long, used as a separator.
     */
    private String linePrint;
    /**
     * Running sums of line amounts for items whose apply_iva is "1" (G) and for all others (E);
     * filled while the item table prints and read afterwards by sales().
     */
    private Double totalG, totalE;
    /**
     * Characters per printed line; two-column rows give each column half of it.
     */
    private int pad_length;
    /**
     * Price of the item currently being printed, overwritten for each item by the table methods.
     */
    private Double price_iva;
    private int companyType;
    /**
     * Milliseconds print() waits after each chunk.
     */
    private int timeSleep;

    public PrintGenericAsync(Invoice invoice, int size_paper, int companyType, OutputStream outputStream, Socket socket, BluetoothSocket btsocket, OnPrintAsync listener, int sleep, int pad_length) {
        this.invoice = invoice;
        this.listener = listener;
        this.output = "";
        this.companyType = companyType;
        this.size_paper = size_paper;
        // A pad_length of 0 means the default width for the paper: 32 for size 1 and 48 otherwise;
        // any other value is kept as given.
        if (size_paper == 1) {
            this.pad_length = pad_length == 0 ? 32 : pad_length;
        } else {
            this.pad_length = pad_length == 0 ? 48 : pad_length;
        }


        linePrint = "";
        // For example, width 32 gives 32 dashes.
        for (int i = 0; i < this.pad_length; i++) linePrint += "-";

        totalG = 0.0;
        totalE = 0.0;

        // output is still empty here and Java strings are immutable, so later text never reaches
        // PrintUtility through this argument, only through printText.
        print = new PrintUtility(size_paper, outputStream, output, linePrint, btsocket, socket, this.pad_length);

        this.timeSleep = sleep;
        price_iva = 0.0;
    }


    @Override
    protected Boolean doInBackground(Boolean... booleans) {
        // Any exception in here skips the rest of the ticket, including the cut, and is reported as
        // a failure. Chunks already flushed by print() stay printed. The socket is closed either way.
        try {

            // Collects the company's non-empty phones in the order main, second, cell for the
            // single phone line below.
            ArrayList<String> list_phone_number = new ArrayList<>();
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_main_phone())) {
                list_phone_number.add(invoice.getCompany_main_phone());
            }
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_second_phone())) {
                list_phone_number.add(invoice.getCompany_second_phone());
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                list_phone_number.add(invoice.getCompany_cell_phone());
                // For pay type 1 the title shows the electronic-state label derived from the key
                // number when electronic billing is on, otherwise the configured invoice label. It
                // adds Contado (payment type 1) or Credito (any other) when invoice-type display
                // is enabled. Other pay types print Abono.
                if (invoice.getSale_pay_type() == 1) {
                    output += print.str_pad(String.format("%s %s", invoice.isSale_electronic_billing_state() ? Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) : invoice.getSetting_lbl_invoice_number(), invoice.getSetting_show_invoice_type() ? invoice.getSale_payment_type_id() == 1 ? "Contado" : "Credito" : ""), pad_length, " ", Constant.STR_PAD_BOTH);
                    print();
                } else {
                    output += print.str_pad("Abono", pad_length, " ", Constant.STR_PAD_BOTH);
                    print();
                }
            }

            //NAME
            output += print.str_pad(invoice.getCompany_name(), pad_length, " ", invoice.getCompany_name().length() >= pad_length ? Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH);

            //ADDITIONAL INVOICE DATA
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1())) {
                output += print.str_pad(invoice.getSetting_aditional_invoice_data_1(), pad_length, " ", invoice.getSetting_aditional_invoice_data_1().length() >= pad_length ? Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH);
                print();
            }

            //IDENTIFICATION
            String ident = String.format("%s %s", invoice.getSetting_lbl_ced_juridical(), invoice.getCompany_ced_juridical());
            // Same left-or-centered rule as the name; it is flushed together with the phone line.
            output += print.str_pad(ident, pad_length, " ", ident.length() >= pad_length ? Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH);

            //PRINT PHONE NUMBER
            if (list_phone_number.size() == 1) {
                output += print.str_pad(String.format("Telefono %s", list_phone_number.get(0)), pad_length, " ", Constant.STR_PAD_LEFT);
            } else if (list_phone_number.size() > 1) {
                String telefonos = "Telefono(s) ";
                for (String string : list_phone_number) {
                    telefonos += string + " / ";
                }

                // Drops the last two characters of the trailing " / ", so phones A and B give
                // "Telefono(s) A / B " with one space left.
                String telefonos2 = telefonos.substring(0, telefonos.length() - 2);
                output += print.str_pad(telefonos2, pad_length, " ", Constant.STR_PAD_LEFT);
            }
            print();

            //EMAIL
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_email())) {
                output += print.str_pad(String.format("Email: %s", invoice.getCompany_email()), pad_length, " ", Constant.STR_PAD_LEFT);
            }
            // Runs even without an email, so the pause after a flush happens either way.
            print();

            //ADDRESS
            output += print.str_pad(String.format("Direccion: %s", invoice.getCompany_address()), pad_length, " ", Constant.STR_PAD_LEFT);
            print();

            //HOUR AND DATE
            output += print.str_pad(String.format("Fecha: %s", invoice.isSetting_show_invoice_hour() ? invoice.getSale_date() : invoice.getSale_date_v2()), pad_length, " ", Constant.STR_PAD_LEFT);

            if (invoice.getSale_pay_type() == 1) {
                // With electronic billing the label prefix is dropped and
                // sale_invoice_number_hacienda is shown when present, falling back to the internal
                // sale number. Without electronic billing the configured label and the internal
                // number are used.
                output += print.str_pad(String.format("%sNo:%s", invoice.isSale_electronic_billing_state() ? "" : invoice.getSetting_lbl_invoice_number(), invoice.isSale_electronic_billing_state() ? Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? Integer.valueOf(invoice.getSale_invoice_number()) : invoice.getSale_invoice_number_hacienda() : Integer.valueOf(invoice.getSale_invoice_number())), pad_length, " ", Constant.STR_PAD_LEFT);
            } else {
                // A payment on account names the invoice it pays, with the same preference for the
                // electronic number over the internal one.
                output += print.str_pad(String.format("Abono a la factura #: %s", Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? Integer.valueOf(invoice.getSale_invoice_number()) : invoice.getSale_invoice_number_hacienda()), pad_length, " ", Constant.STR_PAD_LEFT);
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_name())) {
                output += print.str_pad(String.format("Cliente: %s", invoice.getClient_name()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            // Each client row needs a non-empty value, plus its own display setting where one
            // exists.
            if (invoice.isSetting_show_invoice_client_phone() && !Utility.IS_EMPTY_OR_NULL(invoice.getClient_phone())) {
                output += print.str_pad(String.format("Telefono: %s", invoice.getClient_phone()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_email())) {
                output += print.str_pad(String.format("Email: %s", invoice.getClient_email()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            if (invoice.isSetting_show_client_identification() && !Utility.IS_EMPTY_OR_NULL(invoice.getClient_identification_type())) {
                output += print.str_pad(String.format("%s: %s", invoice.getClient_identification_type(), invoice.getClient_identification()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            if (invoice.isSetting_show_client_address() && !Utility.IS_EMPTY_OR_NULL(invoice.getClient_address())) {
                output += print.str_pad(String.format("Direccion: %s", invoice.getClient_address()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            // Order number framed by blank lines.
            if (invoice.is_order()) {
                output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(String.format("Orden Numero: %s", Integer.valueOf(invoice.getSale_order_id())), pad_length, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }


            // Pay type 1 is a sale with item table and totals; any other pay type prints a payment
            // summary.
            if (invoice.getSale_pay_type() == 1) {
                sales();
            } else {
                credit();
            }

            //LEGEND
            output += print.str_pad(invoice.getCompany_invoice_legend(), pad_length, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);

            print.printText(output);
            print.printCut();
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            print.closeSocket();
        }
    }

    /**
     * Payment summary: amount paid, previous balance and new balance as label/value halves, then
     * currency and amount in words. Each row is flushed on its own, and the first print() also
     * sends the date and number lines still pending from doInBackground.
     */
    private void credit() throws InterruptedException {
        output += print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        // Half-width columns: with width 48 each gets 24 characters, with 32 each gets 16.
        output += print.str_pad("Total abonado:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_payment()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("Saldo anterior:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("Saldo actual:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", Constant.STR_PAD_LEFT);
        print();

    }

    /**
     * Prints the item table, then the G/E breakdown, the tax rows and the totals. The table must
     * come first because it fills totalG and totalE.
     */
    private void sales() throws InterruptedException {
        // Only sizes 1 and 2 print a table; any other value skips it, and both totals below then
        // print as zero.
        switch (size_paper) {
            case 1:
                printStyle58();
                break;
            case 2:
                printStyle80();
                break;
        }

        output += print.str_pad("Gravado = G / Exento = E", pad_length, " ", Constant.STR_PAD_BOTH);
        print();

        output += print.str_pad("Total Gravado:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(totalG), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("Total Exento:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(totalE), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("SutTotal:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("Descuento:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_discount()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();


        // Shown when either the setting or this sale enables the service charge; companyType 7
        // picks the Serv Rest label.
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()) {
            output += print.str_pad(companyType == 7 ? "Serv Rest:" : "Otros Cargos:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
            print();
        }

        output += print.str_pad("IVA:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        // Exoneration row only when the percent parses to a nonzero number; the raw percent text
        // goes into the label.
        if (Utility.GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0) {
            output += print.str_pad("Exonerac(" + invoice.getSale_exoneration_percent() + "%):", pad_length / 2, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
            print();
        }

        output += print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad("Total:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();

        // Initial payment and remaining balance appear only for payment type 2 with the balance
        // setting on. The Saldo row and the separator after it are flushed together with the
        // currency line.
        if (invoice.isSetting_show_current_balance() && invoice.getSale_payment_type_id() == 2) {
            output += print.str_pad("Pago Inicial:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
            print();

            output += print.str_pad("Saldo:", pad_length / 2, " ", Constant.STR_PAD_LEFT);
            output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()), pad_length / 2, " ", Constant.STR_PAD_LEFT);
        }

        output += print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);

        output += print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        output += print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", Constant.STR_PAD_LEFT);
        print();

        // Consecutive number, key and the fixed authorization text appear only when both
        // electronic values are present. The print() below then flushes the version line, or
        // nothing when either value is missing.
        if (invoice.isSale_electronic_billing_state()) {
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) && !Utility.IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())) {
                output += print.str_pad(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
                output += print.str_pad(String.format("Clave:%s", invoice.getSale_key_number_hacienda()), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
                output += print.str_pad("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016", pad_length, " ", Constant.STR_PAD_LEFT);
                print();
                output += print.str_pad("Version del Documento Electronico: 4.3", pad_length, " ", Constant.STR_PAD_LEFT);
            }
            print();
        }
    }

    /**
     * Five-column table whose widths 16+6+10+6+10 add up to 48, the default width for paper size
     * 2. Each item prints name, quantity, unit price, discount and price times quantity, then its
     * modifiers and optional observation. Its amount is then added to totalG or totalE.
     */
    private void printStyle80() throws InterruptedException {
        output += print.str_pad("DESCRIPCION", 16, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad("CAN", 6, " ", Constant.STR_PAD_RIGHT);
        output += print.str_pad("PRECIO", 10, " ", Constant.STR_PAD_RIGHT);
        output += print.str_pad("DES", 6, " ", Constant.STR_PAD_RIGHT);
        output += print.str_pad("TOTAL", 10, " ", Constant.STR_PAD_RIGHT);
        print();
        // The separator is flushed with the first item row, or with the G/E legend in sales() when
        // there are no items.
        output += print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
        for (Items items : invoice.getSale_product_list()) {
            // getApply_iva() must not be null: calling equals on null throws, and doInBackground
            // then reports the whole ticket as failed.
            price_iva = items.getPrice();
            // Descriptions are tagged G for apply_iva "1" and E otherwise, then cut to 16
            // characters, so a code appended after the name can be cut off.
            if (invoice.isSetting_show_invoice_product_code()) {
                if (Utility.IS_EMPTY_OR_NULL(items.getCode())) {
                    output += print.str_pad(print.truncate(String.format("%s-%s", items.getApply_iva().equals("1") ? "G" : "E", items.getName()), 16), 16, " ", Constant.STR_PAD_LEFT);
                } else {
                    output += print.str_pad(print.truncate(String.format("%s-%s-COD:%s", items.getApply_iva().equals("1") ? "G" : "E", items.getName(), items.getCode()), 16), 16, " ", Constant.STR_PAD_LEFT);
                }

                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 6, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva), 10, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getDiscount())), 6, " ", Constant.STR_PAD_RIGHT);
                // Line total is unit price times quantity, for example 1500 x 2 prints 3000; the
                // discount shows in its own column.
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 10, " ", Constant.STR_PAD_RIGHT);
            } else {
                output += print.str_pad(print.truncate(String.format("%s-%s", items.getApply_iva().equals("1") ? "G" : "E", items.getName()), 16), 16, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 6, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva), 10, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getDiscount())), 6, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 10, " ", Constant.STR_PAD_RIGHT);
            }
            print();

            // Modifier quantity is scaled by the item quantity: quantity 1 at price 500 on an item
            // of quantity 3 prints 3 and 1500. The parent item's G/E flag decides both the tag and
            // which total the amount joins.
            for (Modifiers modifiers : items.getModifiers()) {
                output += print.str_pad(print.truncate(String.format(" +%s-%s", items.getApply_iva().equals("1") ? "G" : "E", modifiers.getName()), 16), 16, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 6, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modifiers.getPrice())), 10, " ", Constant.STR_PAD_RIGHT);
                // Empty discount cell keeps the modifier row aligned with the header.
                output += print.str_pad("", 6, " ", Constant.STR_PAD_RIGHT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), 10, " ", Constant.STR_PAD_RIGHT);


                if (items.getApply_iva().equals("1")) {
                    totalG += Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * (Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity()));
                } else {
                    totalE += Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * (Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity()));
                }
                print();
            }

            // Observations print on their own full-width line when the setting allows it.
            if (invoice.isSetting_allow_print_service_description() && !Utility.IS_EMPTY_OR_NULL(items.getObservation())) {
                output += print.str_pad(items.getObservation(), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            // The item's own amount is added after its modifiers, into the same bucket.
            if (items.getApply_iva().equals("1")) {
                totalG += price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity());
            } else {
                totalE += price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity());
            }
        }
    }

    /**
     * Narrow layout: each item takes a full-width name line ending in its G/E tag, then a line
     * with quantity and price times quantity in half-width columns. One flush sends both lines.
     * Modifiers, observations and totals work as in printStyle80.
     */
    private void printStyle58() throws InterruptedException {
        output += print.str_pad("CANTIDAD", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        output += print.str_pad("PRECIO", pad_length / 2, " ", Constant.STR_PAD_LEFT);
        print();
        // Flushed with the first item, as in the wide layout.
        output += print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);

        for (Items items : invoice.getSale_product_list()) {
            price_iva = items.getPrice();
            if (invoice.isSetting_show_invoice_product_code()) {
                if (Utility.IS_EMPTY_OR_NULL(items.getCode())) {
                    // Names are not truncated here, unlike the wide layout.
                    output += print.str_pad(String.format("%s - %s", items.getName(), items.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);

                } else {
                    output += print.str_pad(String.format("COD %s %s - %s", items.getCode(), items.getName(), items.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);
                }

                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);
            } else {
                output += print.str_pad(String.format("%s - %s", items.getName(), items.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);
            }
            print();

            for (Modifiers modifiers : items.getModifiers()) {
                output += print.str_pad(String.format(" + %s - %s", modifiers.getName(), items.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);
                // Same scaling as the wide layout: modifier quantity times item quantity, and
                // price times both.
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);
                output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity())), pad_length / 2, " ", Constant.STR_PAD_LEFT);

                if (items.getApply_iva().equals("1")) {
                    totalG += Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * (Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity()));
                } else {
                    totalE += Utility.GET_DOUBLE_NUMBER(modifiers.getPrice()) * (Utility.GET_DOUBLE_NUMBER(modifiers.getQuantity()) * Utility.GET_DOUBLE_NUMBER(items.getQuantity()));
                }
                print();
            }

            if (invoice.isSetting_allow_print_service_description() && !Utility.IS_EMPTY_OR_NULL(items.getObservation())) {
                output += print.str_pad(items.getObservation(), pad_length, " ", Constant.STR_PAD_LEFT);
                print();
            }

            if (items.getApply_iva().equals("1")) {
                totalG += price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity());
            } else {
                totalE += price_iva * Utility.GET_DOUBLE_NUMBER(items.getQuantity());
            }
        }
    }

    /**
     * Sends the pending text, clears the buffer so nothing is sent twice, then sleeps timeSleep
     * ms. An interrupt during the sleep throws InterruptedException, which doInBackground catches
     * and reports as a failure.
     */
    private void print() throws InterruptedException {
        print.printText(output);
        output = "";
        Thread.sleep(timeSleep);
    }

    /**
     * Runs on the main thread after doInBackground and maps its result to the listener's success
     * or failure callback; with no listener the result is dropped.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (listener != null) {
            if (aBoolean) listener.onPrintSuccess();
            else listener.onPrintFail();
        }
    }
}
