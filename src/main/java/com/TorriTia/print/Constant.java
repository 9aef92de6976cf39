/*
 * Collects named constants for the print package: a request code, pad widths, logo, document,
 * alignment, padding, size, paper, brand, pause, company and billing codes, payment types, and
 * three JSON text samples shaped like an order slip and two invoices. Every member is public
 * static final and is either a primitive or a String, so the class holds no state. Java treats
 * such fields as compile-time constants and copies their values into the classes that read them,
 * so a changed value reaches those classes only when they are recompiled. Several groups reuse the
 * same small numbers, so a value has meaning only within its own group.
 */
package com.TorriTia.print;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though every member is
 * static and is read through the class name, so an instance adds nothing.
 */
public class Constant {

    /**
     * REQUEST_ENABLE_BT is the request number 400; a check that matches an answer to its request
     * by this number needs every other request number it compares against to differ from 400, or
     * two answers could not be told apart.
     */
    public final static int REQUEST_ENABLE_BT = 400;

    /**
     * Each pad length holds the number spelled in its own name, rising 29, 32, 40, 48, 60; callers
     * see only the name, so a new width should come with a matching name rather than an edited
     * number behind an old one.
     */
    public final static int PAD_LENGTH_29 = 29;
    public final static int PAD_LENGTH_32 = 32;
    public final static int PAD_LENGTH_40 = 40;
    public final static int PAD_LENGTH_48 = 48;
    /**
     * 60 is the largest pad length declared; any wider width has no named constant here.
     */
    public final static int PAD_LENGTH_60 = 60;

    /**
     * Logo display is a 0/1 switch, with SHOW_DO_NOT_LOGO at 0 and SHOW_LOGO at 1, so a flag read
     * as 0 or 1 compares directly against them and any other number matches neither.
     */
    public final static int SHOW_DO_NOT_LOGO = 0;
    public final static int SHOW_LOGO = 1;

    /**
     * COMMAND holds 2, the same as CREDIT, while INVOICE holds 1; a byte of 2 on its own therefore
     * cannot say which of COMMAND and CREDIT it came from, so code that must tell them apart has
     * to know which constant was used, not just the number.
     */
    public static final byte COMMAND = 2;
    /**
     * INVOICE and CREDIT also match other byte groups by value (1 equals ALIGN_CENTER,
     * STR_PAD_RIGHT and SIZE_MEDIUM; 2 equals ALIGN_RIGHT, STR_PAD_LEFT and SIZE_LARGE), and Java
     * accepts any of them where another is expected because all are plain bytes.
     */
    public static final byte INVOICE = 1;
    public static final byte CREDIT = 2;

    /**
     * Alignment and padding values overlap: STR_PAD_LEFT equals ALIGN_RIGHT (2) and STR_PAD_RIGHT
     * equals ALIGN_CENTER (1). A value from one group must not be passed or compared where the
     * other group is expected.
     */
    public static final byte ALIGN_LEFT = 0;
    /**
     * Alignment codes run 0, 1, 2 from left through center to right, so a valid alignment lies
     * between ALIGN_LEFT and ALIGN_RIGHT inclusive, and 3 or above names no alignment.
     */
    public static final byte ALIGN_CENTER = 1;
    public static final byte ALIGN_RIGHT = 2;
    /**
     * Padding modes run RIGHT = 1, LEFT = 2, BOTH = 3, with no 0 in the group, unlike alignment,
     * which starts at ALIGN_LEFT = 0.
     */
    public static final byte STR_PAD_LEFT = 2;
    public static final byte STR_PAD_RIGHT = 1;
    /**
     * STR_PAD_BOTH is 3, one past the alignment range of 0 to 2, which makes it the only padding
     * mode with no alignment value of the same number; it does share 3 with SIZE_EXTRA_LARGE.
     */
    public static final byte STR_PAD_BOTH = 3;

