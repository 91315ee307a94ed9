/*
 * Builds a summary table in a RecyclerView: a header row, one row per GsBag entry with its
 * category name, bag count and weight, and a footer with totals. getItemViewType maps position 0
 * to the header, size+1 to the footer and the rest to items, so list entries sit at position-1,
 * and getItemCount adds two to match. The footer totals come from the constructor rather than
 * being summed from the list. Each item row is tinted from its colour string and category name,
 * and a cytotoxic icon shows only for that category.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;

public class historyadaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    ArrayList<GsBag> gsBagArrayList;
    Activity context;
    /**
     * Total weight shown in the footer, fixed at construction.
     */
    double txt_weight;
    /**
     * Total bag count shown in the footer, fixed at construction.
     */
    int totalbags;
    /**
     * These ids only need to be distinct; header and footer are placed by position, not by the
     * order of these values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    public historyadaptor(Activity context,ArrayList<GsBag> gsBagArrayList,int totalbags,double txt_weight) {
        this.context = context;
        this.gsBagArrayList = gsBagArrayList;
        this.txt_weight = txt_weight;
        this.totalbags = totalbags;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout and holder class, and onBindViewHolder tells them apart by
        // instanceof.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.headeradaptor, parent, false);

            return new MyViewHolderheader(view);
        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to view holder

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer, parent, false);

            return new MyViewHolderfooter(view);

        } else if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coloradaptor, parent, false);

            return new MyViewHolder(view);
        }

        // getItemViewType returns only the three types above, so this line is not reached.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
        // Holders are matched by class: the header shows fixed labels, the footer shows the
        // constructor totals, and item rows read entry position-1 because the header takes
        // position 0.
        if (vholder instanceof historyadaptor.MyViewHolderheader) {

            ((historyadaptor.MyViewHolderheader) vholder).txtheader.setText("CATAGORY");
            ((historyadaptor.MyViewHolderheader) vholder).txtheader1.setText("BAGS");
            ((historyadaptor.MyViewHolderheader) vholder).txtheader2.setText("WEIGHT");



        }else if (vholder instanceof historyadaptor.MyViewHolderfooter) {


            ((historyadaptor.MyViewHolderfooter) vholder).txt_footer.setText("Total");
            ((MyViewHolderfooter) vholder).txt_footer1.setText(String.valueOf(totalbags));

            ((MyViewHolderfooter) vholder).txt_footer2.setText(Utils.formattedDouble(Double.valueOf(txt_weight)));

        } else if (vholder instanceof historyadaptor.MyViewHolder) {


            ((MyViewHolder) vholder).txt.setText(gsBagArrayList.get(position-1).getColorname());

            ((MyViewHolder) vholder).txt1.setText(String.valueOf(gsBagArrayList.get(position-1).getBagcount()));
            // Pads the whole-number part to two digits, so "5.25" becomes "05.25" and ".5" becomes
            // "00.5"; a value with no dot, or with two or more integer digits, is shown as
            // formatted.
            String weightcustom=String.valueOf(Utils.formattedDouble(gsBagArrayList.get(position-1).getWeight()));
            if(weightcustom.contains(".")){
                System.out.println("catagoryadaptor=========weightcustom"+weightcustom);
                // split takes a regex, so the dot is escaped; "12.5" gives {"12", "5"}, whose
                // first part is long enough to be left as is.
                String [] splitweight=weightcustom.split("\\.");
                if(splitweight[0].length()<2){
                    if(splitweight[0].length()==1){
                        weightcustom="0"+splitweight[0]+"."+splitweight[1];
                    }else  if(splitweight[0].length()==0){
                        weightcustom="00"+"."+splitweight[1];
                    }
                }
            }

            ((MyViewHolder) vholder).txt2.setText(weightcustom);
            ((MyViewHolder) vholder).rr.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position-1).getColor()));

            // Only the exact, case-sensitive name "Cytotoxic" shows the icon; every other name
            // hides it, which also resets recycled rows.
            if(gsBagArrayList.get(position-1).getColorname().equals("Cytotoxic")){
                ((MyViewHolder) vholder).imgcyte.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder) vholder).imgcyte.setVisibility(View.GONE);
            }

            // Yellow, Red and Blue get matching light resource tints on rr1 and rr2, while
            // Cytotoxic and Others share light grey. Any other name falls back to the entry's own
            // colour string, which Color.parseColor must accept (for example "#RRGGBB") or it
            // throws IllegalArgumentException.
            if(gsBagArrayList.get(position-1).getColorname().equals("Yellow")){

                ((MyViewHolder) vholder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
                ((MyViewHolder) vholder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
            }else if(gsBagArrayList.get(position-1).getColorname().equals("Red")){
                ((MyViewHolder) vholder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightred));
                ((MyViewHolder) vholder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightred));
            }else if(gsBagArrayList.get(position-1).getColorname().equals("Blue")) {
                ((MyViewHolder) vholder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightblue));
                ((MyViewHolder) vholder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightblue));
            }else if(gsBagArrayList.get(position-1).getColorname().equals("Cytotoxic")||gsBagArrayList.get(position-1).getColorname().equals("Others")) {
                ((MyViewHolder) vholder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightgrey));
                ((MyViewHolder) vholder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightgrey));
            }else{
                ((MyViewHolder) vholder).rr1.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position-1).getColor()));    ((MyViewHolder) vholder).rr2.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position-1).getColor()));
            }

        }
    }
    /**
     * Position 0 is the header even when the list is empty.
     */
    private boolean isPositionHeader (int position){
        return position == 0;
    }
    /**
     * The footer follows every entry: with 3 entries, the rows are header 0, items 1 to 3 and
     * footer 4.
     */
    private boolean isPositionFooter ( int position){
        return position == gsBagArrayList.size() + 1;
    }
    @Override
    public int getItemCount() {

        // Two extra rows for header and footer, so an empty list still shows both.
        return gsBagArrayList.size() + 2;
    }
    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with an empty list position 0 is the header and position
        // 1 the footer.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        if (isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }
    /**
     * Holder for category rows, looked up once and reused across binds; rr takes the entry's own
     * colour, while rr1 and rr2 take the lighter tint.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt,txt1,txt2;
        RelativeLayout rr,rr1,rr2;
        ImageView imgcyte;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt=itemView.findViewById(R.id.txt);
            txt1=itemView.findViewById(R.id.txt1);
            txt2=itemView.findViewById(R.id.txt2);
            rr=itemView.findViewById(R.id.rr);
            rr1=itemView.findViewById(R.id.rr1);
            rr2=itemView.findViewById(R.id.rr2);
            imgcyte=itemView.findViewById(R.id.imgcyte);

        }
    }
    /**
     * Holder for the column-title row, used only at position 0.
     */
    public class MyViewHolderheader extends RecyclerView.ViewHolder {
        TextView txtheader,txtheader1,txtheader2;

        public MyViewHolderheader(View itemView) {
            super(itemView);
            txtheader = (TextView) itemView.findViewById(R.id.txtheader);
            txtheader1= (TextView) itemView.findViewById(R.id.txtheader1);
            txtheader2= (TextView) itemView.findViewById(R.id.txtheader2);

        }
    }
    /**
     * Holder for the totals row, used only at the last position.
     */
    public class MyViewHolderfooter extends RecyclerView.ViewHolder {
        TextView txt_footer,txt_footer1,txt_footer2;

        public MyViewHolderfooter(View itemView) {
            super(itemView);
            txt_footer = (TextView) itemView.findViewById(R.id.txt_footer);
            txt_footer1 = (TextView) itemView.findViewById(R.id.txt_footer1);
            txt_footer2 = (TextView) itemView.findViewById(R.id.txt_footer2);

        }
    }

}
