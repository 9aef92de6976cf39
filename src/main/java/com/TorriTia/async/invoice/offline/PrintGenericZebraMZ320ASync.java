/*
 * Prints one invoice or one payment receipt as a run of ZPL labels on a background thread, one
 * text line per label. doInBackground builds the company and client header. It then hands off to
 * sales() when sale_pay_type is 1, or to credit() otherwise, and ends with the legend and blank
 * feed lines. Every line goes through the shared output buffer, which print() cuts into pad_length
 * slices, sends, empties and follows with a timeSleep pause. For sales, printStyle58 or
 * printStyle80 must run first, because they fill totalG and totalE, which sales() prints next. The
 * boolean result reaches the listener in onPostExecute.
 */
package com.TorriTia.async.invoice.offline;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Items;
import com.TorriTia.model.Modifiers;
import com.TorriTia.utility.PrintUtility;
import com.TorriTia.utility.Utility;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * AsyncTask instances run once, so the running totals and the buffer held here serve a single
 * print job.
 */
public class PrintGenericZebraMZ320ASync extends AsyncTask<Boolean, Boolean, Boolean> {

    // modos de relleno para str_pad
    private static final byte STR_PAD_LEFT = 1;
    /**
     * Passed as the last argument of str_pad to choose the side the padding goes on.
     */
    private static final byte STR_PAD_RIGHT = 2;
    private static final byte STR_PAD_BOTH = 3;

    // declare
    private PrintUtility print;
    private Invoice invoice;

    private int companyType;
    /**
     * A rule of pad_length dashes, built once in the constructor and printed as a separator
     * between sections.
     */
    private String linePrint;
    /**
     * Pending text for the next print() call; every section appends one or more str_pad pieces
     * here and then calls print(), which sends and clears it.
     */
    private String output;
    private OnPrintAsync listener;

    // total gravados / exento
    private Double totalG;
    /**
     * Taxed and exempt subtotals, summed by the item loops in printStyle58 and printStyle80 and
     * printed afterwards by sales(); they start at 0.0 in the constructor.
     */
    private Double totalE;

    //    cantidad de caracteres que acepta la linea de impresion
    private int pad_length;
    /**
     * 1 selects the 58mm layout and 2 the 80mm layout in sales(); any other value prints no item
     * table, so both totals stay 0.0.
     */
    private int size_paper;
    /**
     * Holds the current item's price while that item's row and totals are built; it is overwritten
     * at the start of each item.
     */
    private Double price_iva;

    //    milisegundos de pausa entre cada impresion
    private int timeSleep;

    /**
     * The stream and both socket kinds are handed straight to PrintUtility, which does the sending
     * and closing. pad_length sets both the rule width and the slice size used by print().
     */
    public PrintGenericZebraMZ320ASync(
            Invoice invoice,
            int size_paper,
            int companyType,
            OutputStream outputStream,
            Socket socket,
            BluetoothSocket bluetoothSocket,
            OnPrintAsync listener,
            int timeSleep,
            int pad_length) {
        this.invoice = invoice;
        this.listener = listener;
        this.output = "";
        this.companyType = companyType;
        this.size_paper = size_paper;
        this.linePrint = "";
        this.pad_length = pad_length;
        // With pad_length 48 this yields 48 dashes; with 0 it stays empty.
        for (int i = 0; i < this.pad_length; i++) {
            linePrint += "-";
        }

        this.totalG = 0.0;
        this.totalE = 0.0;
        // Built after linePrint so the finished rule can be passed in.
        print = new PrintUtility(size_paper, outputStream, "", linePrint, bluetoothSocket, socket, this.pad_length);
        this.timeSleep = timeSleep;
        this.price_iva = 0.0;
    }