    /**
     * Text sizes run 0 to 3 with no gaps, SMALL to EXTRA_LARGE, so stepping a size up by 1 stays
     * valid while the result is at most SIZE_EXTRA_LARGE; for example SIZE_MEDIUM (1) plus 1 gives
     * SIZE_LARGE (2), but SIZE_EXTRA_LARGE plus 1 gives 4, which names no size.
     */
    public static final byte SIZE_SMALL = 0;
    public static final byte SIZE_MEDIUM = 1;
    public static final byte SIZE_LARGE = 2;
    /**
     * SIZE_EXTRA_LARGE (3) is the top of the size range, so any size above 3 matches none of these
     * four.
     */
    public static final byte SIZE_EXTRA_LARGE = 3;

    /**
     * Paper sizes are codes, not widths: SIZE_PAPER_58 holds 1 and SIZE_PAPER_80 holds 2, so the
     * number in the name must not be used as the value. These two are int while the text sizes
     * above are byte, and their values 1 and 2 coincide with SIZE_MEDIUM and SIZE_LARGE.
     */
    public static final int SIZE_PAPER_58 = 1;
    /**
     * Only these two paper codes are declared, so an int other than 1 or 2 matches neither paper
     * size.
     */
    public static final int SIZE_PAPER_80 = 2;

    /**
     * PAD_STRING is one space, a single character, so n copies make exactly n characters; for
     * example, 22 copies added to a 10-character text reach 32 characters, the PAD_LENGTH_32
     * width.
     */
    public final static String PAD_STRING = " ";

    /**
     * Printer brand codes run 0 to 5 without gaps, with BRAND_OTHER at 0 as the catch-all; they
     * follow declaration order rather than name, so the three constants sharing one name prefix
     * hold 2, 3 and 5 instead of adjacent numbers. A new brand needs an unused number, and 6 is
     * the next free one, since reusing a taken value would make two brands compare equal.
     */
    public final static int BRAND_OTHER = 0;
    public final static int BRAND_TSC_ALPHA_3RB = 1;
    public final static int BRAND_ZEBRA = 2;
    public final static int BRAND_ZEBRA_IMZ320 = 3;
    public final static int BRAND_SUNMI_V2 = 4;
    public final static int BRAND_ZEBRA_MZ320 = 5;

    /**
     * Pause lengths are plain ints: FAST is 0, LOW is 250 and MEDIUM is 100, so a pause of
     * TIME_SLEEP_FAST has zero length.
     */
    public final static int TIME_SLEEP_FAST = 0;
    public final static int TIME_SLEEP_LOW = 250;
    public final static int TIME_SLEEP_MEDIUM = 100;

    /**
     * Company kinds declare only 0 for the catch-all and 7 for COMPANY_REST; codes 1 to 6 and
     * anything above 7 have no constant here, so a comparison against these two treats them as
     * neither.
     */
    public final static int COMPANY_OTHER = 0;
    public final static int COMPANY_REST = 7;

    /**
     * Electronic billing kinds declare only 1 and 4; 0, 2, 3 and anything above 4 match neither
     * constant, so the two values cannot be walked by counting up one at a time.
     */
    public final static int ELECTRONIC_BILLING_INVOICE = 1;
    public final static int ELECTRONIC_BILLING_TICKETS = 4;

