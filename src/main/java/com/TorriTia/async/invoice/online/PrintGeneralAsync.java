/*
 * Builds a receipt for a sale or a credit payment from an Invoice and sends it to a printer
 * through PrintUtility on a background thread, then reports the outcome to an OnPrintAsync
 * listener. The constructor fixes the line width and separator and wraps the given stream and
 * socket in a PrintUtility. doInBackground prints the shared header blocks, each gated by an
 * invoice setting. It then calls sales() when the sale pay type is 1 and credit() otherwise, adds
 * the legend, blank lines and a cut, and closes the socket in finally. Most print calls are
 * followed by Thread.sleep of timeSleep milliseconds, so printing time grows with the number of
 * lines. onPostExecute turns the Boolean result into onPrintSuccess or onPrintFail.
 */
package com.TorriTia.async.invoice.online;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.TorriTia.GenerateQR;
import com.TorriTia.io.OnPrintAsync;
import com.TorriTia.model.Invoice;
import com.TorriTia.model.Items;
import com.TorriTia.model.Modifiers;
import com.TorriTia.utility.PrintUtility;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import static com.TorriTia.print.Constant.ALIGN_CENTER;
import static com.TorriTia.print.Constant.ALIGN_LEFT;
import static com.TorriTia.print.Constant.SIZE_EXTRA_LARGE;
import static com.TorriTia.print.Constant.SIZE_LARGE;
import static com.TorriTia.print.Constant.SIZE_MEDIUM;
import static com.TorriTia.print.Constant.SIZE_SMALL;
import static com.TorriTia.utility.Utility.CALCULATE_IVA;
import static com.TorriTia.utility.Utility.GET_DOUBLE_NUMBER;
import static com.TorriTia.utility.Utility.GET_LABEL_ELECTRONIC_STATE;
import static com.TorriTia.utility.Utility.IS_EMPTY_OR_NULL;
import static com.TorriTia.utility.Utility.NUMBER_FORMAT_PRINT;

/**
 * The Boolean result is true only when every print step up to the cut ran without throwing.
 */
public class PrintGeneralAsync extends AsyncTask<Boolean, Boolean, Boolean> {
    private Invoice invoice;
    private PrintUtility print;
    private OnPrintAsync listener;
    private Context context;
    private GenerateQR generateQR;
    /**
     * Characters per line, given to PrintUtility for column layout and used to size the separator.
     */
    private int pad_length;
    /**
     * Separator of pad_length dashes, printed between the receipt's sections.
     */
    private String linePrint;
    /**
     * Pause in milliseconds after most print calls; the logo and a bitmap QR code wait four times
     * this, and the QR text waits twice this before its image is built.
     */
    private int timeSleep;
    /**
     * Read only in sales(), where the value 7 switches the service charge label to "Ser de rest:".
     */
    private int companyType;
    /**
     * Chooses how the QR code is printed: 3 sends the text to print_qr_code, any other value
     * prints a generated bitmap. It is also passed to PrintUtility.
     */
    private int brand;


    /**
     * charPerLine is the line width in characters; 0 picks the default for the connection type.
     * brand is kept because it changes how the QR code is printed in sales().
     */
    public PrintGeneralAsync(Invoice invoice, int size_paper, int companyType, OutputStream os, Socket networkSocket, BluetoothSocket bluetoothSocket, Context context, OnPrintAsync listener, int timeSleep, int charPerLine, int brand, boolean isGeneric) {
        this.invoice = invoice;
        this.companyType = companyType;
        this.listener = listener;
        this.context = context;
        this.generateQR = new GenerateQR();

        //Paper size (a value of 0 means the default width)
        if (size_paper == 1) {
            // When size_paper is 1 the default width is 40 characters; any other
            // value defaults to 60. A non-zero charPerLine always wins.
            pad_length = charPerLine == 0 ? 40 : charPerLine;
        } else {
            // For example, size_paper 2 with charPerLine 0 gives 60 columns, and with charPerLine
            // 48 gives 48.
            pad_length = charPerLine == 0 ? 60 : charPerLine;
        }

        //Formatear linea de salida
        //linePrint
        linePrint = "";
        // Appends one dash per column, so a width of 40 yields 40 dashes; a width of zero or less
        // leaves the separator empty.
        for (int i = 0; i < pad_length; i++) {
            linePrint = linePrint + "-";
        }

        //printUtility
        print = new PrintUtility(size_paper, os, "", linePrint, bluetoothSocket, networkSocket, pad_length, isGeneric, brand);

        this.timeSleep = timeSleep;
        this.brand = brand;
    }

