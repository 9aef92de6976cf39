package com.TorriTia.print;

/**
 * ESC/POS byte sequences sent by PrintUtility and PrintUtilityGeneric.
 */
public class PrinterCommands {

    // ESC @: clears the print buffer and resets the printer's modes
    public static final byte[] INIT = {0x1B, 0x40};
    // LF: prints the buffer and feeds one line
    public static final byte[] FEED_LINE = {0x0A};

    // ESC ! n: character size and emphasis. PrintUtility.printCustom wraps SIZE_SMALL and
    // SIZE_MEDIUM text at the full width, SIZE_LARGE (double width) at 35 % and
    // SIZE_EXTRA_LARGE (double height) at 70 % of it.
    public static final byte[] SIZE_SMALL = {0x1B, 0x21, 0x00};
    public static final byte[] SIZE_MEDIUM = {0x1B, 0x21, 0x08};
    public static final byte[] SIZE_LARGE = {0x1B, 0x21, 0x38};
    public static final byte[] SIZE_EXTRA_LARGE = {0x1B, 0x21, 0x18};

    // ESC a n: justification
    public static final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};

    // ESC D n1 n2 NUL: horizontal tab positions at columns 20 and 28
    public static final byte[] ESC_HORIZONTAL_CENTERS = {0x1B, 0x44, 20, 28, 0x00};

    // GS V 66 n: feeds the paper to the cutter and cuts
    public static final byte[] FEED_PAPER_AND_CUT = {0x1D, 0x56, 66, 0x00};
}
