/*
 * Shows the bag totals for an endorsement record passed in the launching intent. Each record's
 * per-colour bag counts and weights are parsed into lists, added up across the list, and given to
 * a CatagoryAdaptor together with overall bag and weight totals. The header shows the client name
 * found by the "clientid" extra, plus the stored date and time; a value is hidden if it differs
 * across records. The colour weight totals are also formatted into TempBag rows whose keys "0" to
 * "5" match the GsBag entries. Clientid must be read before setheaderdata runs, because the name
 * lookup uses it.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.CatagoryAdaptor;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.model.Enrole;
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EndoreChilddetail extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_hcfname)
    TextView txt_hcfname;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.recycle_slide)
    RecyclerView recycle_slide;
    CatagoryAdaptor catagoryAdaptor;
    /**
     * Records to total; onCreate adds exactly one, taken from the "enroles" extra.
     */
    List<Enrole> enroles = new ArrayList<>();
    ArrayList<GsBag> gsbaglist = new ArrayList<>();
    /**
     * Per-record parsed values, one list per colour for counts and one for weights, each holding
     * one entry per record at the same index as enroles.
     */
    ArrayList<Integer> yellocouter = new ArrayList<>();
    ArrayList<Double> yellowweightsum = new ArrayList<>();
    ArrayList<Integer> redcouter = new ArrayList<>();
    ArrayList<Double> redweightsum = new ArrayList<>();
    ArrayList<Integer> bluecouter = new ArrayList<>();
    ArrayList<Double> blueweightsum = new ArrayList<>();
    ArrayList<Integer> whitecouter = new ArrayList<>();
    ArrayList<Double> whiteweightsum = new ArrayList<>();
    ArrayList<Integer> cytoxiccouter = new ArrayList<>();
    ArrayList<Double> cytoxicweightsum = new ArrayList<>();
    ArrayList<Integer> othercouter = new ArrayList<>();
    ArrayList<Double> otherweightsum = new ArrayList<>();
    /**
     * Running totals filled by the second loop in onCreate; each starts at zero.
     */
    int yellocouter1 = 0;
    double yellowweightsum1 = 0;
    int redcouter1 = 0;
    double redweightsum1 = 0;
    int bluecouter1 = 0;
    double blueweightsum1 = 0;
    int whitecouter1 = 0;
    double whiteweightsum1 = 0;
    int cytoxiccouter1 = 0;
    double cytoxicweightsum1 = 0;
    int othercouter1 = 0;
    double otherweightsum1 = 0;
    /**
     * Overall totals across all six categories, handed to the adapter.
     */
    int totalbags = 0;
    double totalweight = 0.0;
    List<TempBag> tempBagList = new ArrayList<>();
    String Clientid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childendore_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras holding an Enrole under "enroles"; without extras
        // the bundle is null and this call throws.
        enroles.add((Enrole) bundle.getSerializable("enroles"));
        Clientid = getIntent().getStringExtra("clientid");
        // Runs after Clientid is set, because the header looks up the client name by that id.
        setheaderdata();// setting Clientname and  date and time....
        next_btn.setVisibility(View.GONE);
        recycle_slide.setLayoutManager(new LinearLayoutManager(EndoreChilddetail.this));
        // A null field counts as zero. A non-null field must be a plain number string: a bag count
        // of "2.0" makes Integer.parseInt throw NumberFormatException.
        for (int k = 0; k < enroles.size(); k++) {
            if (enroles.get(k).getYellowBag() == null) {
                yellocouter.add(0);
            } else {
                yellocouter.add(Integer.parseInt(enroles.get(k).getYellowBag()));
            }
            if (enroles.get(k).getYellowWeight() == null) {
                yellowweightsum.add(0.0);
            } else {
                yellowweightsum.add(Double.parseDouble(enroles.get(k).getYellowWeight()));
            }
            if (enroles.get(k).getRedBag() == null) {
                redcouter.add(0);
            } else {
                redcouter.add(Integer.parseInt(enroles.get(k).getRedBag()));
            }
            if (enroles.get(k).getRedWeight() == null) {
                redweightsum.add(0.0);
            } else {
                redweightsum.add(Double.parseDouble(enroles.get(k).getRedWeight()));
            }
            if (enroles.get(k).getBlueBag() == null) {
                bluecouter.add(0);
            } else {
                bluecouter.add(Integer.parseInt(enroles.get(k).getBlueBag()));
            }
            if (enroles.get(k).getBlueWeight() == null) {
                blueweightsum.add(0.0);
            } else {
                blueweightsum.add(Double.parseDouble(enroles.get(k).getBlueWeight()));
            }
            if (enroles.get(k).getWhiteBag() == null) {
                whitecouter.add(0);
            } else {
                whitecouter.add(Integer.parseInt(enroles.get(k).getWhiteBag()));
            }
            if (enroles.get(k).getWhiteWeight() == null) {
                whiteweightsum.add(0.0);
            } else {
                whiteweightsum.add(Double.parseDouble(enroles.get(k).getWhiteWeight()));
            }
            if (enroles.get(k).getCytoBag() == null) {
                cytoxiccouter.add(0);
            } else {
                cytoxiccouter.add(Integer.parseInt(enroles.get(k).getCytoBag()));
            }
            if (enroles.get(k).getCytoWeight() == null) {
                cytoxicweightsum.add(0.0);
            } else {
                cytoxicweightsum.add(Double.parseDouble(enroles.get(k).getCytoWeight()));
            }
            if (enroles.get(k).getOthersBag() == null) {
                othercouter.add(0);
            } else {
                othercouter.add(Integer.parseInt(enroles.get(k).getOthersBag()));
            }
            if (enroles.get(k).getOthersWeight() == null) {
                otherweightsum.add(0.0);
            } else {
                otherweightsum.add(Double.parseDouble(enroles.get(k).getOthersWeight()));
            }
        }

        // Totals each colour across the records. For example, records with yellow "3"/"1.5" and
        // null/null give yellocouter1 = 3 and yellowweightsum1 = 1.5.
        for (int k = 0; k < enroles.size(); k++) {
            yellocouter1 = yellocouter1 + yellocouter.get(k);
            yellowweightsum1 = yellowweightsum1 + yellowweightsum.get(k);
            redcouter1 = redcouter1 + redcouter.get(k);
            redweightsum1 = redweightsum1 + redweightsum.get(k);
            bluecouter1 = bluecouter1 + bluecouter.get(k);
            blueweightsum1 = blueweightsum1 + blueweightsum.get(k);
            whitecouter1 = whitecouter1 + whitecouter.get(k);
            whiteweightsum1 = whiteweightsum1 + whiteweightsum.get(k);
            cytoxiccouter1 = cytoxiccouter1 + cytoxiccouter.get(k);
            cytoxicweightsum1 = cytoxicweightsum1 + cytoxicweightsum.get(k);
            othercouter1 = othercouter1 + othercouter.get(k);
            otherweightsum1 = otherweightsum1 + otherweightsum.get(k);
        }
        // Clearing first ensures that exactly six rows, in this order, reach the adapter.
        gsbaglist.clear();
        // Each row holds a display name, a hex colour, a category key from "0" to "5", and the
        // summed count and weight.
        gsbaglist.add(new GsBag("Yellow", "#FFEB3B", "0", yellocouter1, yellowweightsum1));
        gsbaglist.add(new GsBag("Red", "#F44336", "1", redcouter1, redweightsum1));
        gsbaglist.add(new GsBag("Blue", "#2196F3", "2", bluecouter1, blueweightsum1));
        gsbaglist.add(new GsBag("White", "#ffffff", "3", whitecouter1, whiteweightsum1));
        gsbaglist.add(new GsBag("Cytotoxic", "#F1F1F1", "4", cytoxiccouter1, cytoxicweightsum1));
        gsbaglist.add(new GsBag("Others", "#F1F1F1", "5", othercouter1, otherweightsum1));

        // For example, yellow 1.5, red 2.25 and zero for the rest give totalweight 3.75 and
        // totalbags equal to the sum of the six counts.
        totalweight = yellowweightsum1 + redweightsum1 + blueweightsum1 + whiteweightsum1 + cytoxicweightsum1 + otherweightsum1;
        totalbags = yellocouter1 + redcouter1 + bluecouter1 + whitecouter1 + cytoxiccouter1 + othercouter1;
        // set data in the list view
        catagoryAdaptor =new CatagoryAdaptor(EndoreChilddetail.this,gsbaglist,totalbags,totalweight);
        recycle_slide.setAdapter(catagoryAdaptor);

        // Each weight passes through formattedDouble, is turned into a String, and then goes
        // through weightsumformat and formatString. The category keys match the GsBag list, and
        // each row carries Constants.SELECTEDROLE.
        tempBagList.add(new TempBag("0", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, "00"));
        tempBagList.add(new TempBag("1", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, "00"));
        tempBagList.add(new TempBag("2", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, ""));
        tempBagList.add(new TempBag("3", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, "00"));
        tempBagList.add(new TempBag("4", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, "00"));
        tempBagList.add(new TempBag("5", Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum1)))), "", "", "", "00", Constants.SELECTEDROLE, "00"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Uses the first record's date and time as the reference and clears a flag when any record
     * differs from it. The flags then decide which header views are filled or hidden.
     */
    private void setheaderdata() {
        String commondat = "";
        String commontime = "";
        boolean isDatesame = true;
        boolean istimesame = true;
        txt_hcfname.setText(getDb().hcf_dao().getname(Clientid));
        // Reads enroles.get(0), so the list must not be empty when this runs.
        System.out.println("=============DATA NEED TO FILTER" + new Gson().toJson(enroles.get(0)));

        for (int i = 0; i < enroles.size(); i++) {
            // The reference is set while commondat is still empty, so a record with an empty date
            // causes the next record to replace both the date and the time reference.
            if (commondat.equals("")) {

                commondat = enroles.get(i).getStoreDate();
                commontime = enroles.get(i).getStoreTime();
            }
            if (!enroles.get(i).getStoreDate().equals(commondat)) {
                isDatesame = false;
                // Once both flags are false, later records cannot change the outcome, so the loop
                // stops.
                if (!istimesame)
                    break;
            }
            if (!enroles.get(i).getStoreTime().equals(commontime)) {
                istimesame = false;
                if (!isDatesame)
                    break;
            }

        }
        // A shared date goes into txt_date. If dates differ, txt_time is hidden, and txt_date is
        // left free to show a shared time instead.
        if (isDatesame) {
            txt_date.setText(Utils.dateformat(commondat));
        } else {
            txt_time.setVisibility(View.GONE);
        }

        if (istimesame) {

            if (!isDatesame) {
                // commontime must contain ":" with an integer on each side; "14:05" gives 14 and 5
                // to Utils.onTimeSet. With differing dates, the shared time is shown in the date
                // view.
                txt_date.setText(Utils.convertin12(commontime) + " " + Utils.onTimeSet(Integer.parseInt(commontime.split(":")[0]), Integer.valueOf(commontime.split(":")[1])));
            } else {
                txt_time.setText(Utils.convertin12(commontime) + " " + Utils.onTimeSet(Integer.parseInt(commontime.split(":")[0]), Integer.valueOf(commontime.split(":")[1])));
            }
        } else {
            // With both date and time differing, both header views end up hidden.
            if (!isDatesame) {
                txt_date.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so the title and back button are restored; next_btn is hidden only
        // once, in onCreate.
        updatetoolbar();// set toolbar data
    }

    private void updatetoolbar() {
        toolbar_title.setText("Endorse Data Detail");
        img_back.setVisibility(View.VISIBLE);

    }

}
