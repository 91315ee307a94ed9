package com.lanvotix.butterfly.utils;

import android.text.Editable;

/**
 * An android.text.TextWatcher whose before/on callbacks do nothing, so a subclass overrides only
 * what it needs; afterTextChanged is left to the subclass.
 */
public abstract class TextWatcher implements android.text.TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
