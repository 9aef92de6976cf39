package com.EvnoNia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    @Test
    public void theSimCountryGivesItsCallingCodeAndAnUnknownOneNone() {
        Application application = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setSimCountryIso("cr");
        assertEquals("506", CountryCode.GetCountryCallingCode(application));
        shadowOf(telephony).setSimCountryIso("us");
        assertEquals("1", CountryCode.GetCountryCallingCode(application));
        shadowOf(telephony).setSimCountryIso("zz");
        assertEquals("", CountryCode.GetCountryCallingCode(application));
    }
}
