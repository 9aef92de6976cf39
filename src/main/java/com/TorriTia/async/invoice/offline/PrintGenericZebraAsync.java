/*
 * Prints either a sale invoice or a payment-on-account receipt for one Invoice, building each line
 * as padded text and sending it, together with printer commands, through a PrintUtility made from
 * the given stream and sockets. The work runs in doInBackground on a background thread. That
 * method writes the company and client header, calls sales() for pay type 1 or credit() for any
 * other value, then writes the legend footer and closes the socket in its finally block. The
 * shared output field holds each two-column row between building and printing, and each step
 * empties it when done. onPostExecute passes the true or false result to the listener on the main
 * thread.
 */
package com.TorriTia.async.invoice.offline;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Items;
import com.TorriTia.model.Modifiers;
import com.TorriTia.utility.PrintUtility;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import static com.TorriTia.print.Constant.STR_PAD_BOTH;
import static com.TorriTia.print.Constant.STR_PAD_LEFT;
import static com.TorriTia.utility.Utility.GET_DOUBLE_NUMBER;
import static com.TorriTia.utility.Utility.GET_LABEL_ELECTRONIC_STATE;
import static com.TorriTia.utility.Utility.IS_EMPTY_OR_NULL;
import static com.TorriTia.utility.Utility.NUMBER_FORMAT_PRINT;

/**
 * The Boolean inputs are ignored, no progress is published here, and the Boolean result is true
 * only when every write and wait finished.
 */
public class PrintGenericZebraAsync extends AsyncTask<Boolean, Boolean, Boolean> {
    /**
     * Called once from onPostExecute; when it is null the result is not reported.
     */
    private OnPrintAsync listener;
    private PrintUtility print;
    private Invoice invoice;
    /**
     * Read only in sales(), to pick the label of the service charge row.
     */
    private int companyType;
    /**
     * Milliseconds to wait after most writes; some steps wait two or four times this value.
     */
    private int timeSleep;
    /**
     * Line width in characters. Two-column rows give each column pad_length / 2, so an odd width
     * such as 33 yields two 16-character columns.
     */
    private int pad_length;
    /**
     * A row of pad_length dashes, printed as the separator between the sections of the sale body.
     */
    private String linePrint;
    /**
     * Text of the row being assembled. Each step sets it back to empty after printing it, so a
     * later print of it sends an empty string.
     */
    private String output;

    public PrintGenericZebraAsync(Invoice invoice, int printType, int companyType, OutputStream outputStream, Socket wifiSocket, BluetoothSocket bluetoothSocket,
                                  OnPrintAsync listener, int timeSleep, int pad_length) {
        this.invoice = invoice;
        this.listener = listener;
        this.output = "";
        this.companyType = companyType;
        this.linePrint = "";
        this.pad_length = pad_length;
        // For a pad_length of 32 this builds 32 dashes; zero or a negative width leaves the
        // separator empty.
        for (int i = 0; i < this.pad_length; i++) {
            this.linePrint += "-";
        }
        this.timeSleep = timeSleep;
        // The stream and both sockets go to PrintUtility, whose closeSocket() is called in
        // doInBackground's finally block.
        print = new PrintUtility(printType, outputStream, "", linePrint, bluetoothSocket, wifiSocket, pad_length);
    }

