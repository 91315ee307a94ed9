package com.lanvotix.butterfly;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.utils.DecimalDigitsInputFilter;
import com.lanvotix.butterfly.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The rules on a weight typed by hand: the weight dialogs' field limit and the text the dialogs
 * split into kilograms and grams.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void theWeightFieldTakesTwoDigitsBeforeThePointAndThreeAfter() {
        assertEquals("12.456", typed("123.4567"));
        assertEquals("99.999", typed("99.999"));
        assertEquals("1.23", typed("1.2.3"));
        assertEquals(".5", typed(".5"));
        assertEquals("5", typed("5"));

        // An insertion in the middle that would make three whole digits is refused too.
        EditText field = field();
        field.getText().append("12.5");
        field.getText().insert(0, "3");
        assertEquals("12.5", field.getText().toString());
        // Deleting stays possible.
        field.getText().delete(0, 1);
        assertEquals("2.5", field.getText().toString());
    }

    @Test
    public void aTypedWeightIsWrittenWithThreeDecimals() {
        // The dialogs take the part after the point as grams and expect three digits.
        assertEquals("12.500", Utils.formatString("12.5"));
        assertEquals("07.120", Utils.formatString("7.12"));
        assertEquals("07.123", Utils.formatString("7.12345"));
        assertEquals("00.500", Utils.formatString(".5"));
        assertEquals("99.999", Utils.formatString("99.999"));
    }

    private static EditText field() {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        field.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 3)});
        return field;
    }

    /** Types the text one key at a time, as the soft keyboard does. */
    private static String typed(String keys) {
        EditText field = field();
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
        return field.getText().toString();
    }
}
