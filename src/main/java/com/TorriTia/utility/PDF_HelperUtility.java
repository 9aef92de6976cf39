/*
 * Builds iText PdfPCell objects in a set of fixed styles, so report code can fill PdfPTable rows
 * with one call per cell. Each factory wraps text in a Phrase with one of the shared fonts, sets
 * colspan, padding, borders and alignment, and returns the new cell for the caller to add to a
 * table. None of the factories adds cells to a table itself. The fonts and colours are instance
 * fields, so every cell made by one helper reuses the same Font and BaseColor objects. The image
 * factories fetch a bitmap through Glide, wait for it, re-encode it as PNG for iText, and fall
 * back to an empty borderless cell if anything fails.
 */
package com.TorriTia.utility;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PDF_HelperUtility {


    /**
     * These copy iText's Element alignment codes, so callers can pass helper.ALIGN_LEFT and the
     * like as the align argument of the factories below without importing Element.
     */
    public final int ALIGN_LEFT = Element.ALIGN_LEFT;
    public final int ALIGN_RIGHT = Element.ALIGN_RIGHT;
    public final int ALIGN_CENTER = Element.ALIGN_CENTER;
    public final int ALIGN_JUSTIFIED = Element.ALIGN_JUSTIFIED;
    public final int ALIGN_BOTTOM = Element.ALIGN_BOTTOM;
    public final int ALIGN_TOP = Element.ALIGN_TOP;

    /**
     * Helvetica fonts; the number at the end of each name is the point size, and the optional
     * BaseColor sets the text colour.
     */
    public final Font helveticaBold_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
    public final Font helveticaBold_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.BOLD);
    public final Font helveticaBold_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.BOLD);
    public final Font helveticaBoldWhite_12 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.WHITE);
    public final Font helveticaBoldWhite_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.BOLD, BaseColor.WHITE);
    public final Font helveticaWhite_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.BOLD, BaseColor.WHITE);
    public final Font helveticaBlue_12 = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.BLUE);
    public final Font helveticaRedBold_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, BaseColor.RED);
    public final Font helvetica_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL);
    public final Font helvetica_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.NORMAL);
    public final Font helveticaRedBold_6 = new Font(Font.FontFamily.HELVETICA, 6, Font.NORMAL, BaseColor.RED);
    public final Font helveticaRedBold_8 = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, BaseColor.RED);

    public final Font helvetica_10 = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL);

    /**
     * RGB colours with channels from 0 to 255; BASE_BLUE is the border colour that most factories
     * below apply.
     */
    public final BaseColor BASE_BLUE = new BaseColor(55, 96, 145);
    public final BaseColor BASE_WHITE = new BaseColor(255, 255, 255);
    public final BaseColor BASE_RED_LIGHT = new BaseColor(202, 21, 28);
    public final BaseColor BASE_RED_DARK = new BaseColor(153, 22, 27);
    public final BaseColor BASE_GRAY_LIGHT = new BaseColor(236, 236, 236);
    public final BaseColor BASE_GRAY_DARK = new BaseColor(217, 217, 217);

    public final BaseColor BASE_TRANSPARENT = new BaseColor(255, 255, 255);


    /**
     * Header band spanning hspan columns, with white bold 12-point text on the caller's background
     * colour. Padding of 6 points above and below gives the band its height, and the text sits at
     * the bottom-left.
     */
    public PdfPCell newCeldaHeader(String titulo, int hspan, BaseColor color) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBoldWhite_12));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBackgroundColor(color);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
        cel.setVerticalAlignment(Element.ALIGN_BOTTOM);

        return cel;
    }


    /**
     * Keeps the default box border and uses the same 6-point vertical padding as the header, with
     * the caller's font and the text at the bottom-left.
     */
    public PdfPCell newCeldaBottom(String titulo, int hspan, Font font) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, font));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
        cel.setVerticalAlignment(Element.ALIGN_BOTTOM);

        return cel;
    }

    /**
     * Same as the overload above, but the caller picks the horizontal alignment, for example
     * ALIGN_RIGHT for a figure.
     */
    public PdfPCell newCeldaBottom(String titulo, int hspan, Font font, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, font));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setHorizontalAlignment(align);
        cel.setVerticalAlignment(Element.ALIGN_BOTTOM);

        return cel;
    }

    public PdfPCell newCelda(String titulo, int hspan, BaseColor color, Font font) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, font));
        cel.setColspan(hspan);
        // The bitmask Rectangle.BOTTOM | Rectangle.TOP keeps only the top and bottom edges, so a
        // run of these cells forms a horizontal band with no vertical dividers.
        cel.setBorder(Rectangle.BOTTOM | Rectangle.TOP);
        cel.setBackgroundColor(color);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);


        return cel;
    }

    /**
     * setBorderWidth(1) draws all four edges as 1-point blue lines. The one-argument overload
     * further down keeps the default border width and changes only the colour.
     */
    public PdfPCell newCeldaBorder_8(String cadena, String margen) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setBorderWidth(1);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);

        return cel;
    }
    /**
     * Underline-style cell. A zero width switches off the top, left and right sides, which leaves
     * only a 1-point blue rule under the text. Padding of 3 above and 2 below makes these rows
     * tighter than the 6-point cells.
     */
    public PdfPCell newCeldaBorderBottom(String cadena, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setPaddingTop(3);
        cel.setColspan(hspan);
        cel.setPaddingBottom(2);

        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);


        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Same underline style, spanning hspan columns, with the 8-point font.
     */
    public PdfPCell newCeldaBorderBottom(String cadena, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setPaddingTop(3);
        cel.setColspan(hspan);
        cel.setPaddingBottom(2);

        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);


        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Same underline style, with the font chosen by the caller.
     */
    public PdfPCell newCeldaBorderBottom(String cadena, int hspan, int align, Font font) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, font));
        cel.setPaddingTop(3);
        cel.setColspan(hspan);
        cel.setPaddingBottom(2);

        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);


        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Keeps iText's default box border and width and only recolours it blue. There is no colspan,
     * so the cell fills one column.
     */
    public PdfPCell newCeldaBorder_8(String cadena) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);

        return cel;
    }

    /**
     * Bordered 10-point cell spanning hspan columns, with 6-point vertical padding and
     * left-aligned text.
     */
    public PdfPCell newCeldaBorder_10(String cadena, int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_10));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);

        return cel;
    }

    /**
     * 8-point counterpart of the 10-point overload above.
     */
    public PdfPCell newCeldaBorder_8(String cadena, int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);

        return cel;
    }

    /**
     * Like the two-argument 10-point version, with horizontal alignment taken from align.
     */
    public PdfPCell newCeldaBorder_10(String cadena, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_10));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Smallest bordered variant: 6-point text with the same blue box and padding as the 10-point
     * one.
     */
    public PdfPCell newCeldaBorder_6(String cadena, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_6));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Borderless bold 10-point label that fills one column; a zero border width draws no lines
     * around it.
     */
    public PdfPCell newCeldaBold_10(String titulo, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBold_10));
        cel.setBorderWidth(0);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Same borderless bold label, spanning hspan columns.
     */
    public PdfPCell newCeldaBold_10(String titulo, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBold_10));
        cel.setBorderWidth(0);
        cel.setColspan(hspan);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    public PdfPCell newCeldaBold_10(String titulo, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Red bold 10-point text framed by a 1-point blue box on all four sides.
     */
    public PdfPCell newCeldaRedBorderBold_10(String titulo, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaRedBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(1);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }
    /**
     * Bold underline cell. The per-side widths after setBorderWidth(1) override it for each side,
     * so only the bottom rule is drawn.
     */
    public PdfPCell newCeldaBorderBottomBold_10(String titulo, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(1);

        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);

        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }
    /**
     * Underline cell with any font, built the same way as the bold one above: a uniform width
     * first, then per-side widths that leave only the bottom edge.
     */
    public PdfPCell newCeldaBorderBottom(String titulo, String margen, int hspan, int align, Font font) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, font));
        cel.setColspan(hspan);
        cel.setBorderWidth(1);

        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);

        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }
    /**
     * Red framed cell like the four-argument version above, without the extra String argument.
     */
    public PdfPCell newCeldaRedBorderBold_10(String titulo, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaRedBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(1);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Borderless red bold 10-point text spanning hspan columns.
     */
    public PdfPCell newCeldaRedBold_10(String titulo, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaRedBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    public PdfPCell newCeldaRedBold_10(String titulo, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaRedBold_10));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Borderless red 8-point text spanning hspan columns.
     */
    public PdfPCell newCeldaRedBold_8(String titulo, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaRedBold_8));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setBorderColor(BASE_BLUE);
        cel.setHorizontalAlignment(align);

        return cel;
    }



    /**
     * Plain borderless 8-point cell filling a single column.
     */
    public PdfPCell newCelda8(String cadena, String margen, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setBorderWidth(0);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Plain borderless 8-point cell spanning hspan columns.
     */
    public PdfPCell newCelda8(String cadena, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setBorderWidth(0);
        cel.setColspan(hspan);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    public PdfPCell newCelda8(String cadena, String margen, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Borderless 8-point cell whose background colour is the only thing that marks its area.
     */
    public PdfPCell newCelda8(String cadena, int hspan, int align, BaseColor color) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, helvetica_8));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setBackgroundColor(color);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * Borderless 6-point cell for fine print, spanning hspan columns.
     */
    public PdfPCell newCelda6(String cadena, int hspan, int align) {

        PdfPCell celda = new PdfPCell(new Phrase(cadena, helvetica_6));
        celda.setBorderWidth(0);
        celda.setColspan(hspan);
        celda.setHorizontalAlignment(align);

        return celda;
    }


    /**
     * setRotation(90) turns the content a quarter turn, so longer text makes the cell taller
     * rather than wider. iText accepts only multiples of 90 here. The text is centred vertically
     * within the rotated cell.
     */
    public PdfPCell newCeldaHeaderRotate_90(String titulo, int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo,helvetica_10));
        cel.setColspan(hspan);
        cel.setPaddingTop(6);
        cel.setPaddingBottom(6);
        cel.setRotation(90);
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
        cel.setVerticalAlignment(Element.ALIGN_CENTER);

        return cel;
    }


    /**
     * Label plus colour swatch in one cell. The inner table has 3 equal columns: the title cell
     * spans 1 and the swatch spans 2, so 1 + 2 = 3 fills exactly one row. That gives the title a
     * third of the width and the swatch two thirds. color is a packed ARGB int, read by
     * BaseColor(int); for example, 0xFF0000FF gives opaque blue.
     */
    public PdfPCell getColorVehicle(final String titulo, int color) {

        PdfPTable table = new PdfPTable(3);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.setWidthPercentage(100f);

        // The empty Phrase carries no text, so the swatch's fill colour does all the work. Only
        // its top edge is drawn, in blue.
        PdfPCell celda = new PdfPCell(new Phrase(""));
        celda.setColspan(2);
        celda.setBorderColor(BASE_BLUE);
        celda.setBorder(Rectangle.TOP);
        celda.setBackgroundColor(new BaseColor(color));

        // The title uses the underline style, so the label has a blue rule beneath it.
        table.addCell(newCeldaBorderBottom(titulo, "", 1, ALIGN_LEFT));
        table.addCell(celda);


        // Nesting the table in a wrapper cell lets the pair occupy a single cell of the caller's
        // table, with one blue bottom rule under both.
        PdfPCell wrapper = new PdfPCell(table);
        wrapper.setBorderWidthTop(0);
        wrapper.setBorderWidthBottom(1);
        wrapper.setBorderWidthLeft(0);
        wrapper.setBorderWidthRight(0);
        wrapper.setBorderColor(BASE_BLUE);
        wrapper.setHorizontalAlignment(Element.ALIGN_LEFT);
        return wrapper;
    }

    /**
     * Swatch on its own, spanning hspan columns. The font only sizes the empty phrase, which
     * affects the cell's minimum height.
     */
    public PdfPCell getColorVehicle(int hspan, int color, Font font) {

        PdfPCell celda = new PdfPCell(new Phrase("",font));
        celda.setColspan(hspan);
        celda.setBorderColor(BASE_BLUE);
        celda.setBorder(Rectangle.TOP);
        celda.setBackgroundColor(new BaseColor(color));

        return celda;
    }



    /**
     * Glide's submit(1_000, 1_000) requests the bitmap for a 1000x1000 target, and get() blocks
     * the calling thread until the load finishes or fails. The bitmap is written as PNG, a
     * lossless format that ignores the quality value, and Image.getInstance(byte[]) detects the
     * format from those bytes.
     */
    public  PdfPCell newCeldaImage(String url, Context context) {
        try {

            com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).submit(1_000, 1_000);
            Bitmap bmp = futureTarget.get();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());

            image.setWidthPercentage(10f);
            // scalePercent(80f) draws the image at 80 percent of its natural size.
            image.scalePercent(80f);
            PdfPCell cell = new PdfPCell();
            cell.setPadding(2);
            cell.setImage(image);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderColor(BASE_BLUE);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(BASE_TRANSPARENT);
            return cell;

        } catch (Exception e) {
            PdfPCell cell = new PdfPCell(new Phrase(""));
            cell.setBorder(Rectangle.NO_BORDER);
            return cell;

        }
    }

    /**
     * Image.getInstance(String) loads from the trimmed path or URL. PdfPCell(image, false) places
     * the image at its own size instead of stretching it to fit the cell.
     */
    public PdfPCell newCeldaImageBorderBottom(String ru) {

        PdfPCell cellRU = new PdfPCell();

        try {
            Image image = Image.getInstance(ru.trim());
            cellRU = new PdfPCell(image, false);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Zero widths switch off the top, left and right sides, so the image or the empty fallback
        // shows only a bottom rule.
        cellRU.setBorderWidthTop(0);
        cellRU.setBorderWidthBottom(1);
        cellRU.setBorderWidthLeft(0);
        cellRU.setBorderWidthRight(0);

        return cellRU;

    }

    /**
     * Invisible filler. PdfPTable lays out only complete rows, so this cell pads a row until its
     * colspans add up to the column count. For example, after a colspan-3 cell in a 4-column
     * table, newCeldaEmpty(1) completes the row.
     */
    public PdfPCell newCeldaEmpty(int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase());
        cel.setBorder(Rectangle.NO_BORDER);
        cel.setColspan(hspan);
        return cel;
    }
    /**
     * Filler that carries only the blue bottom rule, so an underline can run on across columns
     * that have no text.
     */
    public PdfPCell newCeldaEmptyBorderBottom(int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase());
        cel.setColspan(hspan);
        cel.setBorderWidthTop(0);
        cel.setBorderWidthBottom(1);
        cel.setBorderWidthLeft(0);
        cel.setBorderWidthRight(0);
        cel.setBorderColor(BASE_BLUE);
        return cel;
    }

    /**
     * Works like newCeldaImage, but the image cell also spans hspan columns and takes the caller's
     * background colour.
     */
    public PdfPCell image_logo(String url, int hspan, BaseColor color, Context context)  {
        try {

            com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).submit(1_000, 1_000);
            Bitmap bmp = futureTarget.get();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());

            image.setWidthPercentage(10f);
            image.scalePercent(80f);
            PdfPCell cell = new PdfPCell();
            cell.setPadding(2);
            cell.setImage(image);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBorderColor(BASE_BLUE);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(hspan);
            cell.setBackgroundColor(color);
            return cell;

        } catch (Exception e) {
            PdfPCell cell = new PdfPCell(new Phrase(""));
            cell.setBorder(Rectangle.NO_BORDER);
            return cell;

        }


    }

    /**
     * Empty cell boxed on all four sides with 1-point blue lines, spanning hspan columns.
     */
    public PdfPCell newCeldaEmptyBorder(int hspan) {

        PdfPCell cel = new PdfPCell(new Phrase());
        cel.setColspan(hspan);
        cel.setBorderWidthTop(1);
        cel.setBorderWidthLeft(1);
        cel.setBorderWidthRight(1);
        cel.setBorderWidthBottom(1);
        cel.setBorderColor(BASE_BLUE);
        return cel;
    }





    /**
     * Borderless bold 8-point text spanning hspan columns.
     */
    public PdfPCell newCeldaBold_8(String titulo, int hspan, int align) {

        PdfPCell cel = new PdfPCell(new Phrase(titulo, helveticaBold_8));
        cel.setBorderWidth(0);
        cel.setColspan(hspan);
        cel.setHorizontalAlignment(align);

        return cel;
    }

    /**
     * General borderless cell: the caller supplies the font, the span and the horizontal
     * alignment.
     */
    public PdfPCell newCelda(String cadena, int hspan, int align, Font font) {

        PdfPCell cel = new PdfPCell(new Phrase(cadena, font));
        cel.setColspan(hspan);
        cel.setBorderWidth(0);
        cel.setHorizontalAlignment(align);

        return cel;
    }


}
