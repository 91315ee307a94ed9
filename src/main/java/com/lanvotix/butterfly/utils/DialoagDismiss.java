package com.lanvotix.butterfly.utils;

/**
 * Told when a warning dialog from Utils.showWarningDialog closes.
 */
public interface DialoagDismiss {
    void isDismiss(boolean b);
}
