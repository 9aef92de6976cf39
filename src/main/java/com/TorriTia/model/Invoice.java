/*
 * Holds the data needed to print one sale's invoice as a flat Serializable bean: display switches,
 * company and client details, sale amounts and the list of sold items. Every String getter passes
 * its field through isSet, so callers get an empty string instead of null. Double getters and the
 * item list hand back the stored reference unchanged, so they can return null. The int switches
 * can be read raw through int getters or through is-methods that count only the value 1 as on. No
 * method here computes, checks or links amounts, so totals, balances and taxes are exactly what
 * was stored.
 */
package com.TorriTia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no constructor declared, Java supplies a no-argument one, and every int starts at 0 and
 * every String, Double and list at null until set or filled from JSON. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding, removing or retyping a field
 * therefore changes it, and instances serialized before the change fail to read back with
 * InvalidClassException.
 */
public class Invoice implements Serializable {

    /**
     * Display switches held as int. Each is-method below tests == 1, so 0, the default when the
     * JSON omits the key, means off, and so do 2 or -1. The int getters return the raw number, so
     * a caller that tests != 0 on the getter can disagree with the is-method for any value other
     * than 0 and 1.
     */
    private int setting_show_invoice_hour;
    /**
     * This client switch is separate from setting_show_customer_identification, with its own
     * getter, is-method and setter. Nothing here keeps the two in step, so each reader decides
     * which one it honours.
     */
    private int setting_show_client_identification;
    /**
     * This switch is a String, unlike the int switches around it.
     * isSetting_show_invoice_product_code trims it and compares with "1", so "1" and " 1 " count
     * as on, while null, "", "true" and "1.0" count as off. The String getter returns the raw
     * text, or "" when the field is null.
     */
    private String setting_show_invoice_product_code;
    private int setting_is_letter_total;
    private int setting_show_client_address;
    private int setting_show_invoice_client_phone;
    /**
     * The setting and the sale each carry their own service-tax switch. This field and
     * sale_apply_service_tax are read by separate is-methods, and nothing in this class combines
     * them.
     */
    private int setting_apply_service_tax;
    /**
     * Read by isSetting_show_total_dolar as 1 meaning on. The amount it governs is stored
     * separately in sale_total_dollar and is never derived here from sale_total and
     * sale_currency_exchange.
     */
    private int setting_show_total_dolar;
    private int setting_allow_print_service_description;
    /**
     * Kept alongside sale_date as a second date string. Both getters return "" when absent, and
     * neither value is parsed or checked for format in this class.
     */
    private String sale_date_v2;
    /**
     * Read by isSale_electronic_billing_state, where only 1 gives true. The int getter exposes the
     * raw state for callers that need other values.
     */
    private int sale_electronic_billing_state;
    private int sale_apply_service_tax;
    private int setting_show_invoice_label;
    private int setting_show_invoice_prefix;
    private int setting_show_invoice_date;
    private int setting_show_invoice_time;
    private int setting_show_seller;
    /**
     * The customer switches here and the client switches above (identification, phone, address)
     * are independent fields. Setting one pair does not change the other, so a printer that reads
     * only one family ignores the other family's values.
     */
    private int setting_show_customer_name;
    private int setting_show_customer_identification;
    private int setting_show_customer_phone;
    private int setting_show_customer_address;
    /**
     * Separate from setting_print_electronic_billing_data_on_invoice, which is declared further
     * down with only an int getter and setter. This one also has an is-method that tests == 1.
     */
    private int setting_show_electronic_billing_data;
    private int setting_show_product_code;
    private int setting_show_product_unit_price;
    private int setting_show_product_discount;
    private int setting_show_product_tax;
    private int setting_show_product_observation;
    private int setting_show_invoice_discount;
    private int setting_show_invoice_tax;
    private int setting_show_invoice_balance;
    private int setting_show_currency_type;
    private int setting_show_currency_exchange;
    /**
     * Two letter-total switches exist: this one and setting_is_letter_total, each with its own
     * is-method. The text they govern is sale_letter_total, which comes back as "" when it was
     * never set.
     */
    private int setting_show_letter_total;
    private int setting_show_qr_code;
    private int setting_show_terms_and_conditions;
    private int setting_show_restriction;
    private int setting_show_sing;
    private int setting_show_company_logo;
    private int setting_show_company_name;
    private int setting_show_aditional_data;
    private int setting_show_ced_juridical;
    private int setting_show_company_phone;
    private int setting_show_company_email;
    private int setting_show_company_address;
    private int setting_show_invoice_legend;
    private int setting_show_current_balance;
    /**
     * Has only an int getter and setter and no is-method, so each caller makes its own choice of
     * which values mean "print".
     */
    private int setting_print_discount_invoice;
    /**
     * setting_ced_juridical_label and setting_lbl_ced_juridical are two separate label strings
     * with their own accessors. Both getters turn null into "", so an empty label and a missing
     * label look the same to callers.
     */
    private String setting_ced_juridical_label;
    private String setting_aditional_data;
    private String setting_aditional_invoice_data_1;
    private String setting_terms_and_conditions;
    private String setting_restriction;
    /**
     * Prefix and label are plain strings, paired with the int switches setting_show_invoice_prefix
     * and setting_show_invoice_label. A switch set to 1 with an unset string still yields "" from
     * the getter.
     */
    private String setting_invoice_prefix;
    private String setting_invoice_label;
    /**
     * Stored as text, while sale_percent_service_tax holds a Double. Because the getter returns ""
     * when the field is null, a caller that parses it with Double.parseDouble gets a
     * NumberFormatException on a missing value rather than a null check.
     */
    private String setting_percent_service_tax;
    private String setting_iva;
    private String setting_lbl_ced_juridical;
    private String setting_lbl_invoice_number;
    private String setting_invoice_legend;
    /**
     * Primitive int, so an absent id reads as 0 and cannot be told apart from an explicit 0. The
     * same holds for client_id, sale_id and the other int ids.
     */
    private int company_id;
    private String company_image;
    private String company_name;
    private String company_ced_juridical;
    private String company_email;
    private String company_main_phone;
    private String company_second_phone;
    private String company_cell_phone;
    private String company_address;
    private String company_invoice_legend;
    private int client_id;
    private String client_name;
    private String client_identification;
    private String client_email;
    private String client_address;
    private String client_phone;
    /**
     * Identification type and the address parts (country, province, canton, district) are kept as
     * free text. None of them is validated or combined here, and each getter returns "" when the
     * part is missing.
     */
    private String client_identification_type;
    private String client_country;
    private String client_province;
    private String client_canton;
    private String client_district;
    private String sale_seller_name;
    /**
     * Boxed Double: it stays null when never set, and its getter returns that null. Its setter has
     * the long name setSale_total_current_credit_getSale_product_listbalance, so code that sets
     * this balance must call that exact name.
     */
    private Double sale_total_current_credit_balance;
    private int sale_id;
    /**
     * sale_payment_type_id and sale_pay_type are separate ints with separate accessors. Neither is
     * checked against the other here.
     */
    private int sale_payment_type_id;
    private int sale_pay_type;
    /**
     * Numeric invoice number, stored apart from sale_invoice_number_hacienda, which is text. A
     * printed number that combines either one with setting_invoice_prefix is assembled by the
     * caller, not here.
     */
    private int sale_invoice_number;
    private String sale_date;
    /**
     * Both values are held as strings, so any leading zeros or long digit runs survive unchanged.
     * Their getters return "" when absent.
     */
    private String sale_invoice_number_hacienda;
    private String sale_key_number_hacienda;
    private String sale_currency_code;
    /**
     * Money amounts are boxed Doubles, so null marks "not provided" and differs from 0.0. Their
     * getters return the field as is, and unboxing a null into a double throws
     * NullPointerException. No amount is recomputed from the others, so for example sale_total
     * need not equal sale_subtotal - sale_discount + sale_total_tax.
     */
    private Double sale_initial_payment;
    private Double sale_subtotal;
    private Double sale_discount;
    private Double sale_payment;
    private Double sale_total_tax;
    private Double sale_total_service_tax;
    private Double sale_total;
    private String sale_letter_total;
    private Double sale_new_balance;
    private Double sale_last_balance;
    /**
     * Line items for the sale. The field stays null until set or filled from JSON, and an empty
     * JSON array gives an empty list rather than null.
     */
    private ArrayList<Items> sale_product_list;
    /**
     * Paired with sale_is_order, whose is_order() returns true only for 1. The id is meaningful
     * only when that flag is set, and it defaults to 0.
     */
    private int sale_order_id;
    private int sale_is_order;
    /**
     * Exoneration percent and total are stored independently as Doubles. The total is not derived
     * from the percent here, and either can be null.
     */
    private Double sale_exoneration_percent;
    private Double sale_exoneration_total;
    /**
     * Read through two boolean methods and no int getter. Only the value 1 counts as shown. The
     * invoice payloads send it as setting_show_invioce_type.
     */
    @SerializedName(value = "setting_show_invoice_type", alternate = "setting_show_invioce_type")
    private int setting_show_invoice_type;
    /**
     * Currency name, numeric id and exchange rate are three separate fields. The String name comes
     * back as "" when absent, the id as 0 and the rate as null, so callers check each according to
     * its type.
     */
    private String sale_currency;
    private int sale_currency_id;
    private Double sale_currency_exchange;
    /**
     * Time of sale kept as text, separate from sale_date and sale_date_v2. The
     * setting_show_invoice_time and setting_show_invoice_hour switches each have their own
     * is-method.
     */
    private String sale_time;
    private Double sale_total_dollar;
    private Double sale_percent_service_tax;
    private String sale_observation;
    /**
     * The only reader is is_setting_show_sale_observation, which tests == 1. No int getter exists
     * for it.
     */
    private int setting_show_sale_observation;

