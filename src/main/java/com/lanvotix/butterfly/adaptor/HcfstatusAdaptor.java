/*
 * Lists HCF route stops under a single header with no footer, where the item at position p is list
 * index p-1. Each row shows a stop's position number, client ID and name, plus a marker when
 * isStatus is true. Tapping a row builds the remaining-stop list, stores it through
 * RoutestatusActivity's session manager and sets the global route and subcentre IDs. Tapping the
 * direction icon opens Google Maps at the stop's coordinates when the activity has a nonzero
 * latitude and a network is available. Both handlers cast the context to RoutestatusActivity, so
 * the adapter needs that activity.
 */
package com.lanvotix.butterfly.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.RoutestatusActivity;
import com.lanvotix.butterfly.model.GS_Hcfsataus;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HcfstatusAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private static final int TYPE_HEADER = 0; // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    Activity context;
    double txt_weight;
    ArrayList<GS_Hcfsataus> gsBagArrayList;
    String scheduletype;
    int sorttype;

    /**
     * Keeps the given list reference rather than a copy.
     */
    public HcfstatusAdaptor(Activity context, ArrayList<GS_Hcfsataus> gsBagArrayList,String scheduletype,int sorttype) {
        this.context=context;
        this.gsBagArrayList=gsBagArrayList;
        this.scheduletype=scheduletype;
        this.sorttype=sorttype;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only two row kinds exist here: the header at position 0 and stop rows after it.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hcfheaderadaptor, viewGroup, false);
            MyViewHolderheader myViewHolder = new MyViewHolderheader(view);
            return myViewHolder;

        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hcfstatusadaptor, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        return null;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // The header shows "HCF" in its third label and makes the location column visible.
        if (holder instanceof MyViewHolderheader)

        {

            ((MyViewHolderheader) holder).txtheader2.setText("HCF");
            ((MyViewHolderheader) holder).rrloc.setVisibility(View.VISIBLE);
        } else if (holder instanceof MyViewHolder)

        {

            ((MyViewHolder) holder).rr4.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).img_direction.setVisibility(View.VISIBLE);

            ((MyViewHolder) holder).txt1.setText(gsBagArrayList.get(position - 1).getClientID());
            ((MyViewHolder) holder).txt.setText(""+gsBagArrayList.get(position - 1).getPos());



            ((MyViewHolder)holder).txt_hcfname.setText(gsBagArrayList.get(position - 1).getName());




            // The marker is set in both branches because holders are recycled, so a reused row
            // never keeps another stop's marker.
            if (gsBagArrayList.get(position - 1).isStatus()) {

                ((MyViewHolder) holder).img.setVisibility(View.VISIBLE);

            } else
                {
                ((MyViewHolder) holder).img.setVisibility(View.GONE);

            }


            ((MyViewHolder) holder).llheader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Sorting a copy keeps the adapter's own list, and its row order, unchanged.
                    List<GS_Hcfsataus> newrankinglist= new ArrayList<>();

                    newrankinglist.addAll(gsBagArrayList);

                    Collections.sort(newrankinglist, new Comparator<GS_Hcfsataus>() {
                        @Override
                        public int compare(GS_Hcfsataus o1, GS_Hcfsataus o2) {

                            // The comparator orders stops by ascending getPos.
                            return (o1.getPos()-o2.getPos());
                        }
                    });

                    // keep the selected HCF and those after it, minus the completed ones
                    int newposition= newrankinglist.indexOf(gsBagArrayList.get(position - 1));
                    // The copy holds the same objects as the adapter's list, so the tapped stop is
                    // found. If stops sit at pos 1 to 5 and pos 3 is tapped, newposition is 2 and
                    // clearing indices 0 to 1 leaves 3, 4 and 5.
                    newrankinglist.subList(0,newposition).clear();


                    for(int i=0;i<newrankinglist.size();i++)

                    {

                        // The tapped stop itself is also removed here if it is already done.
                        if(newrankinglist.get(i).isStatus())

                        {
                            newrankinglist.remove(i);
                            // After a removal the next stop shifts into slot i, so i steps back to
                            // avoid skipping it; with [done, done, open], both done entries are
                            // removed in turn.
                            i--;


                        }

                    }


                    ((RoutestatusActivity)context).getsessionManager().setNextHcflist(newrankinglist);

                    // These static values share the chosen stop's client ID and subcentre code
                    // with other code through Constants.
                    Constants.ROUTEHCFID= gsBagArrayList.get(position - 1).getClientID();
                    Constants.SUBCENTERID=gsBagArrayList.get(position - 1).getSubcentercode();

                }
            });




            ((MyViewHolder) holder).img_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The coordinates are parsed before the placeholder check, so the string must
                    // be "lat,lng" with two numeric parts, or parseDouble or the array index
                    // throws.
                    String CurrentString = gsBagArrayList.get(position-1). getCoordinates();

                    String[] separated = CurrentString.split(",");

                    Double lat=Double.parseDouble(separated[0]);

                    Double lang=Double.parseDouble(separated[1]);



                    // The placeholder test is an exact string match, so "0.0,0.0" would not be
                    // caught and would go on to open the map.
                    if (CurrentString.equals("00.00,00.00"))
                    {
                        ((RoutestatusActivity)context).showSnackBarRed("No map found !");


                    }

                    else

                    {

                        // With a latitude of zero nothing opens and no message is shown.
                        if(((RoutestatusActivity)context).getlat()!=0) {


                            if (NetworkUtils.isNetworkAvailable(context)) {


                                // The maps query uses "loc:lat,lng" with the stop's name from
                                // hcf_dao appended in parentheses as the pin label.
                                String strUri = "http://maps.google.com/maps?q=loc:" + lat + "," + lang + " (" + ((RoutestatusActivity)context).getDb().hcf_dao().getname(gsBagArrayList.get(position - 1).getClientID()) + ")";
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                                // Naming the Maps activity explicitly makes startActivity throw
                                // ActivityNotFoundException when that app is not installed.
                                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                                context.startActivity(intent);


                            } else {

                                ((RoutestatusActivity)context).showSnackBarRed("No network");
                            }




                        }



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

         // One extra row is for the header, so an empty list shows only the header.
         return gsBagArrayList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }


    /**
     * rrloc is the location column that the header binding makes visible.
     */
    public class MyViewHolderheader extends RecyclerView.ViewHolder {
        TextView txtheader, txtheader1, txtheader2;
        RelativeLayout rrloc;


        public MyViewHolderheader(View itemView) {
            super(itemView);
            txtheader = (TextView) itemView.findViewById(R.id.txtheader);
            txtheader1 =  itemView.findViewById(R.id.txtheader1);
            txtheader2 =  itemView.findViewById(R.id.txtheader2);
            rrloc=itemView.findViewById(R.id.rrloc);
        }


    }

    /**
     * llheader takes the row tap and img_direction the map tap; img is the completed marker.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt, txt1, txt2,txt_hcfname;
        ImageView img,img_direction;
        RelativeLayout rr,rr4, rr1, rr2;
        LinearLayout llheader;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
            txt_hcfname=itemView.findViewById(R.id.txt_hcfname);
            txt1 = itemView.findViewById(R.id.txt1);
            img_direction=itemView.findViewById(R.id.img_direction);
            txt2 = itemView.findViewById(R.id.txt2);
            rr = (RelativeLayout) itemView.findViewById(R.id.rr);
            rr1 = (RelativeLayout) itemView.findViewById(R.id.rr1);
            rr2 = (RelativeLayout) itemView.findViewById(R.id.rr2);
            rr4 = (RelativeLayout) itemView.findViewById(R.id.rr4);
            img=itemView.findViewById(R.id.img);
            llheader=itemView.findViewById(R.id.llheader);

        }


    }
}
