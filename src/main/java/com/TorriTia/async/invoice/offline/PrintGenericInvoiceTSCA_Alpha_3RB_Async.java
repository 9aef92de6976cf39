/*
 * Formats one invoice or payment receipt as fixed-width text and sends it in blocks to a printer
 * through PrintUtility, on a background thread. doInBackground builds the company header, an
 * optional order number, the date, invoice number and client lines, and one of two bodies: sales()
 * for an itemised sale or credit() for a payment. It then adds the legend. All three methods
 * append to the shared output field. Each block is handed to printText and the field is reset to a
 * single space before the next block. The boolean result reaches the listener in onPostExecute.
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
import java.util.List;

/**
 * Each instance holds one invoice and one printer connection, and the socket is closed at the end
 * of doInBackground, so a task prints once.
 */
public class PrintGenericInvoiceTSCA_Alpha_3RB_Async extends AsyncTask<Boolean, Boolean, Boolean> {
    private OnPrintAsync listener;
    private PrintUtility print;
    /**
     * Shared text buffer that doInBackground, sales() and credit() all append to. It is reset to "
     * " after each printText, so every printed block starts with one space.
     */
    private String output;

    /**
     * Separator made of pad_length - 1 dashes. It is also handed to PrintUtility and printed
     * between the total sections.
     */
    private String linePrint;
    /**
     * Width given to every full-line str_pad call. Two-column rows split it into pad_length / 2
     * for the label and pad_length / 2 + 1 for the value; with 32 these are 16 and 17.
     */
    private int pad_length;
    private Invoice invoice;
    /**
     * Compared only with 7 in sales(), where it picks the label for the service charge line.
     */
    private int companyType;

    public PrintGenericInvoiceTSCA_Alpha_3RB_Async(Invoice invoice, int connection, int companyTypeId,
                                                   OutputStream bluetooth_outstream, Socket wifi_socket,
                                                   BluetoothSocket bluetooth_socket, OnPrintAsync onPrintSuccess, int pad_size) {

        this.invoice = invoice;
        this.listener = onPrintSuccess;
        output = " ";
        this.companyType = companyTypeId;
        linePrint = "";
        pad_length = pad_size;
        // With pad_size 32 the loop runs 31 times, so linePrint holds 31 dashes; a pad_size of 1
        // or less leaves it empty.
        for (int i = 0; i < pad_length - 1; i++) {
            linePrint = linePrint + "-";
        }
        // All output goes through this one PrintUtility, built from whichever connection objects
        // the caller passed. The same instance closes the socket in doInBackground's finally
        // block.
        print = new PrintUtility(connection, bluetooth_outstream, " ", linePrint, bluetooth_socket, wifi_socket, pad_length);
    }

