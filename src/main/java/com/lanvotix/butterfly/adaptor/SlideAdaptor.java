/*
 * Lists scanned barcodes in a RecyclerView, one slideadaptor row per Gsbarcodes entry, showing its
 * barcode, subcenter, formatted weight and a colour marker picked by its colour code. Two flags
 * fixed at construction shape every row: issos hides the weight text, and islastscan offers a
 * delete icon on the first row, whose click calls back into the hosting NormalWasteActivity with
 * that position. The first row also shows a header block. Holders are recycled, so each bind sets
 * every visibility it touches both ways.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.NormalWasteActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.model.Gsbarcodes;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;

public class SlideAdaptor extends RecyclerView.Adapter<SlideAdaptor.MyViewHolder> {

    /**
     * Read on every bind and count, so after the caller changes this list the adapter must be
     * notified before rows reflect it.
     */
    ArrayList<Gsbarcodes> listbarcode;
    Activity context;
    /**
     * When true, the weight text is hidden on every row.
     */
    boolean issos;
    /**
     * When true, only row 0 shows the delete icon.
     */
    boolean islastscan;

    public SlideAdaptor(Activity context, ArrayList<Gsbarcodes> listbarcode, boolean issos, boolean islastscan) {
        this.context = context;
        this.listbarcode = listbarcode;
        this.issos = issos;
        this.islastscan = islastscan;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slideadaptor, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewholder, final int position) {



        // Both branches set visibility because a recycled holder keeps whatever the previous bind
        // left.
        if(position==0&&islastscan==true){
            viewholder.img_delete.setVisibility(View.VISIBLE);
        }else{
            viewholder.img_delete.setVisibility(View.GONE);

        }
        // The listener captures the position seen at bind time, and the cast throws
        // ClassCastException if the context is not a NormalWasteActivity.
        viewholder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((NormalWasteActivity)context).updateDeletedpos(position);

            }
        });

        if(issos==false){
            viewholder.weight_txt.setVisibility(View.VISIBLE);
        }else{
            viewholder.weight_txt.setVisibility(View.GONE);
        }

        // Only the first row shows ll_header, so the header scrolls with the list instead of being
        // a separate view type.
        if(position==0){
            viewholder.ll_header.setVisibility(View.VISIBLE);

        }else{
            viewholder.ll_header.setVisibility(View.GONE);

        }

        viewholder.ll_main.setVisibility(View.VISIBLE);

        viewholder.txt_barcode.setText(listbarcode.get(position).getBarcode());
        viewholder.subcenter_txt.setText(listbarcode.get(position).getSubcenter());

        // The weight is shown through Utils.formattedDouble, the same helper historyadaptor uses
        // for its weights.
        viewholder.weight_txt.setText(Utils.formattedDouble(Double.valueOf(listbarcode.get(position).getWeight())));


        // A String switch compares with equals, so a null colour code throws NullPointerException,
        // and a code outside "0" to "5" matches no case and leaves the marker views as the
        // recycled holder had them.
        switch (listbarcode.get(position).getColorcode()) {
            // Codes "0" to "2" show rr_box filled with a solid colour; codes "3" to "5" hide it
            // and show one of three image markers instead, so exactly one of the four marker views
            // is visible.
            case "0":
                viewholder.rr_box.setVisibility(View.VISIBLE);
                viewholder.lay_white.setVisibility(View.GONE);
                viewholder.lay_cyto.setVisibility(View.GONE);
                viewholder.lay_other.setVisibility(View.GONE);
                viewholder.rr_box.setBackgroundColor(Color.parseColor("#FFEB3B"));


                break;
            case "1":
                viewholder.rr_box.setVisibility(View.VISIBLE);
                viewholder.lay_white.setVisibility(View.GONE);
                viewholder.lay_cyto.setVisibility(View.GONE);
                viewholder.lay_other.setVisibility(View.GONE);
                viewholder.rr_box.setBackgroundColor(Color.parseColor("#F44336"));


                break;
            case "2":
                viewholder. rr_box.setVisibility(View.VISIBLE);
                viewholder.lay_white.setVisibility(View.GONE);
                viewholder.lay_cyto.setVisibility(View.GONE);
                viewholder.lay_other.setVisibility(View.GONE);
                viewholder.rr_box.setBackgroundColor(Color.parseColor("#2196F3"));


                break;
            case "3":
                viewholder.rr_box.setVisibility(View.GONE);
                viewholder.lay_white.setVisibility(View.VISIBLE);
                viewholder.lay_cyto.setVisibility(View.GONE);
                viewholder.lay_other.setVisibility(View.GONE);

                break;
            case "4":
                viewholder.rr_box.setVisibility(View.GONE);
                viewholder.lay_white.setVisibility(View.GONE);
                viewholder.lay_cyto.setVisibility(View.VISIBLE);
                viewholder.lay_other.setVisibility(View.GONE);

                break;
            case "5":
                viewholder.rr_box.setVisibility(View.GONE);
                viewholder.lay_white.setVisibility(View.GONE);
                viewholder.lay_cyto.setVisibility(View.GONE);
                viewholder.lay_other.setVisibility(View.VISIBLE);

                break;
        }

    }


    @Override
    public int getItemCount() {
        return listbarcode.size();
    }

    /**
     * Every field the bind reads is assigned by findViewById in the constructor, including
     * subcenter_txt and ll_header, which carry no annotation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_other)
        TextView weight_txt;
        TextView subcenter_txt;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rr_box)
        RelativeLayout rr_box;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.txt_barcode)
        TextView txt_barcode;
        @BindView(R.id.weight_txt)
        ImageView lay_white;
        @BindView(R.id.lay_white)
        ImageView lay_cyto;
        @BindView(R.id.lay_cyto)
        ImageView lay_other;

        LinearLayout ll_header;
        @BindView(R.id.img_delete)
        ImageView img_delete;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(context);
            // These lookups give each field the view whose id matches its name and run after
            // ButterKnife.bind, so their values are the ones the bind uses.
            weight_txt=itemView.findViewById(R.id.weight_txt);
            rr_box=itemView.findViewById(R.id.rr_box);
            ll_main=itemView.findViewById(R.id.ll_main);
            txt_barcode=itemView.findViewById(R.id.txt_barcode);
            subcenter_txt=itemView.findViewById(R.id.subcenter_txt);
            ll_header=itemView.findViewById(R.id.ll_header);
            lay_white=itemView.findViewById(R.id.lay_white);
            lay_cyto=itemView.findViewById(R.id.lay_cyto);
            lay_other=itemView.findViewById(R.id.lay_other);
            img_delete=itemView.findViewById(R.id.img_delete);


        }
    }
}
