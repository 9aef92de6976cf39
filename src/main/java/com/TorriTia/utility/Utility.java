/*
 * Static helpers for amounts, billing keys, taxes and dates. Number formatting goes through the
 * shared `decimalFormat`, which stays null until `setDecimalFormatNumber` runs. Until then, the
 * rounding and print helpers catch the failure and return zero values. Each helper reapplies its
 * own pattern before formatting, because the two patterns share that one formatter.
 */
package com.TorriTia.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.TorriTia.model.tax.Taxes;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Utility {

    private static final int REQUEST_WRITE_EXTERNAL = 0;
    private static String decimalFormatNumber0 = "###,##0.0";
    private static String decimalFormatNumber = "###,##0.00";
    private static String formattedDateUS = "yyyy-MM-dd HH:mm:ss";
    private static SimpleDateFormat dateFormatUS = new SimpleDateFormat(formattedDateUS, Locale.US);
    private static String decimal = ".";
    private static String thousands = ",";

    private static String formattedDateUS_12 = "dd MMMM yyyy hh:mm:ss a";
    /**
     * Built without a locale, so month names and the AM/PM marker follow the device's default
     * language.
     */
    private static SimpleDateFormat dateFormatUS_12 = new SimpleDateFormat(formattedDateUS_12);
    private static DecimalFormat decimalFormat;

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" text and returns it as "dd MMMM yyyy hh:mm:ss a". Null or
     * unparsable input returns "".
     */
    public static String GET_DATE_FORMAT(String date) {
        try {
            return date != null ? dateFormatUS_12.format(dateFormatUS.parse(date)) : "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean IS_EMPTY_OR_NULL(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Parses the text and rounds it to two decimals.
     *
     * @return Double, 0.0 if the text is empty or not a number
     */
    public static Double GET_DOUBLE_NUMBER(String str_data) {
        if (IS_EMPTY_OR_NULL(str_data)) return 0.0;
        try {
            return NUMBER_FORMAT_ROUND(Double.parseDouble(str_data));
        } catch (Exception e) {
            return 0.0;
        }
    }


    /**
     * A null argument reaches `NUMBER_FORMAT_ROUND`, which maps it to 0.0.
     */
    public static Double GET_DOUBLE_NUMBER(Double str_data) {


        try {
            return NUMBER_FORMAT_ROUND(str_data);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Unlike the String overload, this treats zero and negatives as empty. For example,
     * `NUMBER_FORMAT_PRINT("-5")` prints "0.00".
     */
    public static boolean IS_EMPTY_OR_NULL(Double number) {
        return number == null || number <= 0;
    }

    /**
     * Must run before any formatting helper. HALF_UP rounds 0.125 to "0.13".
     */
    public static void setDecimalFormatNumber() {
        NumberFormat symbols = NumberFormat.getNumberInstance(Locale.US);
        symbols.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat = (DecimalFormat) symbols;
    }

    /***
     * Redondea el valor a dos decimales con el formato '###,##0.00',
     * usando ',' como separador de miles y '.' como separador decimal.
     *
     * @return Double
     */
    public static Double NUMBER_FORMAT_ROUND(Double parameter) {
        try {
            Double number = IS_NULL(parameter) ? 0.0 : parameter.doubleValue();
            decimalFormat.applyPattern(decimalFormatNumber);
            String text = decimalFormat.format(number);
            // US symbols already use "." for decimals; removing the "," grouping makes the text
            // parseable. For example, 1234.567 becomes "1,234.57", then 1234.57.
            String format = text.replace(thousands, "").trim().replace(decimal, ".").trim();
            return Double.parseDouble(format);
        } catch (ExceptionInInitializerError e) {
            return 0.0;
        } catch (NullPointerException e) {
            return 0.0;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * @param parameter Double
     * @return String (###,##0.00)
     */
    public static String NUMBER_FORMAT_PRINT(Double parameter) {
        try {
            Double number = IS_NULL(parameter) ? 0.0 : parameter.doubleValue();
            decimalFormat.applyPattern(decimalFormatNumber);
            return decimalFormat.format(number);
        } catch (ExceptionInInitializerError e) {
            return "0.00";
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String NUMBER_FORMAT_PRINT(String parameter_str) {
        try {

            Double parameter = GET_DOUBLE_NUMBER(parameter_str);
            Double number = IS_EMPTY_OR_NULL(parameter) ? 0.0 : parameter.doubleValue();
            decimalFormat.applyPattern(decimalFormatNumber);
            return decimalFormat.format(number);
        } catch (ExceptionInInitializerError e) {
            return "0.00";
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * @param parameter_str String
     * @return String (###,##0.0)
     */
    public static String NUMBER_FORMAT_PRINT_0(String parameter_str) {
        try {
            Double parameter = GET_DOUBLE_NUMBER(parameter_str);
            Double number = IS_EMPTY_OR_NULL(parameter) ? 0.0 : parameter.doubleValue();
            decimalFormat.applyPattern(decimalFormatNumber0);
            return decimalFormat.format(number);
        } catch (ExceptionInInitializerError e) {
            return "0.0";
        } catch (Exception e) {
            return "0.0";
        }
    }


    public static int GET_INTEGER_NUMBER(String str_data) {
        if (IS_EMPTY_OR_NULL(str_data)) return 0;
        try {
            return Integer.parseInt(str_data.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the two digits at positions 29 and 30 of a 50-character key.
     *
     * @return int, 0 if the key is empty or not 50 characters long
     */
    public static int GET_ELECTRONIC_BILLING_STATE(String str_data) {
        try {
            // Index 29 and 30 are zero-based, so these are the 30th and 31st characters. For
            // example, "04" yields 4; non-digits make the parse fail and yield 0.
            return IS_EMPTY_OR_NULL(str_data) ? 0 : str_data.length() == 50 ? GET_INTEGER_NUMBER(String.valueOf(str_data.charAt(29)) + String.valueOf(str_data.charAt(30))) : 0;
        } catch (ExceptionInInitializerError | Exception e) {
            return 0;
        }
    }

    public static String GET_LABEL_ELECTRONIC_STATE(String str_data) {
        String title = "";
        int electronic_state = Utility.GET_ELECTRONIC_BILLING_STATE(str_data);

        // Only states 1 and 4 have labels; any other value returns "".
        switch (electronic_state) {
            case 1:
                title = "Factura Electr\u00f3nica";
                break;
            case 4:
                title = "Tiquete Electr\u00f3nico";
                break;
        }

        return title;
    }


    /**
     * Taxes compound in list order: each rate applies to the price already raised by earlier
     * taxes. For example, price 100 with 10% then 5% gives 10 + 5.5 = 15.5. A null list, or a
     * price of zero or less, returns 0.0.
     */
    public static Double CALCULATE_IVA(ArrayList<Taxes> taxes, Double price) {
        Double sum_total = 0.0;
        Double amount = 0.0;

        if (IS_EMPTY_OR_NULL(price)) return 0.0;

        if (taxes != null) {
            for (Taxes rate : taxes) {
                Double calculate_percent = rate.getTax_rate().getPercent() / 100.0;
                amount = price * calculate_percent;
                sum_total += amount;
                price += amount; // Acumula los impuestos al precio
            }
        }

        return NUMBER_FORMAT_ROUND(sum_total);
    }

    public static boolean IS_NULL(Double param) {
        return param == null;
    }

    /**
     * Same check-or-request pattern as in `CheckPermissionUtility`, also using request code 0.
     */
    public static boolean isExternalStorage(Activity activity) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        boolean status = false;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            status = true;
        } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL);
        } else {
            status = true;
        }

        return status;
    }

}
