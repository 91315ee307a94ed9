/*
 * Feeds a RecyclerView a bag-category table with a fixed header row, one row per GsBag and a
 * footer of totals. Position 0 is the header, so the item at position p reads list index p-1, and
 * the footer sits at size()+1. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it by checking the holder's class. The footer totals
 * are not summed from the list; they are the values the constructor received.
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

public class CatagoryAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private static final int TYPE_HEADER = 0; // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    /**
     * All three type values must stay distinct, because getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    private static final int TYPE_FOOTER = 2;
    Activity context;
    /**
     * Total weight shown in the footer, formatted through Utils.formattedDouble.
     */
    double txt_weight;
    /**
     * Total bag count shown in the footer as given, not counted from the list.
     */
    int totalbags;
    ArrayList<GsBag> gsBagArrayList;



    /**
     * Keeps the given list reference, so the rows reflect the caller's list as it stands at each
     * bind.
     */
    public CatagoryAdaptor(Activity context, ArrayList<GsBag> gsBagArrayList, int totalbags,double txt_weight) {
        this.context=context;
        this.gsBagArrayList=gsBagArrayList;
        this.txt_weight=txt_weight;
        this.totalbags= totalbags;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, which only returns these three values, so each
        // branch maps one row kind to its layout and holder class.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.headeradaptor, viewGroup, false);
            MyViewHolderheader myViewHolder = new MyViewHolderheader(view);
            return myViewHolder;

        }

        else if (viewType == TYPE_FOOTER)
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer, viewGroup, false);
            MyViewHolderfooter myViewHolder = new MyViewHolderfooter(view);
            return myViewHolder;

        }
        else if (viewType == TYPE_ITEM)
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coloradaptor, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }
        return null;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Binding dispatches on holder class rather than viewType, which works because each view
        // type creates its own holder class.
        if (holder instanceof MyViewHolderheader) {

            ((MyViewHolderheader) holder).txtheader.setText("CATEGORY");
            ((MyViewHolderheader) holder).txtheader1.setText("BAGS");
            ((MyViewHolderheader) holder).txtheader2.setText("WEIGHT");


        }

        else if (holder instanceof MyViewHolderfooter)
        {
            ((MyViewHolderfooter) holder).txt_footer.setText("Total");
            ((MyViewHolderfooter) holder).txt_footer1.setText(String.valueOf(totalbags));
            ((MyViewHolderfooter) holder).txt_footer2.setText(Utils.formattedDouble(txt_weight));
        }

        else if (holder instanceof MyViewHolder)

        {

            ((MyViewHolder) holder).txt.setText(gsBagArrayList.get(position - 1).getColorname());
            ((MyViewHolder) holder).txt1.setText(String.valueOf(gsBagArrayList.get(position - 1).getBagcount()));


            // Item rows are offset by the header, so position 1 binds index 0 and position 3 binds
            // index 2.
            String weightcustom=String.valueOf(Utils.formattedDouble(gsBagArrayList.get(position-1).getWeight()));

            // pad the integer part to two digits
            if(weightcustom.contains("."))

            {
                System.out.println("catagoryadaptor=========weightcustom"+weightcustom);

               // String.split takes a regex, so the dot is escaped; "5.25" splits into "5" and
               // "25".
               String[] splitweight = weightcustom.split("\\.");

               // Only integer parts shorter than two digits are padded; "12.5" is left as it is.
               if(splitweight[0].length()<2)

               {


                   // One digit gets a single leading zero, so "5.25" becomes "05.25".
                   if(splitweight[0].length()==1)

                   {
                       weightcustom="0"+splitweight[0]+"."+splitweight[1];



                   }

                   else        if(splitweight[0].length()==0)

                   {
                       // An empty integer part, as in ".50", becomes "00.50".
                       weightcustom="00"+"."+splitweight[1];



                   }




               }





            }

            ((MyViewHolder) holder).txt2.setText(weightcustom);





            ((MyViewHolder) holder).rr.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position - 1).getColor()));

            // The icon is set in both branches because holders are recycled, and otherwise a
            // Cytotoxic row's icon could stay on a reused row. Name matching is exact and
            // case-sensitive.
            if (gsBagArrayList.get(position - 1).getColorname().equals("Cytotoxic")) {
                ((MyViewHolder) holder).imgcyte.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).imgcyte.setVisibility(View.GONE);
            }






            // Named categories get a light tint from color resources, with Cytotoxic and Others
            // sharing grey; any other name tints rr1 and rr2 with the item's own colour string,
            // and Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (gsBagArrayList.get(position - 1).getColorname().equals("Yellow"))

            {

                ((MyViewHolder) holder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
                ((MyViewHolder) holder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));


            } else if (gsBagArrayList.get(position - 1).getColorname().equals("Red")) {

                ((MyViewHolder) holder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightred));
                ((MyViewHolder) holder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightred));

            } else if (gsBagArrayList.get(position - 1).getColorname().equals("Blue")) {

                ((MyViewHolder) holder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightblue));
                ((MyViewHolder) holder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightblue));


            } else if (gsBagArrayList.get(position - 1).getColorname().equals("Cytotoxic") || gsBagArrayList.get(position - 1).getColorname().equals("Others")) {

                ((MyViewHolder) holder).rr1.setBackgroundColor(context.getResources().getColor(R.color.lightgrey));
                ((MyViewHolder) holder).rr2.setBackgroundColor(context.getResources().getColor(R.color.lightgrey));

            } else {


                ((MyViewHolder) holder).rr1.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position - 1).getColor()));
                ((MyViewHolder) holder).rr2.setBackgroundColor(Color.parseColor(gsBagArrayList.get(position - 1).getColor()));

            }

        }


    }

    /**
     * The header always takes position 0.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position)
    {
        // With three bags, positions are 0 for the header, 1 to 3 for the items and 4 for the
        // footer.
        return position == gsBagArrayList.size()+1;
    }


    @Override
    public int getItemCount() {



        // Two extra rows are for the header and footer, so an empty list still shows a header at 0
        // and a footer at 1.
        return gsBagArrayList.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first; with an empty list, position 1 is the footer and no item row
        // is requested.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        else if (isPositionFooter(position)) {
            return TYPE_FOOTER;

        }
        return TYPE_ITEM;
    }


    /**
     * Holds the three header labels that onBindViewHolder fills with fixed titles.
     */
    public class MyViewHolderheader extends RecyclerView.ViewHolder {
        TextView txtheader, txtheader1, txtheader2;


        public MyViewHolderheader(View itemView) {
            super(itemView);
            txtheader = (TextView) itemView.findViewById(R.id.txtheader);
            txtheader1 = (TextView) itemView.findViewById(R.id.txtheader1);
            txtheader2 = (TextView) itemView.findViewById(R.id.txtheader2);
        }


    }

    /**
     * Holds the footer's label, bag total and weight total fields.
     */
    public class MyViewHolderfooter extends RecyclerView.ViewHolder {
        TextView  txt_footer,txt_footer1,txt_footer2;



        public MyViewHolderfooter(View itemView) {
            super(itemView);
            txt_footer = (TextView) itemView.findViewById(R.id.txt_footer);
            txt_footer1 = (TextView) itemView.findViewById(R.id.txt_footer1);
            txt_footer2 = (TextView) itemView.findViewById(R.id.txt_footer2);

        }


    }

    /**
     * rr takes the item's own colour, while rr1 and rr2 take the lighter tint chosen during
     * binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt, txt1, txt2;
        RelativeLayout rr, rr1, rr2;
        ImageView imgcyte;




        public MyViewHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
            txt1 = (TextView) itemView.findViewById(R.id.txt1);
            txt2 = (TextView) itemView.findViewById(R.id.txt2);
            rr = (RelativeLayout) itemView.findViewById(R.id.rr);
            rr1 = (RelativeLayout) itemView.findViewById(R.id.rr1);
            rr2 = (RelativeLayout) itemView.findViewById(R.id.rr2);
            imgcyte=(ImageView)itemView.findViewById(R.id.imgcyte);

        }


    } }
