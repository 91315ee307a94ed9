package com.lanvotix.butterfly.printer;

/**
 * ESC/POS commands written to the receipt printers.
 */
public class PrinterCommands {

    /**
     * ESC a 2: right-justify what follows.
     */
    public static final byte[] ESC_ALIGN_RIGHT = new byte[]{0x1B, 0x61, 0x02};
}