    /**
     * Returns the raw number. isSetting_show_invoice_hour gives the boolean view where only 1 is
     * on.
     */
    public int getSetting_show_invoice_hour() {
        return setting_show_invoice_hour;
    }

    public int getSetting_show_client_identification() {
        return setting_show_client_identification;
    }

    /**
     * Returns the raw switch text with null mapped to "", without trimming. Use
     * isSetting_show_invoice_product_code for the on/off decision so that padded values are
     * handled the same way.
     */
    public String getSetting_show_invoice_product_code() {
        return isSet(setting_show_invoice_product_code);
    }

    public void setSetting_show_invoice_product_code(String setting_show_invoice_product_code) {
        this.setting_show_invoice_product_code = setting_show_invoice_product_code;
    }

    public int getSetting_is_letter_total() {
        return setting_is_letter_total;
    }

    public int getSetting_show_client_address() {
        return setting_show_client_address;
    }

    /**
     * Only the exact value 1 yields true; 0, 2 and negative values all yield false.
     */
    public boolean isSetting_show_invoice_hour() {
        return this.setting_show_invoice_hour == 1;
    }

    public void setSetting_show_invoice_hour(int setting_show_invoice_hour) {
        this.setting_show_invoice_hour = setting_show_invoice_hour;
    }

    public boolean isSetting_show_client_identification() {
        return this.setting_show_client_identification == 1;
    }

