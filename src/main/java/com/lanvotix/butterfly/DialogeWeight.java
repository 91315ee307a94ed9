/*
 * Shows a dialog asking for a weight. The confirm action is refused with a snackbar while the
 * field is empty. Any non-empty confirm, and the No button, close the dialog. The Done key only
 * shows the same empty-field warning; it does not confirm or close.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

public class DialogeWeight extends Dialog implements View.OnClickListener {
    public Activity c;
    public Dialog d;
    public TextView txt_confirm, txt_no;
    @BindView(R.id.editweight)
    EditText editweight;

    public DialogeWeight(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView so that the window is created without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_check_dialoge);

        txt_confirm = findViewById(R.id.txt_confirm);
        // Binding needs the content view already set, because the binder searches the window's
        // decor view for editweight.
        ButterKnife.bind(this);
        txt_no = findViewById(R.id.txt_no);

        txt_confirm.setOnClickListener(this);
        txt_no.setOnClickListener(this);
        editweight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Only the empty case is handled here; a filled field does nothing on Done,
                    // and returning false keeps the default keyboard behaviour.
                    if (TextUtils.isEmpty(editweight.getText().toString())) {
                        String email = editweight.getText().toString();
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), "Enter Weight.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_confirm:
                // Returning early keeps the dialog open so the user can enter a weight; the
                // dismiss after the switch runs only when the field has text.
                if (TextUtils.isEmpty(editweight.getText().toString())) {
                    String email = editweight.getText().toString();
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Enter Weight.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return;
                }
                break;
            case R.id.txt_no:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }
}