    /**
     * Any exception is printed and ends the task as failed, so the remaining sections are not
     * printed. The socket is closed either way.
     */
    @Override
    protected Boolean doInBackground(Boolean... booleen) {
        // The sections are printed in a fixed order. Each printText call sends what has been
        // appended since the last reset, so a failure part way leaves the earlier blocks already
        // sent.
        try {
            // Only non-empty numbers are collected, so the phone line below has zero to three
            // entries and is left out when none are set.
            List<String> phones = new ArrayList<>();
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_main_phone()))
                phones.add(invoice.getCompany_main_phone());

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_second_phone()))
                phones.add(invoice.getCompany_second_phone());

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone()))
                phones.add(invoice.getCompany_cell_phone());

            /******************
             *
             * COMPANY DATA
             *
             * *******************/
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
            // These two padded blank entries give the receipt a top margin before the document
            // title.
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);

            // A pay type of 1 marks a sale and any other value a payment ("Abono"); the same test
            // later picks sales() or credit(). For a sale, the title is the electronic state label
            // when electronic billing is on, otherwise the configured invoice label. When the type
            // setting is on, it is followed by "Contado" for payment type 1 and "Credito" for any
            // other type.
            if (invoice.getSale_pay_type() == 1) {
                output = output + print.str_pad(String.format("%s %s",
                        invoice.isSale_electronic_billing_state() ? Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) :
                                invoice.getSetting_lbl_invoice_number(), (invoice.getSetting_show_invoice_type() ?
                                (invoice.getSale_payment_type_id() == 1 ? "Contado" : "Credito") : " ")), pad_length,
                        " ", Constant.STR_PAD_BOTH);
            } else {
                output = output + print.str_pad("Abono", pad_length, " ", Constant.STR_PAD_BOTH);
            }

            // Text at least pad_length long gets the LEFT flag instead of BOTH. A null company
            // name makes length() throw, which the catch turns into a failed print.
            output = output + print.str_pad(invoice.getCompany_name(), pad_length, " ", ((invoice.getCompany_name().length() >= pad_length) ?
                    Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH));

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1())) {
                output = output + print.str_pad(invoice.getSetting_aditional_invoice_data_1(), pad_length, " ", ((invoice.getSetting_aditional_invoice_data_1().length() >= pad_length) ?
                        Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH));
            }

            // The label and the legal identification number are joined by a space and aligned by
            // the same length rule as the company name.
            String front_tax_data = String.format("%s %s",
                    invoice.getSetting_lbl_ced_juridical(),
                    invoice.getCompany_ced_juridical());

            output = output + print.str_pad(front_tax_data, pad_length, " ", ((front_tax_data.length() >= pad_length) ? Constant.STR_PAD_LEFT : Constant.STR_PAD_BOTH));

            // A single phone gets the singular label. With two or more, each is followed by " / ",
            // and the last two characters are cut off. For example, "111" and "222" give
            // "Telefono(s) 111 / 222 / ", which becomes "Telefono(s) 111 / 222 ".
            if (phones.size() == 1) {
                output = output + print.str_pad(String.format("Telefono %s", phones.get(0)), pad_length, " ", Constant.STR_PAD_LEFT);
            } else if (phones.size() > 1) {
                String string_phones = "Telefono(s) ";
                for (String s : phones) {
                    string_phones += s + " / ";
                }

                string_phones = string_phones.substring(0, (string_phones.length() - 2));
                output = output + print.str_pad(string_phones, pad_length, " ", Constant.STR_PAD_LEFT);
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_email()))
                output = output + print.str_pad(String.format("Email: %s", invoice.getCompany_email()), pad_length, " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad(String.format("Direccion: %s", invoice.getCompany_address()), pad_length, " ", Constant.STR_PAD_LEFT);
            /******************
             *
             * CLIENT DATA
             *
             * *******************/

            print.printText(output);
            // Reset after the header block so the order and client blocks do not resend the
            // company data.
            output = " ";


            // Orders get their own block, with a blank entry above and below the order number,
            // printed before the date.
            if (invoice.is_order()) {
                output = output + print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);
                output = output + print.str_pad(String.format("Orden Numero: %s", invoice.getSale_order_id()), pad_length, " ", Constant.STR_PAD_LEFT);
                output = output + print.str_pad("", pad_length, " ", Constant.STR_PAD_LEFT);

                print.printText(output);
                output = " ";


            }


            // The hour setting chooses between the two date getters; which formats they return is
            // not shown here.
            output = output + print.str_pad(String.format("Fecha: %s",
                    invoice.isSetting_show_invoice_hour() ? invoice.getSale_date() : invoice.getSale_date_v2()), pad_length, " ", Constant.STR_PAD_LEFT);

            // For electronic sales the label is empty and the number prefers the electronic
            // consecutive, falling back to the internal number. For example, an electronic sale
            // with no consecutive prints "No:" followed by getSale_invoice_number().
            // Non-electronic sales print the configured label and the internal number.
            if (invoice.getSale_pay_type() == 1) {
                output = output + print.str_pad(String.format("%sNo:%s",
                        invoice.isSale_electronic_billing_state() ? "" : invoice.getSetting_lbl_invoice_number(),
                        invoice.isSale_electronic_billing_state() ? (Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ?
                                invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda())
                        : invoice.getSale_invoice_number()), pad_length, " ", Constant.STR_PAD_LEFT);
            } else {
                // Payments show the invoice they apply to, using the same fallback from the
                // electronic consecutive to the internal number.
                output = output + print.str_pad(String.format("Abono a la factura #: %s", (Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ?
                        invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda())), pad_length, " ", Constant.STR_PAD_LEFT);
            }


            // The blank entry separating the client from the invoice data is added only when a
            // client name exists.
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_name())) {
                output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);
                output = output + print.str_pad(String.format("Cliente: %s", invoice.getClient_name()), pad_length, " ", Constant.STR_PAD_LEFT);
            }

            if (invoice.isSetting_show_invoice_client_phone()) {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_phone()))
                    output = output + print.str_pad(String.format("Telefono: %s", invoice.getClient_phone()), pad_length, " ", Constant.STR_PAD_LEFT);
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_email()))
                output = output + print.str_pad(String.format("Email: %s", invoice.getClient_email()), pad_length, " ", Constant.STR_PAD_LEFT);

            if (invoice.isSetting_show_client_identification()) {
                // Only the identification type is checked for emptiness; the identification itself
                // is formatted as returned.
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_identification_type()))
                    output = output + print.str_pad(String.format("%s: %s", invoice.getClient_identification_type(), invoice.getClient_identification()), pad_length, " ", Constant.STR_PAD_LEFT);
            }

            if (invoice.isSetting_show_client_address()) {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_address()))
                    output = output + print.str_pad(String.format("Direccion: %s", invoice.getClient_address()), pad_length, " ", Constant.STR_PAD_LEFT);
            }

            /******************
             *
             * PRODUCTS DATA
             *
             * *******************/

            print.printText(output);
            output = " ";
            // sales() and credit() both expect output to have just been reset, and leave text in
            // it when they return that the footer below appends to.
            if (invoice.getSale_pay_type() == 1)
                sales();
            else
                credit();

            /**************************
             *
             * FOOTER
             *
             * ***************************/

            // Leyenda
            output = output + print.str_pad(invoice.getCompany_invoice_legend(), pad_length, " ", Constant.STR_PAD_LEFT);
            // The legend is followed by two padded blank entries, then the footer block is sent.
            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);

            print.printText(output);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            print.closeSocket();
        }
    }


    /**
     * Prints the payment body as three separate blocks. The first holds paid amount, previous
     * balance, a separator and new balance, each as a half-width label and value pair; the
     * currency and the amount in words follow in their own blocks.
     */
    private void credit() {
        /**************************
         *
         * CREDIT
         *
         * ***************************/

        output = output + print.str_pad(" ", pad_length, " ", Constant.STR_PAD_LEFT);

        // The label gets pad_length / 2 and the value pad_length / 2 + 1, the same split used for
        // every two-column row in this class.
        output = output + print.str_pad("Total abonado:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_payment()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        output = output + print.str_pad("Saldo anterior:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad("Saldo actual:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        print.printText(output);
        output = " ";

        output = output + print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()),
                pad_length, " ", Constant.STR_PAD_LEFT);

        print.printText(output);
        output = " ";

        output = output + print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()),
                pad_length, " ", Constant.STR_PAD_LEFT);

        print.printText(output);
        output = " ";


    }

    /**
     * Prints the sale body. The first block is a column heading. Then one block per product holds
     * its line, its modifiers and an optional observation. A totals block and further footer
     * blocks follow. The taxed and exempt sums are computed here from item prices, but subtotal,
     * discount, tax and total are read from the invoice as stored.
     */
    private void sales() {

        /**************************
         *
         * PRODUCTS
         *
         * ***************************/
        Double g_total = 0.0;
        // Running sums for the "Total Gravado" and "Total Exento" lines, kept apart by each
        // product's apply_iva flag.
        Double e_total = 0.0;
        // Column headings for quantity and amount, sent as their own block before any product.
        output = output + print.str_pad("CANTIDAD", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad("PRECIO", ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        print.printText(output);
        output = " ";

        // The separator stays in output and is sent with the first product's block; with an empty
        // product list it is sent with the totals block.
        output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);

        // Each product prints its name with "G" when apply_iva equals "1" and "E" otherwise. Then
        // come its quantity and the line amount price * quantity; the code setting only adds a
        // "COD" prefix when a code exists.
        for (Items p : invoice.getSale_product_list()) {
            Double price = p.getPrice();

            if (invoice.isSetting_show_invoice_product_code()) {
                if (Utility.IS_EMPTY_OR_NULL(p.getCode())) {

                    output = output + print.str_pad(String.format("%s - %s",
                            p.getName(),
                            p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);
                } else output = output + print.str_pad(String.format("COD %s %s - %s",
                        p.getCode(),
                        p.getName(),
                        p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);


                // GET_DOUBLE_NUMBER turns the stored quantity into a number before it is formatted
                // or multiplied.
                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        (pad_length / 2), " ", Constant.STR_PAD_LEFT);

                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(price * Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);
            } else {
                output = output + print.str_pad(String.format("%s - %s",
                        p.getName(),
                        p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);


                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        (pad_length / 2), " ", Constant.STR_PAD_LEFT);

                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(price * Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);
            }

            // Modifiers carry the parent's G/E mark, and their amounts scale by the parent's
            // quantity. For example, a product of quantity 2 with a modifier of quantity 1 and
            // price 250 prints quantity 2 and amount 500.
            for (Modifiers m : p.getModifiers()) {
                output = output + print.str_pad(String.format(" + %s - %s",
                        m.getName(),
                        p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", Constant.STR_PAD_LEFT);

                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(m.getQuantity()) *
                                Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        (pad_length / 2), " ", Constant.STR_PAD_LEFT);

                output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(m.getPrice()) *
                                Utility.GET_DOUBLE_NUMBER(m.getQuantity()) *
                                Utility.GET_DOUBLE_NUMBER(p.getQuantity())),
                        ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

                // Modifier amounts join the sum chosen by the parent product's flag, since
                // modifiers have no tax flag of their own here.
                if (p.getApply_iva().equals("1")) {
                    g_total += ((Utility.GET_DOUBLE_NUMBER(m.getPrice())) * (Utility.GET_DOUBLE_NUMBER(m.getQuantity())
                            * Utility.GET_DOUBLE_NUMBER(p.getQuantity())));
                } else {
                    e_total += (Utility.GET_DOUBLE_NUMBER(m.getPrice())) * (Utility.GET_DOUBLE_NUMBER(m.getQuantity())
                            * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
                }
            }

            if (invoice.isSetting_allow_print_service_description()) {
                if (!Utility.IS_EMPTY_OR_NULL(p.getObservation())) {
                    output = output + print.str_pad(p.getObservation(), pad_length, " ", Constant.STR_PAD_LEFT);
                }
            }

            // The product line amount is added after its modifiers. A taxed product of price 1000
            // and quantity 2 with the 500 modifier above adds 500 + 2000 = 2500 to g_total.
            if (p.getApply_iva().equals("1")) {
                // TAXES
                g_total += (price * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));

            } else {
                // EXEMPT
                e_total += (price * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));

            }

            // Each product is sent as its own block, keeping the text handed to printText to one
            // product at a time.
            print.printText(output);
            output = " ";

        }

        // Legend for the G/E marks, followed by the two sums computed in the loop.
        output = output + print.str_pad("Gravado = G / Exento = E", pad_length, " ", Constant.STR_PAD_BOTH);

        output = output + print.str_pad("Total Gravado:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(g_total), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        output = output + print.str_pad("Total Exento:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(e_total), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);
        // Subtotal and discount come straight from the invoice and are not derived from g_total or
        // e_total.
        output = output + print.str_pad("SutTotal:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        // Discounts
        output = output + print.str_pad("Descuento:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_discount()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);
        print.printText(output);
        output = " ";

        // The service charge line is printed when either the company setting or this sale asks for
        // it.
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()) {
            // Company type 7 uses "Serv Rest:"; every other type uses "Otros Cargos:".
            String des = (companyType == 7 ? "Serv Rest:" : "Otros Cargos:");
            output = output + print.str_pad(des, (pad_length / 2), " ", Constant.STR_PAD_LEFT);
            output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        }

        output = output + print.str_pad("IVA:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        // Exoneration line only when a percentage is set
        if (Utility.GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0.0) {
            // The stored percentage text is put into the label as is, so a percent of "13" gives
            // "Exonera(13%):".
            output = output + print.str_pad("Exonera(" + invoice.getSale_exoneration_percent() + "%):", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
            output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);
        }

        output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);

        output = output + print.str_pad("Total:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
        output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);


        // Initial payment and remaining balance are shown only when the balance setting is on and
        // the payment type is 2.
        if (invoice.isSetting_show_current_balance() && invoice.getSale_payment_type_id() == 2) {
            output = output + print.str_pad("Pago Inicial:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
            output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad("Saldo:", (pad_length / 2), " ", Constant.STR_PAD_LEFT);
            output = output + print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()), ((pad_length / 2) + 1), " ", Constant.STR_PAD_LEFT);

        }

        output = output + print.str_pad(linePrint, pad_length, " ", Constant.STR_PAD_LEFT);

        // The currency and the amount in words are each sent as their own block.
        String currency_code = String.format("Tipo de moneda: %s", invoice.getSale_currency_code());
        output = output + print.str_pad(currency_code,
                pad_length, " ", Constant.STR_PAD_LEFT);

        print.printText(output);
        output = " ";

        String letter_amount = String.format("Monto en letras: %s", invoice.getSale_letter_total());
        output = output + print.str_pad(letter_amount,
                pad_length, " ", Constant.STR_PAD_LEFT);
        print.printText(output);

        // The electronic billing lines added after this reset are not printed here; they stay in
        // output and go out with the legend in doInBackground's final block.
        output = " ";

        // Electronic
        if (invoice.isSale_electronic_billing_state() &&
                !Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) &&
                !Utility.IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())) {


            // All four lines need electronic billing on and both the consecutive and the key
            // present; if any is missing none of them print.
            output = output + print.str_pad(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()),
                    pad_length, " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad(String.format("Clave:%s", invoice.getSale_key_number_hacienda()),
                    pad_length, " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016",
                    pad_length, " ", Constant.STR_PAD_LEFT);

            output = output + print.str_pad("Version del Documento Electronico: 4.3", pad_length, " ", Constant.STR_PAD_LEFT);

        }

    }

    /**
     * Runs after doInBackground with its result, so the listener learns of success or failure only
     * after the socket has been closed. With no listener the result is dropped.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // doInBackground answers false when it caught an exception.
        if (listener != null) {
            if (aBoolean) listener.onPrintSuccess();
            else listener.onPrintFail();
        }
    }
}
