/*
 * Looks up the calling-code string for the SIM's country. It scans a string-array resource whose
 * entries pair a calling code with an ISO country code.
 */
package com.EvnoNia;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.posmoviapprn.R;

public class CountryCode {

    /**
     * Private constructor; the class is used only through its static method.
     */
    private CountryCode() {
    }

    //Retorna la cadena numerica de country code con base al codigo iso del pais
    public static String GetCountryCallingCode(Context context) {
        String CountryID = "";
        String CountryCallingCode = "";

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            // Entries are split on commas. For example, an entry "506,CR" returns "506" when the
            // SIM reports "cr".
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                CountryCallingCode = g[0];
                break;
            }
        }
        // Stays empty when no entry matches the SIM's country.
        return CountryCallingCode;
    }
}