    public void setSetting_show_client_identification(int setting_show_client_identification) {
        this.setting_show_client_identification = setting_show_client_identification;
    }

    public int getSetting_show_invoice_client_phone() {
        return setting_show_invoice_client_phone;
    }

    public int getSetting_apply_service_tax() {
        return setting_apply_service_tax;
    }

    public int getSetting_show_total_dolar() {
        return setting_show_total_dolar;
    }

    public int getSetting_allow_print_service_description() {
        return setting_allow_print_service_description;
    }

    public String getSale_date_v2() {
        return isSet(sale_date_v2);
    }

    public void setSale_date_v2(String sale_date_v2) {
        this.sale_date_v2 = sale_date_v2;
    }

    public int getSale_electronic_billing_state() {
        return sale_electronic_billing_state;
    }

    public int getSale_apply_service_tax() {
        return sale_apply_service_tax;
    }

    public int getSetting_show_invoice_label() {
        return setting_show_invoice_label;
    }

    public int getSetting_show_invoice_prefix() {
        return setting_show_invoice_prefix;
    }

    public int getSetting_show_invoice_date() {
        return setting_show_invoice_date;
    }

    public int getSetting_show_invoice_time() {
        return setting_show_invoice_time;
    }

    public int getSetting_show_seller() {
        return setting_show_seller;
    }

    public int getSetting_show_customer_name() {
        return setting_show_customer_name;
    }

    public int getSetting_show_customer_identification() {
        return setting_show_customer_identification;
    }

    public int getSetting_show_customer_phone() {
        return setting_show_customer_phone;
    }

    public int getSetting_show_customer_address() {
        return setting_show_customer_address;
    }

    public int getSetting_show_electronic_billing_data() {
        return setting_show_electronic_billing_data;
    }

    public int getSetting_show_product_code() {
        return setting_show_product_code;
    }

    public int getSetting_show_product_unit_price() {
        return setting_show_product_unit_price;
    }

    public int getSetting_show_product_discount() {
        return setting_show_product_discount;
    }

    public int getSetting_show_product_tax() {
        return setting_show_product_tax;
    }

    public int getSetting_show_product_observation() {
        return setting_show_product_observation;
    }

    public int getSetting_show_invoice_discount() {
        return setting_show_invoice_discount;
    }

    public int getSetting_show_invoice_tax() {
        return setting_show_invoice_tax;
    }

    public int getSetting_show_invoice_balance() {
        return setting_show_invoice_balance;
    }

    public int getSetting_show_currency_type() {
        return setting_show_currency_type;
    }

    public int getSetting_show_currency_exchange() {
        return setting_show_currency_exchange;
    }

    public int getSetting_show_letter_total() {
        return setting_show_letter_total;
    }

    public int getSetting_show_qr_code() {
        return setting_show_qr_code;
    }

    public int getSetting_show_terms_and_conditions() {
        return setting_show_terms_and_conditions;
    }

    public int getSetting_show_restriction() {
        return setting_show_restriction;
    }

    public int getSetting_show_sing() {
        return setting_show_sing;
    }

    public int getSetting_show_company_logo() {
        return setting_show_company_logo;
    }

    public int getSetting_show_company_name() {
        return setting_show_company_name;
    }

    public int getSetting_show_aditional_data() {
        return setting_show_aditional_data;
    }

    public int getSetting_show_ced_juridical() {
        return setting_show_ced_juridical;
    }

    public int getSetting_show_company_phone() {
        return setting_show_company_phone;
    }

    public int getSetting_show_company_email() {
        return setting_show_company_email;
    }

    public int getSetting_show_company_address() {
        return setting_show_company_address;
    }

    public int getSetting_show_invoice_legend() {
        return setting_show_invoice_legend;
    }

    public int getSetting_show_current_balance() {
        return setting_show_current_balance;
    }

    public boolean isSetting_show_current_balance() {
        return this.setting_show_current_balance == 1;
    }

