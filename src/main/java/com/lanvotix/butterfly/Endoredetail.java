/*
 * Shows and submits an endorsement for the collection records passed in the intent. onCreate reads
 * the serialized Enrole list and totals the bag counts and weights of the checked records into six
 * fixed categories. It shows those totals in a list, with a header built from the records' shared
 * store date and time. On submit, once Utils.isrighttime accepts the device time, it sends the
 * checked records as a JSON array. A reply whose isSuccess is "true" triggers saveHistory, which
 * writes one Bag row per counted bag and then moves to Aftersubmit with the totals.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.CatagoryAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.model.Endrose;
import com.lanvotix.butterfly.model.Enrole;
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Endoredetail extends BaseActivity {
    List<Enrole> enroles;
    /**
     * Filled in onCreate with six entries in a fixed order: Yellow, Red, Blue, White, Cytotoxic,
     * Others. Their colour codes run "0" to "5", and saveHistory and the Bag rows depend on those
     * codes.
     */
    ArrayList<GsBag> gsbaglist = new ArrayList<>();
    /**
     * Each per-category list holds one entry per Enrole, at the same index k as in enroles.
     * Unchecked records get zero entries so the second loop in onCreate can call get(k) for any
     * checked index.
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
     * The fields ending in 1 hold each category's totals over the checked records only. They start
     * at zero and are added into once, in onCreate.
     */
    int yellocouter1 = 0;
    double yellowweightsum1 = 0f;
    int redcouter1 = 0;
    double redweightsum1 = 0f;
    int bluecouter1 = 0;
    double blueweightsum1 = 0f;
    int whitecouter1 = 0;
    double whiteweightsum1 = 0f;
    int cytoxiccouter1 = 0;
    double cytoxicweightsum1 = 0f;
    int othercouter1 = 0;
    double otherweightsum1 = 0f;
    @BindView(R.id.recycle_slide)
    RecyclerView recycle_slide;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txt_hcfname)
    TextView txt_hcfname;
    CatagoryAdaptor catagoryAdaptor;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_time)
    TextView txt_time;
    /**
     * These grand totals are the sums of the six category totals and are handed to the adapter.
     */
    int totalbags = 0;
    double totalweight = 0.0;
    /**
     * One TempBag per category, in the same order as gsbaglist. The list is passed to Aftersubmit
     * under "baglist".
     */
    List<TempBag> tempBagList=new ArrayList<>();
    String Clientid="";
    String usertype="";
    /**
     * Every Bag row that adddataforhistory builds stores this value as its mode.
     */
    String mode="5";
    List<Bag> baglist=new ArrayList<>();
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.next_btn)
    ImageView next_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endore_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The cast is unchecked. If the intent has no extras, getExtras() returns null and this
        // line throws. If the extras lack an "enroles" entry, the list is null and the first call
        // on it throws.
        enroles = (List<Enrole>) intent.getExtras().getSerializable("enroles");
        Clientid=getIntent().getStringExtra("clientid");

        // setheaderdata reads both Clientid and enroles, so it must run after both are assigned.
        setheaderdata();
        // The role looked up here for the current user is written into every Bag row built later.
        usertype=getDb().userdao().getselectrole(user.getId());

        recycle_slide.setLayoutManager(new LinearLayoutManager(this));
        // First pass: parse every category's bag count and weight strings per record. A null
        // string counts as 0, and a non-numeric string throws NumberFormatException out of
        // onCreate. For example, yellowBag "3" with yellowWeight "2.5" adds 3 and 2.5.
        for (int k = 0; k < enroles.size(); k++) {
            if (enroles.get(k).isIschecked()) {
                //yellow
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

                //red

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

                //blue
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
                //white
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

                //cyto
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
                //others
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
            } else {
                // Unchecked record: add zero to all twelve lists so each stays the same length as
                // enroles.
                yellocouter.add(0);
                yellowweightsum.add(0.0);
                redcouter.add(0);
                redweightsum.add(0.0);
                bluecouter.add(0);
                blueweightsum.add(0.0);
                whitecouter.add(0);
                whiteweightsum.add(0.0);
                cytoxiccouter.add(0);
                cytoxicweightsum.add(0.0);
                othercouter.add(0);
                otherweightsum.add(0.0);
            }
        }

        // Second pass: sum only the checked records. For two checked records with yellow counts 3
        // and 2 and weights 2.5 and 1.0, yellocouter1 becomes 5 and yellowweightsum1 becomes 3.5.
        for (int k = 0; k < enroles.size(); k++) {
           if (enroles.get(k).isIschecked()) {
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
        }

        // Clearing first keeps the list at exactly six entries. The third argument is the colour
        // code that saveHistory matches on and stores in each Bag.
        gsbaglist.clear();
        gsbaglist.add(new GsBag("Yellow", "#FFEB3B", "0", yellocouter1, yellowweightsum1));
        gsbaglist.add(new GsBag("Red", "#F44336", "1", redcouter1, redweightsum1));
        gsbaglist.add(new GsBag("Blue", "#2196F3", "2", bluecouter1, blueweightsum1));
        gsbaglist.add(new GsBag("White", "#ffffff", "3", whitecouter1, whiteweightsum1));
        gsbaglist.add(new GsBag("Cytotoxic", "#F1F1F1", "4", cytoxiccouter1, cytoxicweightsum1));
        gsbaglist.add(new GsBag("Others", "#F1F1F1", "5", othercouter1, otherweightsum1));

        // With yellow 3.5, red 1.0 and all other categories 0, totalweight is 4.5.
        totalweight=yellowweightsum1+redweightsum1+blueweightsum1+whiteweightsum1+
                cytoxicweightsum1+otherweightsum1;

        // With yellow 5, red 2 and all other categories 0, totalbags is 7.
        totalbags=yellocouter1+redcouter1+bluecouter1+whitecouter1+
                cytoxiccouter1+othercouter1;

        catagoryAdaptor = new CatagoryAdaptor(Endoredetail.this, gsbaglist, totalbags,totalweight);
        recycle_slide.setAdapter(catagoryAdaptor);

        // The category's weight total goes through formattedDouble, weightsumformat and
        // formatString before it is stored as the TempBag weight. The other arguments are the same
        // constants for all six entries.
        tempBagList.add(new TempBag("0",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        tempBagList.add(new TempBag("1",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        tempBagList.add(new TempBag("2",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        tempBagList.add(new TempBag("3",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        tempBagList.add(new TempBag("4",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        tempBagList.add(new TempBag("5",
                Utils.formatString(Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum1)))),"","","","00",
                Constants.SELECTEDROLE,"00"));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the device date passes Utils.isrighttime.
                // Otherwise a warning dialog is shown and nothing is sent.
                if(Utils.isrighttime(getcurrentdate())) {
                    show_Progres_Dialog();
                    WebService apiService =
                            ApiClient.getClient().create(WebService.class);
                    // The request body is the JSON array string from createMailformat, which holds
                    // one object per checked record.
                    Call<Endrose> call = apiService.sendendrose(createMailformat());
                    call.enqueue(new retrofit2.Callback<Endrose>() {
                        @Override
                        public void onResponse(Call<Endrose> call, Response<Endrose> response) {
                            // createMailformat is called again here only for logging, so its
                            // endorsed date and time are read from the clock again.
                            System.out.println("Aftersubmit===="+createMailformat());
                            dismiss_Progres_Dialog();
                            if (response.isSuccessful()) {
                                String jsonInString = new Gson().toJson(response.body());
                                Log.e("Success", jsonInString);
                                // Only an isSuccess string equal to "true" saves the history and
                                // leaves the screen. Any other value shows the server message, and
                                // the user stays on this screen.
                                if (response.body().getIsSuccess().equals("true")) {
                                    showSnackBarGreen(response.body().getMessage());
                                    saveHistory();
                                } else {
                                    showSnackBarRed(response.body().getMessage());
                                }

                            } else {

                                // A non-2xx reply shows a generic message and saves nothing.
                                showSnackBarRed("Server error");
                            }

                        }

                        @Override
                        public void onFailure(Call<Endrose> call, Throwable t) {
                            // On a network failure the dialog is closed and the error is logged.
                            // No message is shown and nothing is saved.
                            dismiss_Progres_Dialog();
                            t.printStackTrace();
                        }
                    });
                }
                else {
                    Utils.showWarningDialog(Endoredetail.this, " The time is incorrect kindly check the device time.");
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds one Bag per counted bag across all six categories, inserts them in one batch, then
     * opens Aftersubmit. Aftersubmit opens whether or not any rows were inserted. For example,
     * Yellow with count 3 and Red with count 2 give five rows: three with code "0" and two with
     * code "1".
     */
    private void saveHistory()
    {
        baglist.clear();
        Date currentdate=getcurrentdate();
        //Yellow=#FFEB3B,Red=#F44336,BLUE=#2196F3
        //WHITE=#ffffff, CYTOTOXIC=#F1F1F1 ,OTHERS= #F1F1F1
        for(int i=0;i<gsbaglist.size();i++)
        {
            // A category with a bag count of 0 adds no rows.
            for(int j=0;j<gsbaglist.get(i).getBagcount();j++)
            {
                // Every branch makes the same call, so any code from "0" to "5" adds a row. A code
                // outside that range would add nothing, but the six entries built in onCreate all
                // use those codes.
                if(gsbaglist.get(i).getColorcode().equals("0"))
                {
                    adddataforhistory(i,j,currentdate);
                }
                else if(gsbaglist.get(i).getColorcode().equals("1"))
                {
                    adddataforhistory(i,j,currentdate);
                }
                else if(gsbaglist.get(i).getColorcode().equals("2"))
                {
                    adddataforhistory(i,j,currentdate);
                }

                else if(gsbaglist.get(i).getColorcode().equals("3"))
                {
                    adddataforhistory(i,j,currentdate);
                }
                else if(gsbaglist.get(i).getColorcode().equals("4"))
                {
                    adddataforhistory(i,j,currentdate);
                }

                else if(gsbaglist.get(i).getColorcode().equals("5"))
                {
                    adddataforhistory(i,j,currentdate);
                }
            }
        }

        // The insert is skipped when every count is zero.
        if (baglist.size() > 0) {
            getDb().bag_dao().insertbag(baglist);
        }

        openPrintscreen();
    }

    /**
     * The first bag of a category (j == 0) carries that category's total weight, and every later
     * bag carries "00.00". The total is therefore stored only once per category. For example, Red
     * with count 2 and weight 4.5 gives rows with weights "4.5" and "00.00". All other fields are
     * the same for every row.
     */
    public  void adddataforhistory(int i,int j,Date currentdate)
    {
        if(j==0) {
            baglist.add(new Bag(Constants.DEVICESTATE,"",String.valueOf(gsbaglist.get(i).getWeight()), Clientid,
                     gsbaglist.get(i).getColorcode(),
                    currentdate,"0.0", Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), mode,
                    "00", "", "1", Constants.USERID,
                    Constants.LOCALUSERID,Constants.SELECTEDROLE,usertype,"","","","",""));
        }
        else {
            baglist.add(new Bag(Constants.DEVICESTATE,"","00.00",Clientid,
                     gsbaglist.get(i).getColorcode(),
                    currentdate,"0.0",Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE),
                    mode, "00", "", "1", Constants.USERID, Constants.LOCALUSERID,
                    Constants.SELECTEDROLE, usertype, "", "", "", "", ""));
        }
    }

    /**
     * Checks whether every checked record shares one store date and one store time, using the
     * first checked record as the reference. Then it fills or hides the date and time views. The
     * loop stops early once both the date and the time have been found to differ.
     */
    private void setheaderdata() {
        String commondat="";
        String commontime="";
        boolean isDatesame=true;
        boolean istimesame=true;

        txt_hcfname.setText(getDb().hcf_dao().getname(Clientid));
        // get(0) throws on an empty list before the loop runs.
        System.out.println("=============DATA NEED TO FILTER"+new Gson().toJson(enroles.get(0)));
        for(int i=0;i<enroles.size();i++)
        {
            if(enroles.get(i).isIschecked()) {
                // commondat is empty until the first checked record sets both reference values.
                if(commondat.equals(""))
                {
                    commondat=enroles.get(i).getStoreDate();
                    commontime=enroles.get(i).getStoreTime();
                }
                if (!enroles.get(i).getStoreDate().equals(commondat))
                {
                    isDatesame=false;
                    if(!istimesame)
                        break;
                }

                if(!enroles.get(i).getStoreTime().equals(commontime))
                {
                    istimesame=false;
                    if(!isDatesame)
                        break;
                }
            }
        }

        // Same date: txt_date shows it. Different dates: txt_time is hidden.
        if(isDatesame)
            txt_date.setText(Utils.dateformat(commondat));
        else
            txt_time.setVisibility(View.GONE);

        // Same time and different dates: the time is written into txt_date, because txt_time is
        // hidden. Same time and same date: it goes into txt_time. Different times and different
        // dates: txt_date is hidden too. commontime is split on ":", and its first two parts are
        // parsed as hour and minute for onTimeSet.
        if(istimesame)
        {
            if(!isDatesame)
                txt_date.setText(Utils.convertin12(commontime)+" "+Utils.onTimeSet(Integer.parseInt(commontime.split(":")[0])
                        , Integer.valueOf(commontime.split(":")[1])));
            else
                txt_time.setText(Utils.convertin12(commontime)+" "+Utils.onTimeSet(Integer.parseInt(commontime.split(":")[0])
                        , Integer.valueOf(commontime.split(":")[1])));
        }
        else
            if(!isDatesame)
                txt_date.setVisibility(View.GONE);
    }

    /**
     * Only delegates to the default back handling, which closes this screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Passes the client id, the formatted current time, the per-category TempBag list, the endorse
     * flag and the six bag counts. finish() removes this screen, so Back from Aftersubmit does not
     * return here.
     */
    private void openPrintscreen() {
        Intent i = new Intent(Endoredetail.this, Aftersubmit.class);
        i.putExtra("clientid", Clientid);
        i.putExtra("datetime", Utils.changeFormatprinter(getcurrentdate()));
        // putExtra needs a Serializable, and the ArrayList assigned at the field declaration is
        // one.
        i.putExtra("baglist", (Serializable) tempBagList);
        i.putExtra("endorse", true);
        i.putExtra("yellocouter1", yellocouter1);
        i.putExtra("redcouter1", redcouter1);
        i.putExtra("bluecouter1", bluecouter1);
        i.putExtra("whitecouter1", whitecouter1);
        i.putExtra("cytoxiccouter1", cytoxiccouter1);
        i.putExtra("othercouter1", othercouter1);
        startActivity(i);
        finish();
    }


    /**
     * Builds a JSON array with one object per checked record. Each object holds the client id,
     * that record's stored collection date and time, and an endorsed date and time read from the
     * current clock. With no checked records it returns "[]". On JSONException it returns "".
     */
    private String createMailformat() {
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < enroles.size(); i++) {
                if (enroles.get(i).isIschecked()) {
                    jsonObject = new JSONObject();
                    jsonObject.put("clientId", getIntent().getStringExtra("clientid"));
                    jsonObject.put("collectionDate",enroles.get(i).getStoreDate());
                    jsonObject.put("collectionTime", enroles.get(i).getStoreTime());
                    // getcurrentdate is called separately for each field and each record, so the
                    // endorsed values can differ if the clock ticks between calls.
                    jsonObject.put("endorsedDate",Utils.getCurrentDateforenorse(getcurrentdate()));
                    jsonObject.put("endorsedTime", Utils.getCurrenttimeforendorse(getcurrentdate()));
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title, the hidden next button and the visible back button
        // are restored each time the screen returns.
        updatetoolbar();
    }

    private void updatetoolbar() {
        toolbar_title.setText("Endorse Data");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }
}
