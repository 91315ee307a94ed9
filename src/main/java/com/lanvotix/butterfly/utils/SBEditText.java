package com.lanvotix.butterfly.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The weight input of the weight dialogs, inflated from XML.
 */
public class SBEditText extends AppCompatEditText {

    public SBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