    /**
     * Any exception is printed and makes the result false, including InterruptedException from a
     * wait or a NullPointerException from a missing invoice field. The socket is closed in every
     * case before the result reaches onPostExecute.
     */
    @Override
    protected Boolean doInBackground(Boolean... voids) {
        try {
            // Keeps only the company phones that are neither empty nor null, in main, second, cell
            // order; the list size later selects the single-phone or multi-phone line.
            List<String> phoneList = new ArrayList<>();

            //region PRINT HEADER
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_main_phone())) {
                phoneList.add(invoice.getCompany_main_phone());
            }
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_second_phone())) {
                phoneList.add(invoice.getCompany_second_phone());
            }
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                phoneList.add(invoice.getCompany_cell_phone());
            }
            // A blank padded line starts the ticket, ahead of the bold title.
            print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
            Thread.sleep(timeSleep);
            // Printer command that sets bold for the title and company name; the later SETBOLD 0
            // command is sent after the company name.
            print.printText("! U1 SETBOLD 2\r\n");
            Thread.sleep(timeSleep);
            this.output = "";

            // Pay type 1 prints the invoice title. Every other value is treated as a payment on
            // account and titled "Abono".
            switch (invoice.getSale_pay_type()) {
                case 1: {
                    // The title is the electronic label derived from the key number when
                    // electronic billing is on, otherwise the configured invoice label. It is
                    // followed by "Contado" for payment type id 1 or "Credito" for any other id,
                    // or by nothing when the show-type setting is off; a label "Factura" with id 2
                    // gives "Factura Credito".
                    print.printText(print.str_pad(String.format("%s %s",
                            invoice.isSale_electronic_billing_state() ? GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) : invoice.getSetting_lbl_invoice_number(),
                            invoice.getSetting_show_invoice_type() ? invoice.getSale_payment_type_id() == 1 ? "Contado" : "Credito" : ""), pad_length, " ", STR_PAD_BOTH));
                    Thread.sleep(timeSleep);
                    break;
                }
                default: {
                    print.printText(print.str_pad("Abono", pad_length, " ", STR_PAD_BOTH));
                    Thread.sleep(timeSleep);
                    break;
                }
            }

            // Text at least as wide as the line switches from STR_PAD_BOTH to STR_PAD_LEFT; the
            // extra data line and the legal id line use the same rule. A null company name throws
            // here and fails the job.
            print.printText(print.str_pad(invoice.getCompany_name(), pad_length, " ",
                    invoice.getCompany_name().length() >= pad_length ? STR_PAD_LEFT : STR_PAD_BOTH));
            // output is empty at this point, so this write sends an empty string.
            print.printText(this.output);
            Thread.sleep(timeSleep);
            this.output = "";
            print.printText("! U1 SETBOLD 0\r\n");
            if (!IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1())) {
                print.printText(print.str_pad(invoice.getSetting_aditional_invoice_data_1(), pad_length, " ",
                        invoice.getSetting_aditional_invoice_data_1().length() >= pad_length ? STR_PAD_LEFT : STR_PAD_BOTH));
            }
            Thread.sleep(timeSleep);
            String juridical = String.format("%s %s", invoice.getSetting_lbl_ced_juridical(), invoice.getCompany_ced_juridical());
            print.printText(print.str_pad(juridical, pad_length, " ",
                    juridical.length() >= pad_length ? STR_PAD_LEFT : STR_PAD_BOTH));
            Thread.sleep(timeSleep);
            // One phone prints as "Telefono <number>". Two or more are joined with " / ", and the
            // substring drops the last two characters, so "Telefono(s) 2222 / 8888 / " becomes
            // "Telefono(s) 2222 / 8888 " with a trailing space. With no phones, no line is
            // printed.
            if (phoneList.size() == 1) {
                print.printText(print.str_pad(String.format("Telefono %s", phoneList.get(0)), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            } else if (phoneList.size() > 1) {
                String numbers = "Telefono(s) ";
                for (String phoneNumber : phoneList) {
                    numbers += phoneNumber + " / ";
                }
                numbers = numbers.substring(0, numbers.length() - 2);
                print.printText(print.str_pad(numbers, pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_email())) {
                print.printText(print.str_pad(String.format("Email: %s", invoice.getCompany_email()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }

            print.printText(print.str_pad(String.format("Direccion: %s", invoice.getCompany_address()), pad_length, " ", STR_PAD_LEFT));
            Thread.sleep(timeSleep);
            // An order number is framed by a blank line above and below.
            if (invoice.is_order()) {
                print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
                print.printText(print.str_pad(String.format("Orden Numero: %s", invoice.getSale_order_id()), pad_length, " ", STR_PAD_LEFT));
                print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            // Uses the full sale date when the show-hour setting is on, otherwise the second date
            // form.
            print.printText(print.str_pad(String.format("Fecha: %s",
                    invoice.isSetting_show_invoice_hour() ? invoice.getSale_date() : invoice.getSale_date_v2()), pad_length, " ", STR_PAD_LEFT));
            Thread.sleep(timeSleep);
            // Electronic invoices drop the label and use the tax authority consecutive number,
            // falling back to the internal number when that is empty or null. Other invoices print
            // the label directly before "No:" with no space, e.g. "FacturaNo:1234".
            if (invoice.getSale_pay_type() == 1) {
                print.printText(print.str_pad(String.format("%sNo:%s",
                        invoice.isSale_electronic_billing_state() ? "" : invoice.getSetting_lbl_invoice_number(),
                        invoice.isSale_electronic_billing_state() ?
                                IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ?
                                        invoice.getSale_invoice_number() :
                                        invoice.getSale_invoice_number_hacienda() :
                                invoice.getSale_invoice_number()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            } else {
                // Names the invoice being paid, with the same preference for the tax authority
                // number over the internal one.
                print.printText(print.str_pad(String.format("Abono a la factura #: %s",
                        IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }

            if (!IS_EMPTY_OR_NULL(invoice.getClient_name())) {
                print.printText(print.str_pad(String.format("Cliente: %s", invoice.getClient_name()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            print.printText(this.output);
            Thread.sleep(timeSleep);
            this.output = "";
            // Client phone, identification and address each need their own setting plus a
            // non-empty value, while the email needs only a value.
            if (invoice.isSetting_show_invoice_client_phone() && !IS_EMPTY_OR_NULL(invoice.getClient_phone())) {
                print.printText(print.str_pad(String.format("Telefono: %s", invoice.getClient_phone()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            if (!IS_EMPTY_OR_NULL(invoice.getClient_email())) {
                print.printText(print.str_pad(String.format("Email: %s", invoice.getClient_email()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            // Only the identification type is checked for emptiness; the identification number is
            // printed as returned.
            if (invoice.isSetting_show_client_identification() && !IS_EMPTY_OR_NULL(invoice.getClient_identification_type())) {
                print.printText(print.str_pad(String.format("%s: %s", invoice.getClient_identification_type(), invoice.getClient_identification()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            if (invoice.isSetting_show_client_address() && !IS_EMPTY_OR_NULL(invoice.getClient_address())) {
                print.printText(print.str_pad(String.format("Direccion: %s", invoice.getClient_address()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
            //endregion

            if (invoice.getSale_pay_type() == 1) {
                sales();
            } else {
                credit();
            }
            //region PRINT FOOTER
            print.printText(print.str_pad(invoice.getCompany_invoice_legend(), pad_length, " ", STR_PAD_LEFT));
            print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
            print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
            print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
            print.printText(this.output);
            //endregion
            Thread.sleep(timeSleep * 4);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The socket is closed whether or not every write succeeded.
            print.closeSocket();
        }
    }

    /**
     * Prints the payment body: three two-column rows for amount paid, previous balance and current
     * balance, then the currency and the total in words. output is empty on entry because
     * doInBackground cleared it after the client name, so the first print of it sends an empty
     * string.
     */
    private void credit() throws InterruptedException {
        print.printText(print.str_pad("", pad_length, " ", STR_PAD_LEFT));
        print.printText(this.output);
        Thread.sleep(timeSleep);
        // Each row is a label and an amount, each padded to half the width with STR_PAD_LEFT; with
        // pad_length 32, each half is 16 characters.
        this.output = print.str_pad("Total abonado:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_payment()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);
        this.output = print.str_pad("Saldo anterior:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);
        this.output = print.str_pad("Saldo actual:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);
        print.printText(print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", STR_PAD_LEFT));
        print.printText(print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", STR_PAD_LEFT));
        Thread.sleep(timeSleep);
        // Cleared so the footer's print of output sends nothing more.
        this.output = "";
    }

    /**
     * Prints the item table and the totals for a sale. For each product it prints its quantity and
     * line amount, its modifiers and an optional observation, followed by summary rows. Electronic
     * invoices that have both numbers also get a QR block and their electronic data lines. The
     * taxed and exempt sums are built here from the item and modifier amounts, while subtotal,
     * discount, tax and total are read from the invoice as stored.
     */
    private void sales() throws InterruptedException {
        this.output = print.str_pad("CANTIDAD", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad("PRECIO", pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);
        // Running sums for lines whose item has apply_iva "1" (taxed, marked G) and for all other
        // lines (exempt, marked E).
        Double gravado = Double.valueOf(0), exento = Double.valueOf(0);
        print.printText(print.str_pad(this.linePrint, pad_length, " ", STR_PAD_LEFT));
        // The product list and each item's modifiers are iterated directly, so a null list or a
        // null apply_iva throws and the job reports failure.
        for (Items item : invoice.getSale_product_list()) {
            Double priceNumber = item.getPrice();
            // When codes are shown, an item with a code gets a "COD <code>" prefix; an item
            // without one prints as it would with codes hidden.
            if (invoice.isSetting_show_invoice_product_code()) {
                if (IS_EMPTY_OR_NULL(item.getCode())) {
                    print.printText(print.str_pad(String.format("%s - %s", item.getName(), item.getApply_iva().equals("1") ? "G" : "E"),
                            pad_length, " ", STR_PAD_LEFT));
                    Thread.sleep(timeSleep);
                } else {
                    print.printText(print.str_pad(String.format("COD %s %s - %s", item.getCode(), item.getName(), item.getApply_iva().equals("1") ? "G" : "E"),
                            pad_length, " ", STR_PAD_LEFT));
                    Thread.sleep(timeSleep);
                }
                // The left column is the quantity and the right column is price times quantity;
                // price 1500 with quantity "2" prints 2 and 3000, as formatted by
                // NUMBER_FORMAT_PRINT.
                this.output = print.str_pad(NUMBER_FORMAT_PRINT(GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                this.output += print.str_pad(NUMBER_FORMAT_PRINT(priceNumber * GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                print.printText(this.output);
                Thread.sleep(timeSleep);
            } else {
                print.printText(print.str_pad(String.format("%s - %s", item.getName(), item.getApply_iva().equals("1") ? "G" : "E"),
                        pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
                this.output = print.str_pad(NUMBER_FORMAT_PRINT(GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                this.output += print.str_pad(NUMBER_FORMAT_PRINT(priceNumber * GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                print.printText(this.output);
                Thread.sleep(timeSleep);
            }
            // Each modifier takes its parent item's G or E mark and its tax bucket.
            for (Modifiers modifier : item.getModifiers()) {
                print.printText(print.str_pad(String.format(" + %s - %s", modifier.getName(), item.getApply_iva().equals("1") ? "G" : "E"),
                        pad_length, " ", STR_PAD_LEFT));

                Thread.sleep(timeSleep);
                // The modifier quantity is multiplied by the item quantity, and its amount by both
                // quantities. Price 250, quantity 2 and item quantity 3 print 6 and 1500, and 1500
                // is added to the item's bucket.
                this.output = print.str_pad(NUMBER_FORMAT_PRINT(GET_DOUBLE_NUMBER(modifier.getQuantity()) * GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                this.output += print.str_pad(NUMBER_FORMAT_PRINT(GET_DOUBLE_NUMBER(modifier.getPrice()) * GET_DOUBLE_NUMBER(modifier.getQuantity()) * GET_DOUBLE_NUMBER(item.getQuantity())), pad_length / 2, " ", STR_PAD_LEFT);
                print.printText(this.output);
                Thread.sleep(timeSleep);

                if (item.getApply_iva().equals("1")) {
                    gravado += (GET_DOUBLE_NUMBER(modifier.getPrice()) * (GET_DOUBLE_NUMBER(modifier.getQuantity()) * GET_DOUBLE_NUMBER(item.getQuantity())));
                } else {
                    exento += (GET_DOUBLE_NUMBER(modifier.getPrice()) * (GET_DOUBLE_NUMBER(modifier.getQuantity()) * GET_DOUBLE_NUMBER(item.getQuantity())));
                }

                Thread.sleep(timeSleep);
            }

            // The observation prints only when the service description setting allows it and the
            // text is not empty.
            if (invoice.isSetting_allow_print_service_description() && !IS_EMPTY_OR_NULL(item.getObservation())) {
                print.printText(print.str_pad(item.getObservation(), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }

            // The item's own amount is added after its modifiers, to the bucket chosen by the same
            // flag.
            if (item.getApply_iva().equals("1")) {
                gravado += priceNumber * GET_DOUBLE_NUMBER(item.getQuantity());
            } else {
                exento += priceNumber * GET_DOUBLE_NUMBER(item.getQuantity());
            }

            // Waits twice as long between items as between lines.
            Thread.sleep(timeSleep * 2);
        }
        print.printText(print.str_pad("Gravado = G / Exento = E", pad_length, " ", STR_PAD_BOTH));

        // These two totals come from the sums above, not from invoice fields.
        this.output = print.str_pad("Total Gravado:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(gravado), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);

        this.output = print.str_pad("Total Exento:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(exento), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);

        print.printText(print.str_pad(this.linePrint, pad_length, " ", STR_PAD_LEFT));
        Thread.sleep(timeSleep);

        // From here on, amounts are taken from the invoice rather than recomputed from the items.
        this.output = print.str_pad("SutTotal:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);

        this.output = print.str_pad("Descuento:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_discount()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);

        // The service charge row prints when either the setting or the sale flag is on. A
        // companyType of 7 selects "Serv Rest:", any other value "Otros Cargos:".
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()) {
            this.output = print.str_pad(this.companyType == 7 ? "Serv Rest:" : "Otros Cargos:", pad_length / 2, " ", STR_PAD_LEFT);
            this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()), pad_length / 2, " ", STR_PAD_LEFT);
            print.printText(this.output);
            Thread.sleep(timeSleep * 4);
        }

        this.output = print.str_pad("IVA:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);

        // Printed only when the converted percent is nonzero; the raw percent text goes into the
        // label, so "13" gives "Exonerac(13%):".
        if (GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0) {
            this.output = print.str_pad("Exonerac(" + invoice.getSale_exoneration_percent() + "%):", pad_length / 2, " ", STR_PAD_LEFT);
            this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()), pad_length / 2, " ", STR_PAD_LEFT);
            print.printText(this.output);
            Thread.sleep(timeSleep);
        }

        print.printText(print.str_pad(this.linePrint, pad_length, " ", STR_PAD_LEFT));
        Thread.sleep(timeSleep);

        this.output = print.str_pad("Total:", pad_length / 2, " ", STR_PAD_LEFT);
        this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_total()), pad_length / 2, " ", STR_PAD_LEFT);
        print.printText(this.output);
        Thread.sleep(timeSleep);
        // Emptied here so that, when the balance block below is skipped, the later print of output
        // sends an empty string.
        this.output = "";

        // Runs only for payment type id 2 with the current balance setting on.
        if (invoice.isSetting_show_current_balance() && invoice.getSale_payment_type_id() == 2) {
            this.output = print.str_pad("Pago Inicial:", pad_length / 2, " ", STR_PAD_LEFT);
            this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()), pad_length / 2, " ", STR_PAD_LEFT);
            print.printText(this.output);
            Thread.sleep(timeSleep);

            // This row is built but not printed here. It stays in output and is sent after the
            // currency and words lines below.
            this.output = print.str_pad("Saldo:", pad_length / 2, " ", STR_PAD_LEFT);
            this.output += print.str_pad(NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()), pad_length / 2, " ", STR_PAD_LEFT);
            Thread.sleep(timeSleep);
        }

        print.printText(print.str_pad(this.linePrint, pad_length, " ", STR_PAD_LEFT));
        Thread.sleep(timeSleep);
        print.printText(print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", STR_PAD_LEFT));
        print.printText(print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", STR_PAD_LEFT));
        Thread.sleep(timeSleep);
        // Sends the balance row when the block above ran, otherwise an empty string.
        print.printText(this.output);
        Thread.sleep(timeSleep);
        this.output = "";

        // Electronic data is printed only with electronic billing on and both the consecutive and
        // key numbers present.
        if (invoice.isSale_electronic_billing_state()) {
            if (!IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) && !IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())) {
                // QR code block in the printer's command language
                this.output = "! 0 0 0 175 1\r\n" +
                        "B QR 10 0 M 2 U 3\r\n" +
                        "MA, " + String.format("%s:%s\nClave:%s\nAutorizada mediante resoluci\u00f3n No DGT-R-48-2016 del 7 de octubre de 2016\nVersi\u00f3n del Documento Electr\u00f3nico: 4.3",
                        GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()),
                        invoice.getSale_invoice_number_hacienda(),
                        invoice.getSale_key_number_hacienda()) + "\r\nENDQR\r\nPRINT";
                // The QR payload holds the electronic label with the consecutive number, the key,
                // the resolution text and the document version on separate lines, closed by ENDQR
                // and PRINT. The same data is then printed as plain lines, with the accented words
                // spelled without accents.
                print.printText(this.output);
                Thread.sleep(timeSleep);
                print.printText(print.str_pad(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
                print.printText(print.str_pad(String.format("Clave:%s", invoice.getSale_key_number_hacienda()), pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
                print.printText(print.str_pad("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016", pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
                print.printText(print.str_pad("Version del Documento Electronico: 4.3", pad_length, " ", STR_PAD_LEFT));
                Thread.sleep(timeSleep);
            }
        }

        // Last wait before control returns to doInBackground for the footer.
        Thread.sleep(timeSleep);
    }

    /**
     * Runs on the main thread after doInBackground returns. A true result calls onPrintSuccess, a
     * false one calls onPrintFail, and a null listener gets no call.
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