    public void setSetting_show_current_balance(int setting_show_current_balance) {
        this.setting_show_current_balance = setting_show_current_balance;
    }

    public boolean isSetting_is_letter_total() {
        return this.setting_is_letter_total == 1;
    }

    public void setSetting_is_letter_total(int setting_is_letter_total) {
        this.setting_is_letter_total = setting_is_letter_total;
    }

    public int getSetting_print_discount_invoice() {
        return setting_print_discount_invoice;
    }

    public void setSetting_print_discount_invoice(int setting_print_discount_invoice) {
        this.setting_print_discount_invoice = setting_print_discount_invoice;
    }

    public String getSetting_iva() {
        return isSet(setting_iva);
    }

    public void setSetting_iva(String setting_iva) {
        this.setting_iva = setting_iva;
    }

    /**
     * isSet turns null into "" before trim, so no NullPointerException can occur here. Example: "
     * 1" trims to "1" and returns true, and "01" stays "01" and returns false.
     */
    public boolean isSetting_show_invoice_product_code() {
        return isSet(this.setting_show_invoice_product_code).trim().equals("1");
    }

    public String getSetting_lbl_ced_juridical() {
        return isSet(setting_lbl_ced_juridical);
    }

    public void setSetting_lbl_ced_juridical(String setting_lbl_ced_juridical) {
        this.setting_lbl_ced_juridical = setting_lbl_ced_juridical;
    }

    public String getSetting_lbl_invoice_number() {
        return isSet(setting_lbl_invoice_number);
    }

    public void setSetting_lbl_invoice_number(String setting_lbl_invoice_number) {
        this.setting_lbl_invoice_number = setting_lbl_invoice_number;
    }

    public boolean isSetting_show_client_address() {
        return this.setting_show_client_address == 1;
    }

    public void setSetting_show_client_address(int setting_show_client_address) {
        this.setting_show_client_address = setting_show_client_address;
    }

    /**
     * Despite the get prefix, returns boolean. It applies the same == 1 test as
     * isSetting_show_invoice_type, so both must change together if the meaning of "shown" changes.
     */
    public boolean getSetting_show_invoice_type() {
        return this.setting_show_invoice_type == 1;
    }

    public String getSetting_aditional_invoice_data_1() {
        return isSet(setting_aditional_invoice_data_1);
    }

    public void setSetting_aditional_invoice_data_1(String setting_aditional_invoice_data_1) {
        this.setting_aditional_invoice_data_1 = setting_aditional_invoice_data_1;
    }

    public boolean isSetting_show_invoice_client_phone() {
        return this.setting_show_invoice_client_phone == 1;
    }

    public void setSetting_show_invoice_client_phone(int setting_show_invoice_client_phone) {
        this.setting_show_invoice_client_phone = setting_show_invoice_client_phone;
    }

    public boolean isSetting_apply_service_tax() {
        return this.setting_apply_service_tax == 1;
    }

    public void setSetting_apply_service_tax(int setting_apply_service_tax) {
        this.setting_apply_service_tax = setting_apply_service_tax;
    }

    public String getSetting_percent_service_tax() {
        return isSet(setting_percent_service_tax);
    }

    public void setSetting_percent_service_tax(String setting_percent_service_tax) {
        this.setting_percent_service_tax = setting_percent_service_tax;
    }

    public boolean isSetting_show_total_dolar() {
        return this.setting_show_total_dolar == 1;
    }

    public void setSetting_show_total_dolar(int setting_show_total_dolar) {
        this.setting_show_total_dolar = setting_show_total_dolar;
    }

    public boolean isSetting_allow_print_service_description() {
        return this.setting_allow_print_service_description == 1;
    }

    public void setSetting_allow_print_service_description(int setting_allow_print_service_description) {
        this.setting_allow_print_service_description = setting_allow_print_service_description;
    }

    /**
     * Declared among the methods but still an ordinary instance field, defaulting to 0. It is read
     * only through the int getter below.
     */
    private int setting_print_electronic_billing_data_on_invoice;

    /**
     * Raw int with no is-method, so callers choose their own test for "print".
     */
    public int getSetting_print_electronic_billing_data_on_invoice() {
        return setting_print_electronic_billing_data_on_invoice;
    }