    /**
     * Runs the whole receipt in one pass; the socket is closed at the end, so an instance prints
     * once and a new one is needed for each receipt.
     */
    @Override
    protected Boolean doInBackground(Boolean... booleans) {
        // Every step sits in this try, so an exception from a print call or an interrupted sleep
        // skips the rest of the receipt and yields false.
        try {
            // Sent before any content, so it comes first on the printer for this receipt.
            print.printResetCommand();
            //validando empreza
            final List<String> phones = new ArrayList<>();
            // Non-empty phones are collected in the order main, second, cell; the list is read
            // only by the phone block further down.
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_main_phone())) {
                phones.add(invoice.getCompany_main_phone());
            }
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_second_phone())) {
                phones.add(invoice.getCompany_second_phone());
            }
            if (!IS_EMPTY_OR_NULL(invoice.getCompany_cell_phone())) {
                phones.add(invoice.getCompany_cell_phone());
            }

            // Imprimir logotipo
            if (invoice.isSetting_show_company_logo() && !IS_EMPTY_OR_NULL(invoice.getCompany_image())) {
                // The logo comes from the invoice's stored company image, decoded by PrintUtility
                // and printed as a photo, followed by a wait of four times timeSleep.
                print.printPhoto(print.decodeLogo(invoice.getCompany_image()));
                Thread.sleep(timeSleep * 4);
            }

            //Imprimir etiqueta de factura
            if (invoice.isSetting_show_invoice_label()) {
                print.printCustom(invoice.getSetting_invoice_label(), SIZE_SMALL, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }

            //Electronica o no
            if (invoice.getSale_pay_type() == 1) {
                // Pay type 1 is a sale, and any other value is treated as a payment ("Abono"). For
                // electronic invoices the title label is derived from the tax-authority key by
                // GET_LABEL_ELECTRONIC_STATE; otherwise the invoice-number label setting is used.
                String invoiceTypeLabel = invoice.isSale_electronic_billing_state() ? GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()) : invoice.getSetting_lbl_invoice_number();
                // Payment type 1 prints "Contado" and any other value prints "Credito". When the
                // type is hidden the empty string still leaves a trailing space in the title.
                String invoiceType = invoice.isSetting_show_invoice_type() ? (invoice.getSale_payment_type_id() == 1 ? "Contado" : "Credito") : "";

                print.printCustom(String.format("%s %s", invoiceTypeLabel, invoiceType), SIZE_EXTRA_LARGE, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            } else {
                print.printCustom("Abono", SIZE_EXTRA_LARGE, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }

            //Imprimir nombre de empresa
            if (invoice.isSetting_show_company_name()) {
                print.printCustom(invoice.getCompany_name(), SIZE_LARGE, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }

            // Datos adicionales y de pie
            if (invoice.isSetting_show_aditional_data() && !IS_EMPTY_OR_NULL(invoice.getSetting_aditional_data())) {
                print.printCustom(invoice.getSetting_aditional_data(), SIZE_SMALL, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }
            // This line depends only on having text; no show setting is checked.
            if (!IS_EMPTY_OR_NULL(invoice.getSetting_aditional_invoice_data_1())) {
                print.printCustom(invoice.getSetting_aditional_invoice_data_1(), SIZE_SMALL, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }
            Thread.sleep(timeSleep);

            // Cedula juridica
            if (invoice.isSetting_show_ced_juridical()) {
                print.printCustom(String.format("%s %s", invoice.getSetting_ced_juridical_label(), invoice.getCompany_ced_juridical()), SIZE_SMALL, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }

            //PHONES
            if (invoice.isSetting_show_company_phone()) {
                // A single phone uses the singular label; with no phones the block prints nothing.
                if (phones.size() == 1) {
                    print.printCustom(String.format("Telefono %s", phones.get(0)), SIZE_SMALL, ALIGN_CENTER);
                    Thread.sleep(timeSleep);
                } else if (phones.size() > 1) {
                    String PhoneList = "Telefono(s) ";
                    for (String phone : phones) {
                        PhoneList += phone + " / ";
                    }
                    // Removes two of the three characters of the last " / ", so "Telefono(s) 111 /
                    // 222 / " becomes "Telefono(s) 111 / 222 " with a trailing space.
                    PhoneList = PhoneList.substring(0, PhoneList.length() - 2);
                    print.printCustom(PhoneList, SIZE_SMALL, ALIGN_CENTER);
                    Thread.sleep(timeSleep);
                }
            }
            //EMAIL
            if (invoice.isSetting_show_company_email() && !IS_EMPTY_OR_NULL(invoice.getCompany_email())) {
                print.printCustom(String.format("Email: %s", invoice.getCompany_email()), SIZE_SMALL, ALIGN_CENTER);
                Thread.sleep(timeSleep);
            }
            Thread.sleep(timeSleep);

            //ADDRESS
            if (invoice.isSetting_show_company_address()) {
                // The address is not tested for empty here, so the label prints whenever the
                // setting is on.
                print.printCustom(String.format("Direccion: %s", invoice.getCompany_address()), SIZE_SMALL, ALIGN_CENTER);
                print.printNewLine();
                Thread.sleep(timeSleep);
            }

            // Orden
            if (invoice.is_order()) {
                // The order number is set apart by blank lines before and after, in the large
                // size.
                print.printNewLine();
                print.printCustom(String.format("Orden Numero: %s", invoice.getSale_order_id()), SIZE_LARGE, ALIGN_CENTER);
                print.printNewLine();
                Thread.sleep(timeSleep);
            }

            //DATE/TIME
            if (invoice.isSetting_show_invoice_date()) {
                // With both date and time settings on, the time is appended to the date on one
                // line; with only the time setting on, the else branch prints it alone.
                String dateMsg = invoice.isSetting_show_invoice_time() ? invoice.getSale_date() + " " + invoice.getSale_time() : invoice.getSale_date();
                print.printCustom(String.format("Fecha: %s", dateMsg), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            } else if (invoice.isSetting_show_invoice_time()) {
                print.printCustom(String.format("Hora: %s", invoice.getSale_time()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            //INVOICE NUMBER
            final String invoice_prefix = invoice.isSetting_show_invoice_prefix() ? invoice.getSetting_invoice_prefix() : "";
            if (invoice.getSale_pay_type() == 1) {
                // Electronic invoices omit the label, so the line reads "No:" followed by the
                // number.
                String invoiceLabel = !invoice.isSale_electronic_billing_state() ? invoice.getSetting_lbl_invoice_number() : "";
                // Electronic: the tax-authority number if present, else prefix plus local number;
                // otherwise prefix plus local number. Example: label "Factura", prefix "A-",
                // number 15, not electronic prints "FacturaNo:A-15".
                String invoiceNumber = invoice.isSale_electronic_billing_state() ? (IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice_prefix + invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda()) : invoice_prefix + invoice.getSale_invoice_number();
                print.printCustom(String.format("%sNo:%s", invoiceLabel, invoiceNumber), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            } else {
                // A payment refers to the invoice it pays, using the tax-authority number when
                // present and the prefixed local number otherwise.
                String invoiceNumber = (IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) ? invoice_prefix + invoice.getSale_invoice_number() : invoice.getSale_invoice_number_hacienda());
                print.printCustom(String.format("Abono a la factura #: %s", invoiceNumber), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            //SELLER
            if (invoice.isSetting_show_seller() && !IS_EMPTY_OR_NULL(invoice.getSale_seller_name())) {
                print.printCustom(String.format("Vendedor: %s", invoice.getSale_seller_name()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            // Datos de cliente
            if (invoice.isSetting_show_customer_name() && !IS_EMPTY_OR_NULL(invoice.getClient_name())) {
                print.printCustom(String.format("Cliente: %s", invoice.getClient_name()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }
            // Only the identification type is tested for empty; the identification value is
            // printed as it is.
            if (invoice.isSetting_show_customer_identification() && !IS_EMPTY_OR_NULL(invoice.getClient_identification_type())) {
                print.printCustom(String.format("%s: %s", invoice.getClient_identification_type(), invoice.getClient_identification()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }
            Thread.sleep(timeSleep);

            // Phone
            if (invoice.isSetting_show_customer_phone() && !IS_EMPTY_OR_NULL(invoice.getClient_phone())) {
                print.printCustom(String.format("Telefono: %s", invoice.getClient_phone()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }
            // The client email is printed whenever it is present, with no setting check.
            if (!IS_EMPTY_OR_NULL(invoice.getClient_email())) {
                print.printCustom(String.format("Email: %s", invoice.getClient_email()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }
            // Address
            if (invoice.isSetting_show_customer_address() && !IS_EMPTY_OR_NULL(invoice.getClient_address())) {
                print.printCustom(String.format("Direccion: %s", invoice.getClient_address()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }

            // SALE INVOICE
            if (invoice.getSale_pay_type() == 1) sales();
            // CREDIT PAYMENT INVOICE
            else credit();

            Thread.sleep(timeSleep);
            // INVOICE LEGEND
            if (invoice.isSetting_show_invoice_legend()) {
                print.printCustom(invoice.getSetting_invoice_legend(), SIZE_MEDIUM, ALIGN_CENTER);
            }
            // Three blank lines, each followed by a pause, feed paper before the cut.
            print.printNewLine();
            Thread.sleep(timeSleep);

            print.printNewLine();
            Thread.sleep(timeSleep);

            print.printNewLine();
            Thread.sleep(timeSleep);


            // The cut must come before closeSocket, because nothing can be sent once the socket is
            // closed. The cut is skipped if an earlier step throws; the close is not.
            print.printNewLineAndCut();
            return true;


        } catch (Exception e) {
            // The failure is only logged, and false makes onPostExecute call onPrintFail.
            e.printStackTrace();
            return false;
        } finally {
            // finally also runs after return true, so the socket is closed on success and on
            // failure.
            print.closeSocket();
        }
    }

    // Prints the product lines and the totals of a sale
    private void sales() throws InterruptedException {
        // One row buffer is reused: filled with cells, passed to print.column, then cleared. Item
        // and modifier rows must add cells in the header's order and number, which are DESC, CANT,
        // optional PRECIO, DES and IMP, then TOTAL.
        ArrayList<String> productItem = new ArrayList<>();
        print.printNewLine();
        // INVOICE LIST
        final String[] header = {"DESC", "CANT"};
        for (String head : header) productItem.add(head);
        if (invoice.isSetting_show_product_unit_price()) productItem.add("PRECIO");
        if (invoice.isSetting_show_product_discount()) productItem.add("DES");
        if (invoice.isSetting_show_product_tax()) productItem.add("IMP");
        productItem.add("TOTAL");

        print.column(productItem);

        productItem.clear();
        // Taxed and exempt totals
        Double ivaPercentage = 0.0;
        Double ivaPercentageSingle = 0.0;
        Double ivaPercentageTotal = 0.0;

        Double Gravado = 0.0;
        Double Exento = 0.0;
        final String[] code = {"", ""};
        print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);

        for (Items items : invoice.getSale_product_list()) {
            // Formatear precio
            Double sPrice = items.getPrice();
            // Formatear cantidad
            Double iQuantity = GET_DOUBLE_NUMBER(items.getQuantity());
            // Total
            Double total = (sPrice * iQuantity);

            // The item name goes on its own line, so the DESC cell of the numbers row is filled
            // with ten blanks.
            code[0] = "          ";
            // The G- prefix marks items whose apply_iva is "1", and E- marks all others; with
            // codes shown this gives, for example, "G-123 Soda".
            code[1] = (items.getApply_iva().equals("1") ? "G-" : "E-") + (invoice.isSetting_show_product_code() ? items.getCode() + " " : "") + items.getName();
            productItem.add(code[0]);
            print.printCustom(code[1], SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);

            productItem.add(NUMBER_FORMAT_PRINT(items.getQuantity()));
            // Precio
            if (invoice.isSetting_show_product_unit_price()) productItem.add(NUMBER_FORMAT_PRINT(sPrice));
            // Descuento
            if (invoice.isSetting_show_product_discount()) productItem.add(NUMBER_FORMAT_PRINT(items.getDiscount()));
            // Impuesto
            Double iva = CALCULATE_IVA(items.getSelected_taxes(), sPrice);
            // The IMP cell shows the per-unit tax, not the tax for the whole line.
            if (invoice.isSetting_show_product_tax()) productItem.add(NUMBER_FORMAT_PRINT(iva));
            // Subtotal
            total = total + (iva * iQuantity);
            productItem.add(NUMBER_FORMAT_PRINT(total));
            //print columns
            print.column(productItem);
            productItem.clear();
            Thread.sleep(timeSleep);
            //PRODUCT MODIFIERS
            for (Modifiers modifiers : items.getModifiers()) {
                String isModifiers = String.format(" + %s", modifiers.getName());
                print.printCustom(isModifiers, SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
                // Code, under DESC: blank when codes are hidden, so the cells stay under the header
                productItem.add(invoice.isSetting_show_product_code() ? String.format("COD %s", items.getCode()) : "");
                // Quantity
                total = GET_DOUBLE_NUMBER(modifiers.getQuantity()) * GET_DOUBLE_NUMBER(items.getQuantity());
                // The modifier quantity is scaled by the item quantity: 2 per item times 3 items
                // gives 6.
                productItem.add(NUMBER_FORMAT_PRINT(total));
                // Price
                if (invoice.isSetting_show_product_unit_price())
                    productItem.add(NUMBER_FORMAT_PRINT(GET_DOUBLE_NUMBER(modifiers.getPrice())));
                // Discount
                if (invoice.isSetting_show_product_discount()) productItem.add("");
                // Tax
                if (invoice.isSetting_show_product_tax()) productItem.add(items.getApply_iva().equals("1") ? "G" : "E");
                // Total
                total = GET_DOUBLE_NUMBER(modifiers.getPrice()) * (GET_DOUBLE_NUMBER(modifiers.getQuantity()) * GET_DOUBLE_NUMBER(items.getQuantity()));
                // Modifier price times scaled quantity: price 50 and quantity 6 gives 300.
                productItem.add(NUMBER_FORMAT_PRINT(total));

                print.column(productItem);
                productItem.clear();
                // Accumulate taxed / exempt amount
                if (items.getApply_iva().equals("1")) {
                    ivaPercentage += GET_DOUBLE_NUMBER(modifiers.getPrice()) * (GET_DOUBLE_NUMBER(modifiers.getQuantity()) * GET_DOUBLE_NUMBER(items.getQuantity()));
                } else {
                    // Zero percent
                    Exento += GET_DOUBLE_NUMBER(modifiers.getPrice()) * (GET_DOUBLE_NUMBER(modifiers.getQuantity()) * GET_DOUBLE_NUMBER(items.getQuantity()));
                }
                Thread.sleep(timeSleep);
            }
            //OBSERVATION
            if (invoice.isSetting_show_product_observation() && !IS_EMPTY_OR_NULL(items.getObservation())) {
                print.printCustom(items.getObservation(), SIZE_SMALL, ALIGN_LEFT);
            }

            //cal tax
            if (items.getApply_iva().equals("1")) {
                // The item's base amount is added after its modifiers; its tax and discount are
                // not included.
                ivaPercentage += sPrice * GET_DOUBLE_NUMBER(items.getQuantity());
            } else {
                // Zero percent
                Exento += sPrice * GET_DOUBLE_NUMBER(items.getQuantity());
            }

        }
        Thread.sleep(timeSleep);

        //DISPLAY TAXED AND EXEMPT TOTALS
        print.printNewLine();
        print.printCustom("Gravado = G / Exento = E", SIZE_SMALL, ALIGN_CENTER);

        Thread.sleep(timeSleep);
        // These two totals come from the loop, while the subtotal, discount, tax and total below
        // are read from the invoice, so the figures are not checked against each other.
        print.column("Total Gravado:", NUMBER_FORMAT_PRINT(ivaPercentage));

        Thread.sleep(timeSleep);
        print.column("Total Exento:", NUMBER_FORMAT_PRINT(Exento));

        Thread.sleep(timeSleep);
        print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);

        print.column("SutTotal:", NUMBER_FORMAT_PRINT(invoice.getSale_subtotal()));
        Thread.sleep(timeSleep);
        // Discount
        if (invoice.isSetting_show_invoice_discount()) {
            print.column("Descuento:", NUMBER_FORMAT_PRINT(invoice.getSale_discount()));
        }
        Thread.sleep(timeSleep);
        // Service tax
        if (invoice.isSetting_apply_service_tax() || invoice.isSale_apply_service_tax()) {
            // Printed when either the setting flag or the sale flag asks for a service charge.
            print.column((companyType == 7) ? "Ser de rest:" : "Otros Cargos:", NUMBER_FORMAT_PRINT(invoice.getSale_total_service_tax()));
            Thread.sleep(timeSleep);
        }
        // TAX
        if (invoice.isSetting_show_invoice_tax()) {
            print.column("IVA:", NUMBER_FORMAT_PRINT(invoice.getSale_total_tax()));
            Thread.sleep(timeSleep);
        }
        // Exoneration
        if (GET_DOUBLE_NUMBER(invoice.getSale_exoneration_percent()) != 0.00) {
            // Printed only for a non-zero percent, with the percent text inserted as stored, e.g.
            // "Exo.(50%):".
            print.column("Exo.(" + invoice.getSale_exoneration_percent() + "%):", NUMBER_FORMAT_PRINT(invoice.getSale_exoneration_total()));
            Thread.sleep(timeSleep);
        }
        print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
        Thread.sleep(timeSleep);

        // TOTAL AND INITIAL PAYMENT
        print.column("Total:", NUMBER_FORMAT_PRINT(invoice.getSale_total()));
        // The payment and balance lines need payment type 2 and the balance setting. The inner
        // test repeats the outer flag, so Saldo prints whenever Pago Inicial does.
        if (invoice.isSetting_show_invoice_balance() && invoice.getSale_payment_type_id() == 2) {
            // Initial payment
            print.column("Pago Inicial:", NUMBER_FORMAT_PRINT(invoice.getSale_initial_payment()));
            Thread.sleep(timeSleep);
            // Balance
            if (invoice.isSetting_show_invoice_balance()) {
                print.column("Saldo:", NUMBER_FORMAT_PRINT(invoice.getSale_total_current_credit_balance()));
                Thread.sleep(timeSleep);
            }
        }
        print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
        Thread.sleep(timeSleep);


        // Observations
        if (invoice.is_setting_show_sale_observation()) {
            print.printCustom(String.format("Observaciones: %s", invoice.getSale_observation()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Currency type
        if (invoice.isSetting_show_currency_type()) {
            print.printCustom(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Currency exchange
        if (invoice.isSetting_show_currency_exchange()) {
            print.printCustom(String.format("Tipo de cambio: %s", invoice.getSale_currency_exchange()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Letter total
        if (invoice.isSetting_show_letter_total()) {
            print.printCustom(String.format("Monto en letras: %s", invoice.getSale_letter_total()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Dollar total
        if (invoice.isSetting_show_total_dolar()) {
            print.printCustom(String.format("Monto en dolares: %s", invoice.getSale_total_dollar()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Show sign
        if (invoice.isSetting_show_sing()) {
            // The empty line leaves space above the rule that the customer signs over.
            print.printCustom("", SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
            print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
            print.printCustom(String.format("Firma del cliente"), SIZE_SMALL, ALIGN_CENTER);
            Thread.sleep(timeSleep);
        }
        // Show the QR code
        Thread.sleep(timeSleep);

        // The QR code and the electronic data require electronic billing plus both the
        // tax-authority number and the key.
        if (invoice.isSale_electronic_billing_state() && !IS_EMPTY_OR_NULL(invoice.getSale_invoice_number_hacienda()) && !IS_EMPTY_OR_NULL(invoice.getSale_key_number_hacienda())) {
            if (invoice.isSetting_show_qr_code()) {
                // The QR text holds the state label with the number, the key, and the resolution
                // and version lines that are also printed as text below.
                String msg = String.format("%s:%s\nClave:%s\nAutorizada mediante resolución No DGT-R-48-2016 del 7 de octubre de 2016\nVersión del Documento Electrónico: 4.3"
                        , GET_LABEL_ELECTRONIC_STATE(invoice.getSale_key_number_hacienda()), invoice.getSale_invoice_number_hacienda(), invoice.getSale_key_number_hacienda());

                Thread.sleep(timeSleep * 2);

                Bitmap bm = generateQR.TextToImageEncode(msg, context);

                // Brand 3 receives the raw text through print_qr_code; other brands print the
                // bitmap and wait four times timeSleep.
                if (brand != 3) {
                    print.printPhoto(bm);
                    Thread.sleep(timeSleep * 4);
                } else {
                    print.print_qr_code(msg);
                    Thread.sleep(timeSleep);
                }
            }
            if (invoice.isSetting_show_electronic_billing_data()) {
                print.printCustom(String.format("Consecutivo:%s", invoice.getSale_invoice_number_hacienda()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
                print.printCustom(String.format("Clave:%s", invoice.getSale_key_number_hacienda()), SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
                print.printCustom("Autorizada mediante resolucion No DGT-R-48-2016 del 7 de octubre de 2016", SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
                print.printCustom("Version del Documento Electronico: 4.3", SIZE_SMALL, ALIGN_LEFT);
                Thread.sleep(timeSleep);
            }
        }
        // Show the terms and condition
        if (invoice.isSetting_show_terms_and_conditions() && !IS_EMPTY_OR_NULL(invoice.getSetting_terms_and_conditions())) {
            // Terms and restrictions each print only when their setting is on and their text is
            // non-empty, each preceded by a separator.
            print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
            print.printCustom(invoice.getSetting_terms_and_conditions(), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        if (invoice.isSetting_show_restriction() && !IS_EMPTY_OR_NULL(invoice.getSetting_restriction())) {
            print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
            print.printCustom(invoice.getSetting_restriction(), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
    }

    /**
     * Prints a payment's amounts from the invoice's stored payment and balance fields; unlike
     * sales(), there are no item rows and no QR code.
     */
    private void credit() throws InterruptedException {
        print.printNewLine();
        //TOTAL AMOUNT
        Thread.sleep(timeSleep);
        print.column("Total abonado:", NUMBER_FORMAT_PRINT(invoice.getSale_payment()));
        Thread.sleep(timeSleep);

        // OLD BALANCE
        print.column("Saldo anterior:", NUMBER_FORMAT_PRINT(invoice.getSale_last_balance()));
        Thread.sleep(timeSleep);

        // NEW BALANCE
        print.column("Saldo actual:", NUMBER_FORMAT_PRINT(invoice.getSale_new_balance()));
        Thread.sleep(timeSleep);
        // Currency type
        if (invoice.isSetting_show_currency_type()) {
            print.printCustom(String.format("Tipo de moneda: %s", invoice.getSale_currency_code()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Currency exchange
        if (invoice.isSetting_show_currency_exchange()) {
            print.printCustom(String.format("Tipo de cambio: %s", invoice.getSale_currency_exchange()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Amount in letters
        if (invoice.isSetting_is_letter_total()) {
            print.printCustom(String.format("Monto en letras: %s", invoice.getSale_letter_total()), SIZE_SMALL, ALIGN_LEFT);
        }
        // Amount in dollars
        if (invoice.isSetting_show_total_dolar()) {
            print.printCustom(String.format("Monto en dolares: %s", invoice.getSale_total_dollar()), SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
        }
        // Show sign
        if (invoice.isSetting_show_sing()) {
            print.printCustom("", SIZE_SMALL, ALIGN_LEFT);
            print.printCustom(linePrint, SIZE_SMALL, ALIGN_LEFT);
            Thread.sleep(timeSleep);
            print.printCustom(String.format("Firma del cliente"), SIZE_SMALL, ALIGN_CENTER);
            Thread.sleep(timeSleep);
        }
    }

    /**
     * Runs on the UI thread after doInBackground finishes, so the listener is called there.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // doInBackground catches every exception and answers false for a failed print.
        super.onPostExecute(aBoolean);
        // Listener
        if (listener != null) {
            // doInBackground returns only true or false, so the unboxing here gets a value; with a
            // null listener the result is dropped.
            if (aBoolean) listener.onPrintSuccess();
            else listener.onPrintFail();
        }
    }

}
