/*
 * Shows a checkable list of Enrole records between a header with a select-all checkbox and a
 * footer with overall bag and weight strings from the caller. Each row's checked state lives in
 * the Enrole objects rather than the views, so binding re-reads isIschecked and every change calls
 * notifyDataSetChanged to redraw. The header and rows share the checkforclear string held in
 * MyApplication: a row toggle sets it to "false", and the next header bind unchecks select-all and
 * sets it back to "true". Tapping a row's detail icon opens EndoreChilddetail with that record and
 * EndorseActivity.clientid.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.EndoreChilddetail;
import com.lanvotix.butterfly.EndorseActivity;
import com.lanvotix.butterfly.MyApplication;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.model.Enrole;

import java.util.ArrayList;

public class EndorsestatusAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HEADER = 0; // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * The empty list is replaced by the constructor's argument.
     */
    ArrayList<Enrole> enroles = new ArrayList<>();
    Activity context;
    double txt_weight;
    int totalbags;
    String oversllweight, oversllbsg;
    boolean isAnySelected = false;
    /**
     * Application object that holds the checkforclear flag shared between the header and rows.
     */
    private MyApplication global;


    /**
     * The bag total comes before the weight total in the parameters; both are shown in the footer
     * as given.
     */
    public EndorsestatusAdaptor(Activity context, ArrayList<Enrole> enroles, String oversllbsg, String oversllweight) {

        this.context = context;
        this.enroles = enroles;
        this.oversllweight = oversllweight;
        this.oversllbsg = oversllbsg;


        // The cast requires the app's Application class to be MyApplication, or it throws
        // ClassCastException.
        global = (MyApplication) context.getApplication();


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The header, row and footer each use their own layout and holder class.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.endoreheaderadaptor, viewGroup, false);
            MyViewHolderheader myViewHolder = new MyViewHolderheader(view);
            return myViewHolder;

        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.endorestatusadaptor, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footertotal_layout, viewGroup, false);
            MyViewHolderfooter myViewHolder = new MyViewHolderfooter(view);
            return myViewHolder;

        }

        return null;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is detached first so the setChecked(false) below does not fire it and
        // uncheck every record.
        if (holder instanceof MyViewHolderheader) {


            ((MyViewHolderheader) holder).headercheckbox.setOnCheckedChangeListener(null);

            // "false" means a row was toggled since the last header bind, so the select-all box is
            // shown unchecked and the flag is reset; later binds then leave the box as the user
            // set it. A null flag would throw NullPointerException here.
            if (global.getCheckforclear().equals("false")) {
                ((MyViewHolderheader) holder).headercheckbox.setChecked(false);
                global.setCheckforclear("true");
            }

            ((MyViewHolderheader) holder).headercheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Select-all writes the state into every record, and the rows then redraw from
                    // those records.
                    if (isChecked) {

                        for (int i = 0; i < enroles.size(); i++) {

                            enroles.get(i).setIschecked(true);
                            notifyDataSetChanged();

                        }


                    } else {


                        for (int i = 0; i < enroles.size(); i++) {

                            enroles.get(i).setIschecked(false);
                            notifyDataSetChanged();

                        }

                    }
                }
            });

        } else if (holder instanceof MyViewHolderfooter) {

            ((MyViewHolderfooter) holder).txttbag.setText(oversllbsg);
            ((MyViewHolderfooter) holder).txttweight.setText(oversllweight);


        } else if (holder instanceof MyViewHolder) {


            ((MyViewHolder) holder).checkbox_child.setOnCheckedChangeListener(null);
            ((MyViewHolder) holder).txtheader.setText(enroles.get(position - 1).getStoreDate());
            ((MyViewHolder) holder).txtheader1.setText(enroles.get(position - 1).getStoreTime());
            ((MyViewHolder) holder).txtheader2.setText(enroles.get(position - 1).getTotalBag());
            ((MyViewHolder) holder).txtheader3.setText(enroles.get(position - 1).getTotalWeight());
            ((MyViewHolder) holder).txtheader3.setText(enroles.get(position - 1).getTotalWeight());

            ((MyViewHolder) holder).checkbox_child.setChecked(enroles.get(position - 1).isIschecked());

            ((MyViewHolder) holder).imgdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped record goes in as a Serializable extra, so Enrole must be
                    // Serializable; position is the final value captured at bind time, offset by
                    // one for the header.
                    Intent intent = new Intent(context, EndoreChilddetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("enroles", enroles.get(position - 1));
                    intent.putExtras(bundle);
                    intent.putExtra("clientid", EndorseActivity.clientid);
                    context.startActivity(intent);


                }


            });

            ((MyViewHolder) holder).checkbox_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    // Before this listener is attached, the row's listener is cleared and the box
                    // is set from the record, so rebinding a row does not fire it. Either way the
                    // record is updated, the header is marked for clearing and the list redraws.
                    if (isChecked) {

                        enroles.get(position - 1).setIschecked(true);

                        global.setCheckforclear("false");
                        notifyDataSetChanged();


                    } else {

                        enroles.get(position - 1).setIschecked(false);
                        global.setCheckforclear("false");
                        notifyDataSetChanged();

                    }
                }
            });
        }


    }


    /**
     * The header always takes position 0.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    @Override
    public int getItemCount() {
        // An empty list yields one row, the header alone, so no footer is requested; otherwise the
        // count adds the header and footer.
        if (enroles.size() > 0) {
            return enroles.size() + 2;
        } else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        else if (isPositionFooter(position)) {
            return TYPE_FOOTER;

        }
        return TYPE_ITEM;
    }


    /**
     * With two records, positions 1 and 2 are rows and 3 is the footer.
     */
    private boolean isPositionFooter(int position) {
        return position == enroles.size() + 1;
    }


    /**
     * Holds the footer's total weight and total bag fields.
     */
    public class MyViewHolderfooter extends RecyclerView.ViewHolder {
        TextView txttweight, txttbag;


        public MyViewHolderfooter(View itemView) {
            super(itemView);
            txttweight = itemView.findViewById(R.id.txttweight);
            txttbag = itemView.findViewById(R.id.txttbag);


        }


    }

    /**
     * Holds the select-all checkbox.
     */
    public class MyViewHolderheader extends RecyclerView.ViewHolder {
        CheckBox headercheckbox;


        public MyViewHolderheader(View itemView) {
            super(itemView);
            headercheckbox = itemView.findViewById(R.id.headercheckbox);


        }


    }

    /**
     * Holds a record's date, time, bag and weight texts, its detail icon and its checkbox.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtheader, txtheader1, txtheader2, txtheader3;
        ImageView imgdetail;
        CheckBox checkbox_child;


        public MyViewHolder(View itemView) {
            super(itemView);
            txtheader = itemView.findViewById(R.id.txtheader);
            txtheader1 = itemView.findViewById(R.id.txtheader1);
            txtheader2 = itemView.findViewById(R.id.txtheader2);
            txtheader3 = itemView.findViewById(R.id.txtheader3);
            imgdetail = itemView.findViewById(R.id.imgdetail);
            checkbox_child = itemView.findViewById(R.id.checkbox_child);


        }


    }
}