    /**
     * Sample order slip as JSON text: one object with order, table, waiter, date and a products
     * array, where each product carries quantity, name, observation and a modifiers array whose
     * entries hold id, color, name and an options list. Ids and option prices are JSON strings
     * ("11", "400.0000", four decimals) while quantities and apply are numbers, so prices must be
     * parsed from text. One of each of the three options costs 400 + 300 + 500 = 1200. The date
     * has the yyyy-MM-dd HH:mm:ss shape, and the embedded "\n" breaks are whitespace that a JSON
     * parser skips.
     */
    public static final String JSON_COMMAND = "{\n" +
            "\"order\":37,\n" +
            "\"table\":\"Barra 1\",\n" +
            "\"waiter\":\"Mesero Demo\",\n" +
            "\"date\":\"2019-11-28 08:29:25\",\n" +
            "\"products\":[\n" +
            "{\n" +
            "\"quantity\":1,\n" +
            "\"name\":\"Hamburguesa de lomito\",\n" +
            "\"observation\":\"Sin cebolla\",\n" +
            "\"modifiers\":[\n" +
            "{\n" +
            "\"id\":\"5\",\n" +
            "\"color\":\"#F44336\",\n" +
            "\"name\":\"Salsas\",\n" +
            "\"options\":[\n" +
            "{\n" +
            "\"id\":\"11\",\n" +
            "\"name\":\"Mostaza\",\n" +
            "\"quantity\":1,\n" +
            "\"price\":\"400.0000\",\n" +
            "\"apply\":1\n" +
            "},\n" +
            "{\n" +
            "\"id\":\"12\",\n" +
            "\"name\":\"Ketchup\",\n" +
            "\"quantity\":1,\n" +
            "\"price\":\"300.0000\",\n" +
            "\"apply\":1\n" +
            "},\n" +
            "{\n" +
            "\"id\":\"13\",\n" +
            "\"name\":\"Mayonesa\",\n" +
            "\"quantity\":1,\n" +
            "\"price\":\"500.0000\",\n" +
            "\"apply\":1\n" +
            "}\n" +
            "]\n" +
            "}\n" +
            "]\n" +
            "}\n" +
            "]\n" +
            "}";

    /**
     * Payment types are 1 and 2; both sample invoices below carry sale_payment_type_id 1 and
     * sale_pay_type 1, the value of PAYMENT_TYPE_COUNTED.
     */
    public static final int PAYMENT_TYPE_COUNTED = 1;
    public static final int PAYMENT_TYPE_CREDIT = 2;