    /**
     * Runs off the UI thread and returns true only if every line was sent. Thread.sleep's
     * InterruptedException and any failure in the getters or the sending both land in the catch
     * below, which turns them into false.
     */
    @Override
    protected Boolean doInBackground(Boolean... params) {
        try {
            // lets print
            ArrayList<String> telefonos = new ArrayList<>();

            // Only non-empty numbers are collected, so the count decides below between no phone
            // line, a singular label or a joined list.
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_main_phone())) {
                telefonos.add(invoice.getCompany_main_phone());
            }
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_second_phone())) {
                telefonos.add(invoice.getCompany_second_phone());
            }
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                telefonos.add(invoice.getCompany_cell_phone());
            }

            // title
            if (invoice.getSale_pay_type() == 1) {
                // The title shows either the electronic-document label derived from the key number
                // or the configured invoice label. When the setting asks for it, Contado or
                // Credito follows, chosen by payment type id 1.
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                    // print invoice number
                    this.output += print.str_pad(String.format("%s %s", invoice.isSale_electronic_billing_state() ? Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) : invoice.getSetting_lbl_invoice_number(), invoice.getSetting_show_invoice_type() ? (invoice.getSale_payment_type_id() == 1 ? "Contado" : "Credito") : ""), pad_length, " ", STR_PAD_BOTH);
                    this.print();
                }
            } else {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                    this.output += print.str_pad("Abono", pad_length, " ", STR_PAD_BOTH);
                    this.print();
                }
            }
            // main data
            this.output += print.str_pad(invoice.getCompany_name(), pad_length, " ", invoice.getCompany_name().length() >= pad_length ? STR_PAD_RIGHT : STR_PAD_BOTH);
            this.print();
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1())) {
                this.output += print.str_pad(invoice.getSetting_aditional_invoice_data_1(), pad_length, " ", invoice.getSetting_aditional_invoice_data_1().length() >= pad_length ? STR_PAD_RIGHT : STR_PAD_BOTH);
                this.print();
            }
            // The label and the legal id are joined with a space and then aligned with the same
            // width test as the company name.
            String ced_jur = String.format("%s %s", invoice.getSetting_lbl_ced_juridical(), invoice.getCompany_ced_juridical());
            this.output += print.str_pad(ced_jur, pad_length, " ", ced_jur.length() >= pad_length ? STR_PAD_RIGHT : STR_PAD_BOTH);
            this.print();

            if (telefonos.size() == 1) {
                String company_telefonos = String.format("Telefono %s", telefonos.get(0));
                this.output += print.str_pad(company_telefonos, pad_length, " ", STR_PAD_RIGHT);
                this.print();
            } else if (telefonos.size() > 1) {
                // For phones 1111 and 2222 the loop builds "Telefono(s) 1111 / 2222 / ", and the
                // substring below drops the last two characters, leaving "Telefono(s) 1111 / 2222
                // ".
                String tel = "Telefono(s) ";
                for (String f : telefonos) {
                    tel += f + " / ";
                }
                String company_telefonos = tel.substring(0, tel.length() - 2);
                this.output += print.str_pad(company_telefonos, pad_length, " ", STR_PAD_RIGHT);
                this.print();
            }

            if (!Utility.IS_EMPTY_OR_NULL(invoice.getCompany_email())) {
                this.output += print.str_pad(String.format("Email: %s", invoice.getCompany_email()), pad_length, " ", STR_PAD_RIGHT);
                this.print();
            }
            this.output += print.str_pad(String.format("Direccion: %s", invoice.getCompany_address()), pad_length, " ", STR_PAD_RIGHT);
            this.print();

            // Three pieces are queued before a single print() call, so they reach the printer as
            // consecutive pad_length slices, with the order number set between two blank slices.
            if (invoice.is_order()) {
                this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
                this.output += print.str_pad(String.format("Orden Numero: %s", invoice.getSale_order_id()), pad_length, " ", STR_PAD_RIGHT);
                this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
                this.print();
            }

            // The hour setting decides between the two date getters.
            this.output += print.str_pad(String.format("Fecha: %s", invoice.isSetting_show_invoice_hour() ? invoice.getSale_date() : invoice.getSale_date_v2()), pad_length, " ", STR_PAD_RIGHT);
            this.print();

            if (invoice.getSale_pay_type() == 1) {
                // Electronic invoices leave the label empty and prefer the tax-authority number,
                // falling back to the internal number when it is empty. Other invoices print the
                // configured label with the internal number.
                this.output += print.str_pad(String.format("%sNo:%s", invoice.isSale_electronic_billing_state() ? "" : invoice.getSetting_lbl_invoice_number(), invoice.isSale_electronic_billing_state() ? (Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda()) : invoice.getSale_invoice_number()), pad_length, " ", STR_PAD_RIGHT);
            } else {
                // Payments name the invoice they apply to, using the same tax-authority-first
                // fallback as electronic invoices.
                this.output += print.str_pad(String.format("Abono a la factura #: %s", Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda()), pad_length, " ", STR_PAD_RIGHT);
            }
            this.print();

            // client
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_name())) {
                this.output += print.str_pad(String.format("Cliente: %s", invoice.getClient_name()), pad_length, " ", STR_PAD_RIGHT);
                this.print();
            }
            if (invoice.isSetting_show_invoice_client_phone()) {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_phone())) {
                    this.output += print.str_pad(String.format("Telefono: %s", invoice.getClient_phone()), pad_length, " ", STR_PAD_RIGHT);
                    this.print();
                }
            }
            if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_email())) {
                this.output += print.str_pad(String.format("Email: %s", invoice.getClient_email()), pad_length, " ", STR_PAD_RIGHT);
                this.print();
            }

            if (invoice.isSetting_show_client_identification()) {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_identification_type())) {
                    this.output += print.str_pad(String.format("%s: %s", invoice.getClient_identification_type(), invoice.getClient_identification()), pad_length, " ", STR_PAD_RIGHT);
                    this.print();
                }
            }
            if (invoice.isSetting_show_client_address()) {
                if (!Utility.IS_EMPTY_OR_NULL(invoice.getClient_address())) {
                    this.output += print.str_pad(String.format("Direccion: %s", invoice.getClient_address()), pad_length, " ", STR_PAD_RIGHT);
                    this.print();
                }
            }

            // The same pay-type test that picked the title now picks the body: itemised sale or
            // payment summary.
            if (invoice.getSale_pay_type() == 1) {
                sales();
            } else {
                credit();
            }
            // show legend
            this.output += print.str_pad(invoice.getCompany_invoice_legend(), pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
            this.print();

            return true;

        } catch (Exception ex) {
            // The stack trace is the only record of the failure; the caller sees just false
            // through onPrintFail.
            ex.printStackTrace();
            return false;
        } finally {
            // The socket is closed after the legend and three blank feed lines, or after a failure.
            this.print.closeSocket();
        }
    }

    /**
     * Prints a payment receipt body as label and amount pairs: amount paid, previous balance and
     * new balance, then currency and the amount in words.
     */
    private void credit() throws InterruptedException {
        this.output += print.str_pad("", pad_length, " ", STR_PAD_RIGHT);
        this.print();
        // total abonado
        this.output += print.str_pad("Total abonado:", pad_length / 2, " ", STR_PAD_RIGHT);
        // Each pair asks for two halves of pad_length/2. With an odd pad_length such as 47, the
        // halves are 23 and 23, so the row is one character short of the full line.
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_payment()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();

        // saldo anterior
        this.output += print.str_pad("Saldo anterior:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();
        // saldo actual
        this.output += print.str_pad("Saldo actual:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();

        // Currency and the amount in words request the full width and may run over several slices
        // through print().
        this.output += print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", STR_PAD_RIGHT);
        this.print();
        this.output += print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", STR_PAD_RIGHT);
        this.print();
        this.output = "";
    }

    /**
     * Prints the itemised body, then the taxed and exempt summary, the money totals and, for
     * electronic invoices, the QR code and its text. The item layout must run first, because the
     * summary reads totalG and totalE only after the item loops have filled them.
     */
    private void sales() throws InterruptedException {

        // Cases without a match fall through silently, so the summary then shows both totals as
        // zero.
        switch (this.size_paper) {
            case 1: {
                //58mm
                printStyle58();
            }
            break;
            case 2: {
                //80mm
                printStyle80();
            }
            break;
        }

        // imprimimos resumenes
        this.output += print.str_pad("Gravado = G / Exento = E", pad_length, " ", STR_PAD_BOTH);
        // The G/E legend explains the single-letter tag that the item layouts put beside each
        // product.
        this.print();

        // These two rows print the totals built by the item loops, unlike the rows below, which
        // read precomputed amounts from the invoice.
        this.output += print.str_pad("Total Gravado:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(totalG), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();
        this.output += print.str_pad("Total Exento:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(totalE), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();
        // imprimimos linea
        this.output += print.str_pad(linePrint, pad_length, " ", STR_PAD_RIGHT);
        this.print();

        // imprimimos los totales
        this.output += print.str_pad("SutTotal:", pad_length / 2, " ", STR_PAD_RIGHT);
        // Subtotal, discount, tax and total come from the invoice as stored and are not recomputed
        // from the printed items.
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();
        this.output += print.str_pad("Descuento:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_discount()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();


        // The row appears when either the setting or the sale asks for the service charge;
        // companyType 7 gets the label Serv Rest:, every other type gets Otros Cargos:.
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()) {
            this.output += print.str_pad(companyType == 7 ? "Serv Rest:" : "Otros Cargos:", pad_length / 2, " ", STR_PAD_RIGHT);
            this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()), pad_length / 2, " ", STR_PAD_RIGHT);
            this.print();
        }

        this.output += print.str_pad("IVA:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();
        // The percent is parsed to a number first, so the exoneration row appears only when it is
        // non-zero; the raw percent text goes into the label.
        if (Utility.GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0) {
            this.output += print.str_pad("Exoneración(" + invoice.getSale_exoneration_percent() + "%):", pad_length / 2, " ", STR_PAD_RIGHT);
            this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()), pad_length / 2, " ", STR_PAD_RIGHT);
            this.print();
        }

        this.output += print.str_pad(linePrint, pad_length, " ", STR_PAD_RIGHT);
        this.print();

        // total
        this.output += print.str_pad("Total:", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total()), pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();

        // Initial payment and remaining balance are shown only when the setting is on and the
        // payment type id is 2.
        if (invoice.isSetting_show_current_balance() && invoice.getSale_payment_type_id() == 2) {

            this.output += print.str_pad("Pago Inicial:", pad_length / 2, " ", STR_PAD_RIGHT);
            this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()), pad_length / 2, " ", STR_PAD_RIGHT);
            this.print();

            this.output += print.str_pad("Saldo:", pad_length / 2, " ", STR_PAD_RIGHT);
            this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()), pad_length / 2, " ", STR_PAD_RIGHT);
            this.print();
        }


        this.output += print.str_pad(linePrint, pad_length, " ", STR_PAD_RIGHT);
        this.print();

        this.output += print.str_pad(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), pad_length, " ", STR_PAD_RIGHT);
        this.print();
        this.output += print.str_pad(String.format("Monto en letras: %s", invoice.getSale_letter_total()), pad_length, " ", STR_PAD_RIGHT);
        this.print();

        // The QR block needs electronic billing plus both a non-empty consecutive number and a
        // non-empty key, because both go into the QR text and the lines after it.
        if (invoice.isSale_electronic_billing_state() && !Utility.IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) && !Utility.IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())) {

            // The payload holds four text lines joined by newlines: the electronic label with the
            // consecutive number, the key, the resolution line and the document version.
            String format = "%s:%s\n" +
                    "Clave:%s\n" +
                    "Autorizada mediante resolución No DGT-R-48-2016 del 7 de octubre de 2016\n" +
                    "Versión del Documento Electrónico: 4.3";


            // imiprmimos codigo qr
            print_qr_code(
                    String.format(
                            format,
                            Utility.GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()),
                            invoice.getSale_invoice_number_hacienda(),
                            invoice.getSale_key_number_hacienda()
                    )
            );


            // The same four facts are then printed as text under the code, spelled without
            // accents.
            this.output += print.str_pad(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()), pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad(String.format("Clave:%s", invoice.getSale_key_number_hacienda()), pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016", pad_length, " ", STR_PAD_RIGHT);
            this.print();
            this.output += print.str_pad("Version del Documento Electronico: 4.3", pad_length, " ", STR_PAD_RIGHT);
            this.print();
        }


    }

    /**
     * Sends output in pad_length slices, one ZPL label each. With pad_length 48 and 100 pending
     * characters, two 48-character labels go out in the loop and the last 4 characters follow as a
     * third. Exactly 48 characters skip the loop, since the test is strictly greater, and empty
     * output still sends one label, which is how blank lines are fed. pad_length has to be above
     * zero, since each pass removes pad_length characters.
     */
    private void print() throws InterruptedException {
        // vamos a contar hasta que terminemos
        // verificamos si el contador puede iniciar o debemos de dehnerlo
        while (output.length() > pad_length) {
            // tomamos el siguiente tramo de la linea
            String f = output.substring(0, pad_length);
            // se la enviamos a la impresora
            print.printText(String.format("^XA^POI^PW700^MNN^LL30^LH0,0^FO2,0 ^ADN,9,5 ^FD%s^FS^XZ", f));
            // acortamos el texto que nos va a faltar
            output = output.substring(pad_length);
        }

        // imprimir texto
        print.printText(String.format("^XA^POI^PW700^MNN^LL30^LH0,0^FO2,0 ^ADN,9,5 ^FD%s^FS^XZ", output));
        // vaciamos el texto
        output = "";
        // esperamos el timer que nos indiquen
        Thread.sleep(this.timeSleep);
    }

    /**
     * Sends a single label with a ^BQ QR barcode field holding the given text. Unlike print(), it
     * is not split into pad_length slices.
     */
    private void print_qr_code(String url) throws InterruptedException {
        // imprimir qr code
        print.printText(String.format("^XA^POI^PW500^MNN^LL300^LH0,0\r\n" +
                "^FO10,10\r\n" +
                "^BQ,2,4\r\n" +
                "^FDQA,%s^FS\r\n" +
                "^XZ", url));
        // Any text still pending in output is dropped here rather than printed.
        this.output = "";
        // esperamos el timer que nos indiquen
        Thread.sleep(this.timeSleep);
    }

    /**
     * Prints the 80mm item table. Each item becomes a name line followed by a line with quantity,
     * price, discount and amount, with modifier rows and an optional observation under it. The
     * loop also adds every amount into totalG or totalE.
     */
    private void printStyle80() throws InterruptedException {
        // The header widths 12+7+11+7+11 add up to 48, one full line when pad_length is 48.
        this.output += this.print.str_pad("DESCRIPCION", 12, " ", STR_PAD_RIGHT);
        this.output += this.print.str_pad("CAN", 7, " ", STR_PAD_LEFT);
        this.output += this.print.str_pad("PRECIO", 11, " ", STR_PAD_LEFT);
        this.output += this.print.str_pad("DES", 7, " ", STR_PAD_LEFT);
        this.output += this.print.str_pad("TOTAL", 11, " ", STR_PAD_LEFT);
        this.print();

        // imprimimos linea
        this.output += this.print.str_pad(linePrint, pad_length, " ", STR_PAD_RIGHT);
        this.print();

        // lets print the products
        for (Items p : this.invoice.getSale_product_list()) {
            // The row and the totals both use this stored price, so the amount shown and the
            // amount summed always match.
            price_iva = p.getPrice();

            // verificamos si agreagmos el code del producto
            if (invoice.isSetting_show_invoice_product_code()) {
                // validamos si el codigo tiene data
                if (Utility.IS_EMPTY_OR_NULL(p.getCode())) {

                    // The name is cut by truncate and padded to the full pad_length, so with
                    // pad_length 48 the name fills one printed line. The numbers (19+11+7+11 = 48)
                    // then fill the next line when print() splits the output.
                    this.output += this.print.str_pad(this.print.truncate(String.format("%s-%s", p.getApply_iva().equals("1") ? "G" : "E", p.getName()), pad_length), pad_length, " ", STR_PAD_RIGHT);
                } else {
                    // With a product code, the name line reads tag-COD:code-name and is cut to the
                    // line width before padding, like the plain form above.
                    this.output += this.print.str_pad(this.print.truncate(String.format("%s-COD:%s-%s", p.getApply_iva().equals("1") ? "G" : "E", p.getCode(), p.getName()), pad_length), pad_length, " ", STR_PAD_RIGHT);
                }
                // imprimimos la cantidad / descuento / precio / y monto en base
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 19, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva), 11, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getDiscount())), 7, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 11, " ", STR_PAD_LEFT);

            } else {
                // print data
                this.output += this.print.str_pad(this.print.truncate(String.format("%s-%s", p.getApply_iva().equals("1") ? "G" : "E", p.getName()), pad_length), pad_length, " ", STR_PAD_RIGHT);

                // imprimimos la cantidad / descuento / precio / y monto en base
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 19, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva), 11, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getDiscount())), 7, " ", STR_PAD_LEFT);
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 11, " ", STR_PAD_LEFT);
            }
            // One print() per item sends the name line and number line together; print() splits
            // them into separate labels at the pad_length boundary.
            this.print();

            // verificamos si tiene modificadores el producto
            for (Modifiers mod : p.getModifiers()) {

                // name
                this.output += this.print.str_pad(this.print.truncate(String.format(" +%s-%s", p.getApply_iva().equals("1") ? "G" : "E", mod.getName()), pad_length), pad_length, " ", STR_PAD_RIGHT);

                // qty
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 19, " ", STR_PAD_LEFT);

                // price
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(mod.getPrice())), 11, " ", STR_PAD_LEFT);
                // discount
                this.output += this.print.str_pad("", 7, " ", STR_PAD_LEFT);
                // total
                this.output += this.print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), 11, " ", STR_PAD_LEFT);

                // addd the item to the list
                if (p.getApply_iva().equals("1")) {
                    // A modifier's amount is its price times its own quantity times the parent
                    // item's quantity. For a modifier priced 150 with quantity 1 on an item of
                    // quantity 2, 150 × 1 × 2 = 300 is added. The G or E choice follows the parent
                    // item's apply_iva, not the modifier.
                    totalG += Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * (Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
                } else {
                    totalE += Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * (Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
                }
                this.print();
            }

            // The observation is printed as its own line only when the setting allows it and the
            // text is non-empty.
            if (invoice.isSetting_allow_print_service_description()) {
                if (!Utility.IS_EMPTY_OR_NULL(p.getObservation())) {
                    this.output += this.print.str_pad(p.getObservation(), pad_length, " ", STR_PAD_RIGHT);
                    this.print();
                }
            }

            // The item itself adds price times quantity. An item priced 1000 with quantity 2 and
            // apply_iva "1" adds 2000, so with the modifier above totalG grows by 2300. The
            // discount column is not part of this sum.
            if (p.getApply_iva().equals("1")) {
                totalG += price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity());
            } else {
                totalE += price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity());
            }
        }
    }

    /**
     * The 58mm layout puts each name on its own full line, then quantity and amount in two halves.
     * Names are not passed through truncate here, so long names continue on further lines through
     * print()'s splitting.
     */
    private void printStyle58() throws InterruptedException {
        // cabecera
        this.output += print.str_pad("CANTIDAD", pad_length / 2, " ", STR_PAD_RIGHT);
        this.output += print.str_pad("PRECIO", pad_length / 2, " ", STR_PAD_RIGHT);
        this.print();

        this.output += print.str_pad(linePrint, pad_length, " ", STR_PAD_RIGHT);
        this.print();
        // Each item prints its name line with the tag, then quantity and amount in two halves of
        // pad_length/2, followed by any modifiers and the observation.
        for (Items p : this.invoice.getSale_product_list()) {
            price_iva = p.getPrice();
            if (invoice.isSetting_show_invoice_product_code()) {
                if (Utility.IS_EMPTY_OR_NULL(p.getCode())) {
                    // Here the G/E tag follows the name after a dash, the reverse of the 80mm
                    // layout, which puts the tag first.
                    this.output += print.str_pad(String.format("%s - %s", p.getName(), p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", STR_PAD_RIGHT);
                } else {
                    this.output += print.str_pad(String.format("COD %s %s - %s", p.getCode(), p.getName(), p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", STR_PAD_RIGHT);
                }
                // cantidad
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);
                // total
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);
            } else {
                this.output += print.str_pad(String.format("%s - %s", p.getName(), p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", STR_PAD_RIGHT);
                // cantidad
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);
                // total
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(price_iva * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);
            }
            this.print();

            // verificamos si tiene modificadores el producto
            for (Modifiers mod : p.getModifiers()) {
                // name
                this.output += print.str_pad(String.format(" + %s - %s", mod.getName(), p.getApply_iva().equals("1") ? "G" : "E"), pad_length, " ", STR_PAD_RIGHT);

                // cantdiad
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);
                // The modifier amount uses the same price × modifier quantity × item quantity
                // product that is added to the totals just below.
                this.output += print.str_pad(Utility.NUMBER_FORMAT_PRINT(Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity())), pad_length / 2, " ", STR_PAD_RIGHT);

                // addd the item to the list
                if (p.getApply_iva().equals("1")) {
                    totalG += Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * (Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
                } else {
                    totalE += Utility.GET_DOUBLE_NUMBER(mod.getPrice()) * (Utility.GET_DOUBLE_NUMBER(mod.getQuantity()) * Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
                }
                this.print();
            }

            if (invoice.isSetting_allow_print_service_description()) {
                if (!Utility.IS_EMPTY_OR_NULL(p.getObservation())) {
                    this.output += this.print.str_pad(p.getObservation(), pad_length, " ", STR_PAD_RIGHT);
                    this.print();
                }
            }

            // Same rule as the 80mm layout: price × quantity goes to totalG when apply_iva is "1"
            // and to totalE otherwise.
            if (p.getApply_iva().equals("1")) {
                totalG += price_iva * (Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
            } else {
                totalE += price_iva * (Utility.GET_DOUBLE_NUMBER(p.getQuantity()));
            }
        }
    }

    /**
     * onPrintFail is called for runs where doInBackground caught an exception.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // AsyncTask calls this on the UI thread with the value returned by doInBackground. With no
        // listener set, the result is dropped.
        super.onPostExecute(aBoolean);
        if (this.listener != null) {
            if (aBoolean) this.listener.onPrintSuccess();
            else this.listener.onPrintFail();
        }
    }
}
