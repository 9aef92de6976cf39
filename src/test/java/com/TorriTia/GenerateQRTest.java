package com.TorriTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenerateQRTest {

    @Test
    public void theQrIsA180DotSquareInTheBlackAndWhiteColours() {
        Bitmap qr = new GenerateQR().TextToImageEncode("Clave:506", RuntimeEnvironment.getApplication());

        assertEquals(180, qr.getWidth());
        assertEquals(180, qr.getHeight());
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // the middle of the top-left finder pattern (4-module quiet zone, 6 dots a module)
        assertEquals(Color.BLACK, qr.getPixel(3 + 6 * 7, 3 + 6 * 7));
        assertNull(new GenerateQR().TextToImageEncode("", RuntimeEnvironment.getApplication()));
    }
}
