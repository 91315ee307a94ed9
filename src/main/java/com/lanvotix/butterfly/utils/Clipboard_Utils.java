/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing the current
 * primary clip; the context only supplies the clipboard service.
 */
package com.lanvotix.butterfly.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helper.
 */
public class Clipboard_Utils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
