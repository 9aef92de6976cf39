package com.TorriTia.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrintUtilityTest {

    // the command-mode prefix of printText(msg, 0): SIZE_SMALL then ESC_ALIGN_LEFT
    private static final String SMALL_LEFT = "\u001b!\u0000\u001ba\u0000";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private PrintUtility commands(int width) {
        return new PrintUtility(1, out, "", "----", null, null, width);
    }

    private PrintUtility generic(int width, int brand) {
        return new PrintUtility(1, out, "", "----", null, null, width, true, brand);
    }

    private String printed() {
        String text = out.toString(StandardCharsets.ISO_8859_1);
        out.reset();
        return text;
    }

    @Test
    public void strPadPadsLeftRightOrBothToAWholeMultipleOfTheWidth() {
        PrintUtility print = commands(32);
        assertEquals("  abc", print.str_pad("abc", 5, " ", (byte) 1));
        assertEquals("abc  ", print.str_pad("abc", 5, " ", (byte) 2));
        assertEquals("  abc ", print.str_pad("abc", 6, " ", (byte) 3));
        assertEquals("abc..", print.str_pad("abc", 5, ".", (byte) 7));
        // longer text grows to the next multiple, accents are folded
        assertEquals("Cafe con leche  ", print.str_pad("Café con leche", 8, " ", (byte) 2));
    }

    @Test
    public void columnsInCommandModeWrapIntoRightAlignedCellsThatFillTheLine() {
        // each cell and the space before it take an equal share of the line
        PrintUtility print = commands(20);
        print.column("abcdefghijklmno", "123456789012345");
        assertEquals(SMALL_LEFT + " abcdefghi 123456789\n    jklmno    012345\n", printed());

        print = commands(27);
        print.column("Total", "IVA", "1,000.00");
        assertEquals(SMALL_LEFT + "    Total      IVA 1,000.00\n", printed());

        print = commands(24);
        print.column("aaaaaaaaa", "bb", "ccc", "dddddddddd");
        assertEquals(SMALL_LEFT + " aaaaa    bb   ccc ddddd\n  aaaa             ddddd\n", printed());

        print = commands(16);
        print.column(new ArrayList<>(Arrays.asList("DESC", "CANT", "PRECIO", "TOTAL")));
        assertEquals(SMALL_LEFT + " DES CAN PRE TOT\n   C   T CIO  AL\n", printed());
    }

    @Test
    public void aLongCellOnAShortRowGoesOnInTheNextRows() {
        commands(32).column("Hamburguesa de lomito", "1");
        assertEquals(SMALL_LEFT + " Hamburguesa de                1\n          lomito                \n", printed());
        commands(33).column("Hamburguesa de lomito", "1", "2");
        assertEquals(SMALL_LEFT + " Hamburgues          1          2\n a de lomit                      \n          o                      \n", printed());
        String rows = " Hamburg       1       2       3\n    uesa                        \n";
        commands(32).column("Hamburguesa", "1", "2", "3");
        assertEquals(SMALL_LEFT + rows, printed());
        commands(32).column(new ArrayList<>(Arrays.asList("Hamburguesa", "1", "2", "3")));
        assertEquals(SMALL_LEFT + rows, printed());
    }

    @Test
    public void columnsInGenericModePadEachTextToItsShareOfTheLine() {
        generic(20, 0).column("Total:", "100.00");
        assertEquals("Total:    100.00    \n", printed());
        // brand 1 gives the second column one more character
        generic(20, 1).column("Total:", "100.00");
        assertEquals("Total:    100.00     \n", printed());

        generic(21, 0).column("a", "b", "c");
        assertEquals("a      b      c      \n", printed());
        generic(20, 0).column("a", "b", "c", "d");
        assertEquals("a    b    c    d    \n", printed());
        // the list form right-aligns the whole block
        generic(12, 0).column(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals("     a     b\n", printed());
    }

    @Test
    public void newLineWrapsWordsAndKeepsTheSeparator() {
        PrintUtility print = commands(32);
        assertEquals(" aaa bbb\nccc", print.newLine("aaa bbb ccc", 10));
        assertEquals("----", print.newLine("----", 2));
    }

    @Test
    public void printCustomAlignsAndSizes() {
        // command mode: size and alignment commands, then the text wrapped at the size's width
        commands(20).printCustom("uno dos tres", (byte) 2, (byte) 1);
        assertEquals("\u001b!8\u001ba\u0001 uno dos\ntres\n", printed());

        // generic mode: 0 pads on the right, 1 on both sides, 2 on the left
        PrintUtility print = generic(8, 0);
        print.printCustom("ab", (byte) 0, (byte) 0);
        print.printCustom("ab", (byte) 3, (byte) 1);
        print.printCustom("ab", (byte) 0, (byte) 2);
        print.printCustom("ab", (byte) 0, (byte) 5);
        assertEquals("ab      \n   ab   \n      ab\n", printed());
    }

    @Test
    public void brand3PrintsEachSliceOfALineInAZplLabelBlock() {
        PrintUtility print = generic(4, 3);
        print.printCustom("abcdef", (byte) 0, (byte) 0);
        assertEquals(zpl("abcd") + zpl("ef  "), printed());

        print.column("a", "b");
        assertEquals(zpl("a b "), printed());

        // each row of a list that wraps gets its own block
        generic(12, 3).column(new ArrayList<>(Arrays.asList("abcdefg", "b")));
        assertEquals(zpl(" abcde     b") + zpl("    fg      "), printed());
    }

    private static String zpl(String text) {
        return "^XA^POI^PW700^MNN^LL30^LH0,0^FO2,0 ^ADN,9,5 ^FD" + text + "^FS^XZ\n";
    }
}