    /**
     * Sample invoice as JSON text with every field inside one "sale" object, unlike
     * JSON_INVOICE_OFFLINE, whose fields sit at the top level. Each selected_taxes item pairs a
     * "tax" with a "tax_rate", the same keys as the fields of the Taxes class, and some fields
     * hold the quoted text "null", which parses as a string rather than JSON null. Amounts agree
     * to floating-point rounding: line totals 999.9999999999999 + 8607.998638529612 +
     * 2123.8938053097345 (2 × 1061.9469026548672) make about 11731.89244, the sale_subtotal, and
     * adding sale_total_tax 1907.4275561606537 gives 13639.32, stored as 13639.320000000002.
     */
    public static final String JSON_INVOICE = "{\n" +
            "   \"sale\":{\n" +
            "      \"sale_key_number_hacienda\":\"\",\n" +
            "      \"sale_currency_code\":\"CRC\",\n" +
            "      \"company_cell_phone\":\"33333333\",\n" +
            "      \"company_second_phone\":\"22222222\",\n" +
            "      \"company_main_phone\":\"11111111\",\n" +
            "      \"company_email\":\"empresa@mail.example\",\n" +
            "      \"setting_apply_service_tax\":1,\n" +
            "      \"setting_print_discount_invoice\":0,\n" +
            "      \"sale_order_id\":0,\n" +
            "      \"sale_discount\":0,\n" +
            "      \"sale_invoice_number\":4,\n" +
            "      \"client_canton\":\"\",\n" +
            "      \"client_identification_type\":\"null\",\n" +
            "      \"client_phone\":\"+50655500001\",\n" +
            "      \"company_name\":\"Restaurante\",\n" +
            "      \"setting_allow_print_service_description\":0,\n" +
            "      \"setting_percent_service_tax\":10,\n" +
            "      \"setting_show_invoice_client_phone\":1,\n" +
            "      \"sale_total_current_credit_balance\":0,\n" +
            "      \"client_email\":\"cliente1@mail.example\",\n" +
            "      \"company_image\":\"\",\n" +
            "      \"setting_aditional_invoice_data_1\":\"null\",\n" +
            "      \"setting_show_invioce_type\":1,\n" +
            "      \"setting_lbl_ced_juridical\":\"Ced. Juridica\",\n" +
            "      \"sale_electronic_billing_state\":0,\n" +
            "      \"sale_date\":\"2020-07-08 14:22:39\",\n" +
            "      \"sale_exoneration_total\":0,\n" +
            "      \"client_address\":\"null\",\n" +
            "      \"client_identification\":\"null\",\n" +
            "      \"client_name\":\"Cliente Demo1\",\n" +
            "      \"company_ced_juridical\":\"123456789\",\n" +
            "      \"setting_show_current_balance\":1,\n" +
            "      \"setting_show_total_dolar\":0,\n" +
            "      \"setting_show_client_address\":1,\n" +
            "      \"sale_apply_service_tax\":0,\n" +
            "      \"sale_total_tax\":1907.4275561606537,\n" +
            "      \"sale_date_v2\":\"2020-07-08 14:22:39\",\n" +
            "      \"client_district\":\"\",\n" +
            "      \"client_id\":5560,\n" +
            "      \"sale_letter_total\":\"\",\n" +
            "      \"sale_subtotal\":11731.892443839348,\n" +
            "      \"sale_payment_type_id\":1,\n" +
            "      \"sale_id\":4,\n" +
            "      \"sale_exoneration_percent\":0,\n" +
            "      \"client_province\":\"\",\n" +
            "      \"setting_lbl_invoice_number\":\"Factura provicional \",\n" +
            "      \"sale_product_list\":[\n" +
            "         {\n" +
            "            \"selected_taxes\":[\n" +
            "               {\n" +
            "                  \"tax\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"code\":\"01\",\n" +
            "                     \"name\":\"Impuesto al valor agregado\",\n" +
            "                     \"id\":1\n" +
            "                  },\n" +
            "                  \"tax_rate\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"percent\":4,\n" +
            "                     \"code\":\"06\",\n" +
            "                     \"name\":\"Transitorio 4%\",\n" +
            "                     \"id\":6\n" +
            "                  }\n" +
            "               },\n" +
            "               {\n" +
            "                  \"tax\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"code\":\"02\",\n" +
            "                     \"name\":\"Impuesto Selectivo de Consumo\",\n" +
            "                     \"id\":2\n" +
            "                  },\n" +
            "                  \"tax_rate\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"percent\":8,\n" +
            "                     \"code\":\"07\",\n" +
            "                     \"name\":\"Transitorio 8%\",\n" +
            "                     \"id\":7\n" +
            "                  }\n" +
            "               }\n" +
            "            ],\n" +
            "            \"modifiers\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"total\":999.9999999999999,\n" +
            "            \"quantity_fragment_refunded\":0,\n" +
            "            \"quantity_refunded\":0,\n" +
            "            \"item_type\":1,\n" +
            "            \"code\":\"\",\n" +
            "            \"id\":62705,\n" +
            "            \"sales_item_id\":33,\n" +
            "            \"observation\":\"\",\n" +
            "            \"unit_type\":\"Unid\",\n" +
            "            \"discount\":0,\n" +
            "            \"apply_iva\":1,\n" +
            "            \"quantity\":1,\n" +
            "            \"price\":999.9999999999999,\n" +
            "            \"is_fragment\":0,\n" +
            "            \"is_refunded\":0,\n" +
            "            \"name\":\"Burrito de cerdo\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"selected_taxes\":[\n" +
            "               {\n" +
            "                  \"tax\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"code\":\"01\",\n" +
            "                     \"name\":\"Impuesto al valor agregado\",\n" +
            "                     \"id\":1\n" +
            "                  },\n" +
            "                  \"tax_rate\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"percent\":13,\n" +
            "                     \"code\":\"08\",\n" +
            "                     \"name\":\"Tarifa General 13%\",\n" +
            "                     \"id\":8\n" +
            "                  }\n" +
            "               },\n" +
            "               {\n" +
            "                  \"tax\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"code\":\"02\",\n" +
            "                     \"name\":\"Impuesto Selectivo de Consumo\",\n" +
            "                     \"id\":2\n" +
            "                  },\n" +
            "                  \"tax_rate\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"percent\":4,\n" +
            "                     \"code\":\"06\",\n" +
            "                     \"name\":\"Transitorio 4%\",\n" +
            "                     \"id\":6\n" +
            "                  }\n" +
            "               }\n" +
            "            ],\n" +
            "            \"modifiers\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"total\":8607.998638529612,\n" +
            "            \"quantity_fragment_refunded\":0,\n" +
            "            \"quantity_refunded\":0,\n" +
            "            \"item_type\":1,\n" +
            "            \"code\":\"\",\n" +
            "            \"id\":62704,\n" +
            "            \"sales_item_id\":34,\n" +
            "            \"observation\":\"\",\n" +
            "            \"unit_type\":\"Unid\",\n" +
            "            \"discount\":0,\n" +
            "            \"apply_iva\":1,\n" +
            "            \"quantity\":1,\n" +
            "            \"price\":8607.998638529612,\n" +
            "            \"is_fragment\":0,\n" +
            "            \"is_refunded\":0,\n" +
            "            \"name\":\"Burrito de pollo\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"selected_taxes\":[\n" +
            "               {\n" +
            "                  \"tax\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"code\":\"01\",\n" +
            "                     \"name\":\"Impuesto al valor agregado\",\n" +
            "                     \"id\":1\n" +
            "                  },\n" +
            "                  \"tax_rate\":{\n" +
            "                     \"is_enable\":1,\n" +
            "                     \"percent\":13,\n" +
            "                     \"code\":\"08\",\n" +
            "                     \"name\":\"Tarifa General 13%\",\n" +
            "                     \"id\":8\n" +
            "                  }\n" +
            "               }\n" +
            "            ],\n" +
            "            \"modifiers\":[\n" +
            "\n" +
            "            ],\n" +
            "            \"total\":2123.8938053097345,\n" +
            "            \"quantity_fragment_refunded\":0,\n" +
            "            \"quantity_refunded\":0,\n" +
            "            \"item_type\":1,\n" +
            "            \"code\":\"\",\n" +
            "            \"id\":63208,\n" +
            "            \"sales_item_id\":35,\n" +
            "            \"observation\":\"\",\n" +
            "            \"unit_type\":\"Unid\",\n" +
            "            \"discount\":0,\n" +
            "            \"apply_iva\":1,\n" +
            "            \"quantity\":2,\n" +
            "            \"price\":1061.9469026548672,\n" +
            "            \"is_fragment\":0,\n" +
            "            \"is_refunded\":0,\n" +
            "            \"name\":\"Cas\"\n" +
            "         }\n" +
            "      ],\n" +
            "      \"sale_is_order\":0,\n" +
            "      \"sale_total\":13639.320000000002,\n" +
            "      \"sale_total_service_tax\":0,\n" +
            "      \"sale_initial_payment\":0,\n" +
            "      \"sale_invoice_number_hacienda\":\"\",\n" +
            "      \"company_address\":\"Por ahí \",\n" +
            "      \"company_id\":6,\n" +
            "      \"setting_show_client_identification\":1,\n" +
            "      \"setting_iva\":13,\n" +
            "      \"setting_is_letter_total\":1,\n" +
            "      \"sale_percent_service_tax\":0,\n" +
            "      \"sale_currency_id\":9,\n" +
            "      \"client_country\":\"\",\n" +
            "      \"company_invoice_legend\":\"\",\n" +
            "      \"setting_print_electronic_billing_data_on_invoice\":0,\n" +
            "      \"setting_show_invoice_hour\":1,\n" +
            "      \"setting_show_invoice_product_code\":1,\n" +
            "      \"sale_pay_type\":1,\n" +
            "      \"sale_currency\":\"₡\"\n" +
            "   }\n" +
            "}";