    public void setSetting_print_electronic_billing_data_on_invoice(int setting_print_electronic_billing_data_on_invoice) {
        this.setting_print_electronic_billing_data_on_invoice = setting_print_electronic_billing_data_on_invoice;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_image() {
        return isSet(company_image);
    }

    public void setCompany_image(String company_image) {
        this.company_image = company_image;
    }

    public String getCompany_name() {
        return isSet(company_name);
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_ced_juridical() {
        return isSet(company_ced_juridical);
    }

    public void setCompany_ced_juridical(String company_ced_juridical) {
        this.company_ced_juridical = company_ced_juridical;
    }

    public String getCompany_email() {
        return isSet(company_email);
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getCompany_main_phone() {
        return isSet(company_main_phone);
    }

    public void setCompany_main_phone(String company_main_phone) {
        this.company_main_phone = company_main_phone;
    }

    public String getCompany_second_phone() {
        return isSet(company_second_phone);
    }

    public void setCompany_second_phone(String company_second_phone) {
        this.company_second_phone = company_second_phone;
    }

    public String getCompany_cell_phone() {
        return isSet(company_cell_phone);
    }

    public void setCompany_cell_phone(String company_cell_phone) {
        this.company_cell_phone = company_cell_phone;
    }

    public String getCompany_address() {
        return isSet(company_address);
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_invoice_legend() {
        return isSet(company_invoice_legend);
    }

    public void setCompany_invoice_legend(String company_invoice_legend) {
        this.company_invoice_legend = company_invoice_legend;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return isSet(client_name);
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_identification() {
        return isSet(client_identification);
    }

    public void setClient_identification(String client_identification) {
        this.client_identification = client_identification;
    }

    public String getClient_email() {
        return isSet(client_email);
    }

    public void setClient_email(String client_email) {
        this.client_email = client_email;
    }

    public String getClient_address() {
        return isSet(client_address);
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_phone() {
        return isSet(client_phone);
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public String getClient_identification_type() {
        return isSet(client_identification_type);
    }

    public void setClient_identification_type(String client_identification_type) {
        this.client_identification_type = client_identification_type;
    }

    public String getClient_country() {
        return isSet(client_country);
    }

    public void setClient_country(String client_country) {
        this.client_country = client_country;
    }

    public String getClient_province() {
        return isSet(client_province);
    }

    public void setClient_province(String client_province) {
        this.client_province = client_province;
    }

    public String getClient_canton() {
        return isSet(client_canton);
    }

    public void setClient_canton(String client_canton) {
        this.client_canton = client_canton;
    }

    public String getClient_district() {
        return isSet(client_district);
    }

    public void setClient_district(String client_district) {
        this.client_district = client_district;
    }

    public int getSale_id() {
        return sale_id;
    }

    public void setSale_id(int sale_id) {
        this.sale_id = sale_id;
    }

    public int getSale_payment_type_id() {
        return sale_payment_type_id;
    }

    public void setSale_payment_type_id(int sale_payment_type_id) {
        this.sale_payment_type_id = sale_payment_type_id;
    }

    public int getSale_invoice_number() {
        return sale_invoice_number;
    }

    public void setSale_invoice_number(int sale_invoice_number) {
        this.sale_invoice_number = sale_invoice_number;
    }

    public String getSale_date() {
        return isSet(sale_date);
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public String getSale_invoice_number_hacienda() {
        return isSet(sale_invoice_number_hacienda);
    }

    public void setSale_invoice_number_hacienda(String sale_invoice_number_hacienda) {
        this.sale_invoice_number_hacienda = sale_invoice_number_hacienda;
    }

    public String getSale_key_number_hacienda() {
        return isSet(sale_key_number_hacienda);
    }

    public void setSale_key_number_hacienda(String sale_key_number_hacienda) {
        this.sale_key_number_hacienda = sale_key_number_hacienda;
    }

    public Double getSale_initial_payment() {
        return sale_initial_payment;
    }

    public void setSale_initial_payment(Double sale_initial_payment) {
        this.sale_initial_payment = sale_initial_payment;
    }

    /**
     * True only when the stored state is exactly 1. Other state codes read as false here and must
     * be checked through getSale_electronic_billing_state.
     */
    public boolean isSale_electronic_billing_state() {
        return this.sale_electronic_billing_state == 1;
    }

    public void setSale_electronic_billing_state(int sale_electronic_billing_state) {
        this.sale_electronic_billing_state = sale_electronic_billing_state;
    }

    public Double getSale_subtotal() {
        return sale_subtotal;
    }

    public void setSale_subtotal(Double sale_subtotal) {
        this.sale_subtotal = sale_subtotal;
    }

    public Double getSale_discount() {
        return sale_discount;
    }

    public void setSale_discount(Double sale_discount) {
        this.sale_discount = sale_discount;
    }

    public Double getSale_total_tax() {
        return sale_total_tax;
    }

    public void setSale_total_tax(Double sale_total_tax) {
        this.sale_total_tax = sale_total_tax;
    }

    public boolean isSale_apply_service_tax() {
        return this.sale_apply_service_tax == 1;
    }

    public void setSale_apply_service_tax(int sale_apply_service_tax) {
        this.sale_apply_service_tax = sale_apply_service_tax;
    }

    public Double getSale_percent_service_tax() {
        return sale_percent_service_tax;
    }

    public void setSale_percent_service_tax(Double sale_percent_service_tax) {
        this.sale_percent_service_tax = sale_percent_service_tax;
    }

    public Double getSale_total_service_tax() {
        return sale_total_service_tax;
    }

    public void setSale_total_service_tax(Double sale_total_service_tax) {
        this.sale_total_service_tax = sale_total_service_tax;
    }

    public Double getSale_total() {
        return sale_total;
    }

    public void setSale_total(Double sale_total) {
        this.sale_total = sale_total;
    }

    public String getSale_letter_total() {
        return isSet(sale_letter_total);
    }

    public void setSale_letter_total(String sale_letter_total) {
        this.sale_letter_total = sale_letter_total;
    }

    /**
     * Returns the stored Double, which is null when the balance was never provided.
     */
    public Double getSale_total_current_credit_balance() {
        return sale_total_current_credit_balance;
    }

    /**
     * Assigns sale_total_current_credit_balance despite the rest of its name. Gson fills fields
     * directly by reflection, so this method name has no effect on parsing.
     */
    public void setSale_total_current_credit_getSale_product_listbalance(Double sale_total_current_credit_balance) {
        this.sale_total_current_credit_balance = sale_total_current_credit_balance;
    }

    /**
     * Returns the same list object the invoice holds, not a copy. Adding or removing items through
     * it changes this invoice, and the result is null when no list was set.
     */
    public ArrayList<Items> getSale_product_list() {
        return sale_product_list;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setSale_product_list(ArrayList<Items> sale_product_list) {
        this.sale_product_list = sale_product_list;
    }

    public int getSale_pay_type() {
        return sale_pay_type;
    }

    public void setSale_pay_type(int sale_pay_type) {
        this.sale_pay_type = sale_pay_type;
    }

    public Double getSale_payment() {
        return sale_payment;
    }

    public void setSale_payment(Double sale_payment) {
        this.sale_payment = sale_payment;
    }

    public Double getSale_last_balance() {
        return sale_last_balance;
    }

    public void setSale_last_balance(Double sale_last_balance) {
        this.sale_last_balance = sale_last_balance;
    }

    public Double getSale_new_balance() {
        return sale_new_balance;
    }

    public void setSale_new_balance(Double sale_new_balance) {
        this.sale_new_balance = sale_new_balance;
    }

    /**
     * True only when sale_is_order is exactly 1. getSale_is_order returns the raw value for other
     * cases.
     */
    public boolean is_order() {
        return this.sale_is_order == 1;
    }

    public int getSale_order_id() {
        return sale_order_id;
    }

    public void setSale_order_id(int sale_order_id) {
        this.sale_order_id = sale_order_id;
    }

    /**
     * Raw value of the order switch that is_order() tests.
     */
    public int getSale_is_order() {
        return sale_is_order;
    }

    public void setSale_is_order(int sale_is_order) {
        this.sale_is_order = sale_is_order;
    }

    public Double getSale_exoneration_percent() {
        return sale_exoneration_percent;
    }

    public void setSale_exoneration_percent(Double sale_exoneration_percent) {
        this.sale_exoneration_percent = sale_exoneration_percent;
    }

    public Double getSale_exoneration_total() {
        return sale_exoneration_total;
    }

    public void setSale_exoneration_total(Double sale_exoneration_total) {
        this.sale_exoneration_total = sale_exoneration_total;
    }

    public String getSale_currency_code() {
        return isSet(sale_currency_code);
    }

    public void setSale_currency_code(String sale_currency_code) {
        this.sale_currency_code = sale_currency_code;
    }

    public boolean isSetting_show_invoice_label() {
        return this.setting_show_invoice_label == 1;
    }

    public void setSetting_show_invoice_label(int setting_show_invoice_label) {
        this.setting_show_invoice_label = setting_show_invoice_label;
    }

    public String getSetting_invoice_label() {
        return isSet(setting_invoice_label);
    }

    public void setSetting_invoice_label(String setting_invoice_label) {
        this.setting_invoice_label = setting_invoice_label;
    }

    public boolean isSetting_show_invoice_type() {
        return this.setting_show_invoice_type == 1;
    }

    public boolean isSetting_show_invoice_prefix() {
        return this.setting_show_invoice_prefix == 1;
    }

    public void setSetting_show_invoice_prefix(int setting_show_invoice_prefix) {
        this.setting_show_invoice_prefix = setting_show_invoice_prefix;
    }

    public String getSetting_invoice_prefix() {
        return isSet(setting_invoice_prefix);
    }

    public void setSetting_invoice_prefix(String setting_invoice_prefix) {
        this.setting_invoice_prefix = setting_invoice_prefix;
    }

    public boolean isSetting_show_invoice_date() {
        return this.setting_show_invoice_date == 1;
    }

    public void setSetting_show_invoice_date(int setting_show_invoice_date) {
        this.setting_show_invoice_date = setting_show_invoice_date;
    }

    public boolean isSetting_show_invoice_time() {
        return this.setting_show_invoice_time == 1;
    }

    public void setSetting_show_invoice_time(int setting_show_invoice_time) {
        this.setting_show_invoice_time = setting_show_invoice_time;
    }

    public boolean isSetting_show_seller() {
        return this.setting_show_seller == 1;
    }

    public void setSetting_show_seller(int setting_show_seller) {
        this.setting_show_seller = setting_show_seller;
    }

    public boolean isSetting_show_customer_name() {
        return this.setting_show_customer_name == 1;
    }

    public void setSetting_show_customer_name(int setting_show_customer_name) {
        this.setting_show_customer_name = setting_show_customer_name;
    }

    public boolean isSetting_show_customer_identification() {
        return this.setting_show_customer_identification == 1;
    }

    public void setSetting_show_customer_identification(int setting_show_customer_identification) {
        this.setting_show_customer_identification = setting_show_customer_identification;
    }

    public boolean isSetting_show_customer_phone() {
        return this.setting_show_customer_phone == 1;
    }

    public void setSetting_show_customer_phone(int setting_show_customer_phone) {
        this.setting_show_customer_phone = setting_show_customer_phone;
    }

    public boolean isSetting_show_customer_address() {
        return this.setting_show_customer_address == 1;
    }

    public void setSetting_show_customer_address(int setting_show_customer_address) {
        this.setting_show_customer_address = setting_show_customer_address;
    }

    public boolean isSetting_show_electronic_billing_data() {
        return this.setting_show_electronic_billing_data == 1;
    }

    public void setSetting_show_electronic_billing_data(int setting_show_electronic_billing_data) {
        this.setting_show_electronic_billing_data = setting_show_electronic_billing_data;
    }

    public boolean isSetting_show_product_code() {
        return this.setting_show_product_code == 1;
    }

    public void setSetting_show_product_code(int setting_show_product_code) {
        this.setting_show_product_code = setting_show_product_code;
    }

    public boolean isSetting_show_product_unit_price() {
        return this.setting_show_product_unit_price == 1;
    }

    public void setSetting_show_product_unit_price(int setting_show_product_unit_price) {
        this.setting_show_product_unit_price = setting_show_product_unit_price;
    }

    public boolean isSetting_show_product_discount() {
        return this.setting_show_product_discount == 1;
    }

    public void setSetting_show_product_discount(int setting_show_product_discount) {
        this.setting_show_product_discount = setting_show_product_discount;
    }

    public boolean isSetting_show_product_tax() {
        return this.setting_show_product_tax == 1;
    }

    public void setSetting_show_product_tax(int setting_show_product_tax) {
        this.setting_show_product_tax = setting_show_product_tax;
    }

    public boolean isSetting_show_product_observation() {
        return this.setting_show_product_observation == 1;
    }

    public void setSetting_show_product_observation(int setting_show_product_observation) {
        this.setting_show_product_observation = setting_show_product_observation;
    }

    public boolean isSetting_show_invoice_discount() {
        return this.setting_show_invoice_discount == 1;
    }

    public void setSetting_show_invoice_discount(int setting_show_invoice_discount) {
        this.setting_show_invoice_discount = setting_show_invoice_discount;
    }

    public boolean isSetting_show_invoice_tax() {
        return this.setting_show_invoice_tax == 1;
    }

    public void setSetting_show_invoice_tax(int setting_show_invoice_tax) {
        this.setting_show_invoice_tax = setting_show_invoice_tax;
    }

    public boolean isSetting_show_invoice_balance() {
        return this.setting_show_invoice_balance == 1;
    }

    public void setSetting_show_invoice_balance(int setting_show_invoice_balance) {
        this.setting_show_invoice_balance = setting_show_invoice_balance;
    }

    public boolean isSetting_show_currency_type() {
        return this.setting_show_currency_type == 1;
    }

    public void setSetting_show_currency_type(int setting_show_currency_type) {
        this.setting_show_currency_type = setting_show_currency_type;
    }

    public boolean isSetting_show_currency_exchange() {
        return this.setting_show_currency_exchange == 1;
    }

    public void setSetting_show_currency_exchange(int setting_show_currency_exchange) {
        this.setting_show_currency_exchange = setting_show_currency_exchange;
    }

    public boolean isSetting_show_letter_total() {
        return this.setting_show_letter_total == 1;
    }

    public void setSetting_show_letter_total(int setting_show_letter_total) {
        this.setting_show_letter_total = setting_show_letter_total;
    }

    public boolean isSetting_show_qr_code() {
        return this.setting_show_qr_code == 1;
    }

    public void setSetting_show_qr_code(int setting_show_qr_code) {
        this.setting_show_qr_code = setting_show_qr_code;
    }

    public boolean isSetting_show_terms_and_conditions() {
        return this.setting_show_terms_and_conditions == 1;
    }

    public void setSetting_show_terms_and_conditions(int setting_show_terms_and_conditions) {
        this.setting_show_terms_and_conditions = setting_show_terms_and_conditions;
    }

    public String getSetting_terms_and_conditions() {
        return isSet(setting_terms_and_conditions);
    }

    public void setSetting_terms_and_conditions(String setting_terms_and_conditions) {
        this.setting_terms_and_conditions = setting_terms_and_conditions;
    }

    public boolean isSetting_show_restriction() {
        return this.setting_show_restriction == 1;
    }

    public void setSetting_show_restriction(int setting_show_restriction) {
        this.setting_show_restriction = setting_show_restriction;
    }

    public String getSetting_restriction() {
        return isSet(setting_restriction);
    }

    public void setSetting_restriction(String setting_restriction) {
        this.setting_restriction = setting_restriction;
    }

    public boolean isSetting_show_sing() {
        return this.setting_show_sing == 1;
    }

    public void setSetting_show_sing(int setting_show_sing) {
        this.setting_show_sing = setting_show_sing;
    }

    /**
     * Numeric currency id, 0 when absent. It is stored independently of the sale_currency name and
     * the sale_currency_code string.
     */
    public int getSale_currency_id() {
        return sale_currency_id;
    }

    public void setSale_currency_id(int sale_currency_id) {
        this.sale_currency_id = sale_currency_id;
    }

    public String getSale_currency() {
        return isSet(sale_currency);
    }

    public void setSale_currency(String sale_currency) {
        this.sale_currency = sale_currency;
    }

    /**
     * Exchange rate as stored, possibly null. No conversion uses it inside this class.
     */
    public Double getSale_currency_exchange() {
        return sale_currency_exchange;
    }

    public void setSale_currency_exchange(Double sale_currency_exchange) {
        this.sale_currency_exchange = sale_currency_exchange;
    }

    public String getSale_time() {
        return isSet(sale_time);
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    /**
     * Dollar total as supplied. It is not computed here from sale_total and
     * sale_currency_exchange, so the two can disagree if the source sends inconsistent values.
     */
    public Double getSale_total_dollar() {
        return sale_total_dollar;
    }

    public void setSale_total_dollar(Double sale_total_dollar) {
        this.sale_total_dollar = sale_total_dollar;
    }

    public boolean isSetting_show_company_logo() {
        return this.setting_show_company_logo == 1;
    }

    public void setSetting_show_company_logo(int setting_show_company_logo) {
        this.setting_show_company_logo = setting_show_company_logo;
    }

    public boolean isSetting_show_company_name() {
        return this.setting_show_company_name == 1;
    }

    public void setSetting_show_company_name(int setting_show_company_name) {
        this.setting_show_company_name = setting_show_company_name;
    }

    public boolean isSetting_show_aditional_data() {
        return this.setting_show_aditional_data == 1;
    }

    public void setSetting_show_aditional_data(int setting_show_aditional_data) {
        this.setting_show_aditional_data = setting_show_aditional_data;
    }

    public String getSetting_aditional_data() {
        return isSet(setting_aditional_data);
    }

    public void setSetting_aditional_data(String setting_aditional_data) {
        this.setting_aditional_data = setting_aditional_data;
    }

    public boolean isSetting_show_ced_juridical() {
        return this.setting_show_ced_juridical == 1;
    }

    public void setSetting_show_ced_juridical(int setting_show_ced_juridical) {
        this.setting_show_ced_juridical = setting_show_ced_juridical;
    }

    public String getSetting_ced_juridical_label() {
        return isSet(setting_ced_juridical_label);
    }

    public void setSetting_ced_juridical_label(String setting_ced_juridical_label) {
        this.setting_ced_juridical_label = setting_ced_juridical_label;
    }

    public boolean isSetting_show_company_phone() {
        return this.setting_show_company_phone == 1;
    }

    public void setSetting_show_company_phone(int setting_show_company_phone) {
        this.setting_show_company_phone = setting_show_company_phone;
    }

    public boolean isSetting_show_company_email() {
        return this.setting_show_company_email == 1;
    }

    public void setSetting_show_company_email(int setting_show_company_email) {
        this.setting_show_company_email = setting_show_company_email;
    }

    public boolean isSetting_show_company_address() {
        return this.setting_show_company_address == 1;
    }

    public void setSetting_show_company_address(int setting_show_company_address) {
        this.setting_show_company_address = setting_show_company_address;
    }

    public boolean isSetting_show_invoice_legend() {
        return this.setting_show_invoice_legend == 1;
    }

    public void setSetting_show_invoice_legend(int setting_show_invoice_legend) {
        this.setting_show_invoice_legend = setting_show_invoice_legend;
    }

    public String getSetting_invoice_legend() {
        return isSet(setting_invoice_legend);
    }

    public void setSetting_invoice_legend(String setting_invoice_legend) {
        this.setting_invoice_legend = setting_invoice_legend;
    }

    public String getSale_seller_name() {
        return isSet(sale_seller_name);
    }

    public void setSale_seller_name(String sale_seller_name) {
        this.sale_seller_name = sale_seller_name;
    }

    /**
     * True only when setting_show_sale_observation is 1. This is the field's only reader, and the
     * observation text itself comes from getSale_observation.
     */
    public boolean is_setting_show_sale_observation() {
        return this.setting_show_sale_observation == 1;
    }

    public void setSetting_show_sale_observation(int setting_show_sale_observation) {
        this.setting_show_sale_observation = setting_show_sale_observation;
    }

    /**
     * Returns "" when no observation was stored, so an unset observation and an empty one print
     * the same.
     */
    public String getSale_observation() {
        return isSet(sale_observation);
    }

    public void setSale_observation(String sale_observation) {
        this.sale_observation = sale_observation;
    }

    /**
     * Public helper used by every String getter. It returns "" for null and otherwise the same
     * string unchanged, with no trimming, so whitespace-only values pass through as they are.
     */
    public String isSet(String value) {
        return value == null ? "" : value;
    }
}
