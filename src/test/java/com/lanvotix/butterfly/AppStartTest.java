/*
 * Walks the launched login screen's view tree into plain text, draws the same decor view into a
 * bitmap written as PNG, and then asserts that the version label and the three login controls are
 * present.
 */
package com.lanvotix.butterfly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: launches the launcher activity, prints what its screen shows and saves a
 * picture of it as target/screenshots/login.png. The README's start command runs this alone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        LoginActivity activity = launch(LoginActivity.class);
        View decor = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(decor, screen);
        System.out.println("LoginActivity shows:\n" + screen);

        // The decor view is already laid out by launch, so its size is real; at w360dp and xhdpi
        // (2x) the width is 720 px.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // White first, so any area the views leave transparent is white in the PNG.
        bmp.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots/login.png");
        // Creates the folder relative to the working directory when it is absent.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());

        assertEquals(BaseActivity.AppVersion, ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        // Guards against an empty version, which would let the check above pass on an empty label.
        assertTrue(BaseActivity.AppVersion.length() > 0);
        // isShown holds only when the view and every ancestor are visible.
        assertTrue(activity.findViewById(R.id.edit_username).isShown());
        assertTrue(activity.findViewById(R.id.edit_password).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText comes before TextView because it is a TextView subclass; fields show their
        // hint, not their text.
        if (view instanceof EditText) {
            out.append("[field: ").append(((EditText) view).getHint()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, so lines follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
