/*
 * PDFBox backs PdfRenderer here: the descriptor's bytes load into one PDDocument, which page
 * shadows reach through their renderer.
 */
package com.posmoviapprn.stubs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the platform's PDF renderer, which Robolectric does not have: a Robolectric shadow
 * of PdfRenderer and PdfRenderer.Page that hands the document to PDFBox. A page measures its PDF
 * size in points, and render() fills the whole bitmap with the page scaled to it. Listed in
 * robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            document = Loader.loadPDF(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{realRenderer, index});
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            ShadowPdfRenderer shadowRenderer = Shadow.extract(renderer);
            this.document = shadowRenderer.document;
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return (int) mediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) mediaBox().getHeight();
        }

        /**
         * Unlike the platform, which honours destClip, transform and renderMode, this stub ignores
         * all three and scales the page to the bitmap's width.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            int width = destination.getWidth();
            int height = destination.getHeight();
            BufferedImage image = new PDFRenderer(document).renderImage(index, width / mediaBox().getWidth());
            int[] pixels = new int[width * height];
            image.getRGB(0, 0, Math.min(width, image.getWidth()), Math.min(height, image.getHeight()), pixels, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }

        private PDRectangle mediaBox() {
            return document.getPage(index).getMediaBox();
        }
    }
}