    /**
     * Offline sample using the same keys as JSON_INVOICE but with no "sale" wrapper, so a reader
     * that looks for that key finds none here. It lists six products, each with quantity 1, and
     * its amounts agree to rounding: 999.9999999999999 + 8607.998638529612 + 1061.9469026548672 +
     * 16327 + 12195.000000000002 + 1000.0000000000001 make about 40191.94554, the sale_subtotal,
     * and adding sale_total_tax 5607.234458815521 gives 45799.18, stored as 45799.18000000001. Tax
     * percents appear as plain numbers (4, 8, 13) next to codes held as strings such as "06", and
     * the client fields here hold ordinary text rather than "null".
     */
    public static final String JSON_INVOICE_OFFLINE = "{\n" +
            "   \"sale_key_number_hacienda\":\"\",\n" +
            "   \"sale_currency_code\":\"CRC\",\n" +
            "   \"company_cell_phone\":\"33333333\",\n" +
            "   \"company_second_phone\":\"22222222\",\n" +
            "   \"company_main_phone\":\"11111111\",\n" +
            "   \"company_email\":\"empresa@mail.example\",\n" +
            "   \"setting_apply_service_tax\":1,\n" +
            "   \"setting_print_discount_invoice\":0,\n" +
            "   \"sale_order_id\":0,\n" +
            "   \"sale_discount\":0,\n" +
            "   \"sale_invoice_number\":5,\n" +
            "   \"client_canton\":\"\",\n" +
            "   \"client_identification_type\":\"Cédula Física\",\n" +
            "   \"client_phone\":\"55500002\",\n" +
            "   \"company_name\":\"Restaurante\",\n" +
            "   \"setting_allow_print_service_description\":0,\n" +
            "   \"setting_percent_service_tax\":10,\n" +
            "   \"setting_show_invoice_client_phone\":1,\n" +
            "   \"sale_total_current_credit_balance\":0,\n" +
            "   \"client_email\":\"cliente2@mail.example\",\n" +
            "   \"company_image\":\"\",\n" +
            "   \"setting_aditional_invoice_data_1\":\"null\",\n" +
            "   \"setting_show_invioce_type\":1,\n" +
            "   \"setting_lbl_ced_juridical\":\"Ced. Juridica\",\n" +
            "   \"sale_electronic_billing_state\":0,\n" +
            "   \"sale_date\":\"2020-07-08 14:33:47\",\n" +
            "   \"sale_exoneration_total\":0,\n" +
            "   \"client_address\":\"0\",\n" +
            "   \"client_identification\":\"000000000-EJEMPLO\",\n" +
            "   \"client_name\":\"CLIENTE  DEMO DOS- EJEMPLO\",\n" +
            "   \"company_ced_juridical\":\"123456789\",\n" +
            "   \"setting_show_current_balance\":1,\n" +
            "   \"setting_show_total_dolar\":0,\n" +
            "   \"setting_show_client_address\":1,\n" +
            "   \"sale_apply_service_tax\":0,\n" +
            "   \"sale_total_tax\":5607.234458815521,\n" +
            "   \"sale_date_v2\":\"2020-07-08 14:33:47\",\n" +
            "   \"client_district\":\"\",\n" +
            "   \"client_id\":1372,\n" +
            "   \"sale_letter_total\":\"\",\n" +
            "   \"sale_subtotal\":40191.94554118448,\n" +
            "   \"sale_payment_type_id\":1,\n" +
            "   \"sale_id\":5,\n" +
            "   \"sale_exoneration_percent\":0,\n" +
            "   \"client_province\":\"\",\n" +
            "   \"setting_lbl_invoice_number\":\"Factura provicional \",\n" +
            "   \"sale_product_list\":[\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":4,\n" +
            "                  \"code\":\"06\",\n" +
            "                  \"name\":\"Transitorio 4%\",\n" +
            "                  \"id\":6\n" +
            "               }\n" +
            "            },\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"02\",\n" +
            "                  \"name\":\"Impuesto Selectivo de Consumo\",\n" +
            "                  \"id\":2\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":8,\n" +
            "                  \"code\":\"07\",\n" +
            "                  \"name\":\"Transitorio 8%\",\n" +
            "                  \"id\":7\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":999.9999999999999,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":62705,\n" +
            "         \"sales_item_id\":36,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":999.9999999999999,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Burrito de cerdo\"\n" +
            "      },\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":13,\n" +
            "                  \"code\":\"08\",\n" +
            "                  \"name\":\"Tarifa General 13%\",\n" +
            "                  \"id\":8\n" +
            "               }\n" +
            "            },\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"02\",\n" +
            "                  \"name\":\"Impuesto Selectivo de Consumo\",\n" +
            "                  \"id\":2\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":4,\n" +
            "                  \"code\":\"06\",\n" +
            "                  \"name\":\"Transitorio 4%\",\n" +
            "                  \"id\":6\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":8607.998638529612,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":62704,\n" +
            "         \"sales_item_id\":37,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":8607.998638529612,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Burrito de pollo\"\n" +
            "      },\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":13,\n" +
            "                  \"code\":\"08\",\n" +
            "                  \"name\":\"Tarifa General 13%\",\n" +
            "                  \"id\":8\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":1061.9469026548672,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":63208,\n" +
            "         \"sales_item_id\":38,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":1061.9469026548672,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Cas\"\n" +
            "      },\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":13,\n" +
            "                  \"code\":\"08\",\n" +
            "                  \"name\":\"Tarifa General 13%\",\n" +
            "                  \"id\":8\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":16327,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":7156,\n" +
            "         \"sales_item_id\":39,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":16327,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Hamburguesa de lomito\"\n" +
            "      },\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":13,\n" +
            "                  \"code\":\"08\",\n" +
            "                  \"name\":\"Tarifa General 13%\",\n" +
            "                  \"id\":8\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":12195.000000000002,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":7155,\n" +
            "         \"sales_item_id\":40,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":12195.000000000002,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Hamburguesa de pollo\"\n" +
            "      },\n" +
            "      {\n" +
            "         \"selected_taxes\":[\n" +
            "            {\n" +
            "               \"tax\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"code\":\"01\",\n" +
            "                  \"name\":\"Impuesto al valor agregado\",\n" +
            "                  \"id\":1\n" +
            "               },\n" +
            "               \"tax_rate\":{\n" +
            "                  \"is_enable\":1,\n" +
            "                  \"percent\":13,\n" +
            "                  \"code\":\"08\",\n" +
            "                  \"name\":\"Tarifa General 13%\",\n" +
            "                  \"id\":8\n" +
            "               }\n" +
            "            }\n" +
            "         ],\n" +
            "         \"modifiers\":[\n" +
            "\n" +
            "         ],\n" +
            "         \"total\":1000.0000000000001,\n" +
            "         \"quantity_fragment_refunded\":0,\n" +
            "         \"quantity_refunded\":0,\n" +
            "         \"item_type\":1,\n" +
            "         \"code\":\"\",\n" +
            "         \"id\":63219,\n" +
            "         \"sales_item_id\":41,\n" +
            "         \"observation\":\"\",\n" +
            "         \"unit_type\":\"Unid\",\n" +
            "         \"discount\":0,\n" +
            "         \"apply_iva\":1,\n" +
            "         \"quantity\":1,\n" +
            "         \"price\":1000.0000000000001,\n" +
            "         \"is_fragment\":0,\n" +
            "         \"is_refunded\":0,\n" +
            "         \"name\":\"Helado de Naranja\"\n" +
            "      }\n" +
            "   ],\n" +
            "   \"sale_is_order\":0,\n" +
            "   \"sale_total\":45799.18000000001,\n" +
            "   \"sale_total_service_tax\":0,\n" +
            "   \"sale_initial_payment\":0,\n" +
            "   \"sale_invoice_number_hacienda\":\"\",\n" +
            "   \"company_address\":\"Por ahí \",\n" +
            "   \"company_id\":6,\n" +
            "   \"setting_show_client_identification\":1,\n" +
            "   \"setting_iva\":13,\n" +
            "   \"setting_is_letter_total\":1,\n" +
            "   \"sale_percent_service_tax\":0,\n" +
            "   \"sale_currency_id\":9,\n" +
            "   \"client_country\":\"\",\n" +
            "   \"company_invoice_legend\":\"\",\n" +
            "   \"setting_print_electronic_billing_data_on_invoice\":0,\n" +
            "   \"setting_show_invoice_hour\":1,\n" +
            "   \"setting_show_invoice_product_code\":1,\n" +
            "   \"sale_pay_type\":1,\n" +
            "   \"sale_currency\":\"₡\"\n" +
            "}";

}
