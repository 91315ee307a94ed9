/*
 * Shows the sent data files kept in Constants and opens the bag details of a tapped file. The
 * intent extra "sentData" picks the mode: "Yes" lists Constants.sentDataList_excel_fn. Any other
 * value clears that shared list and so always shows the empty-state text. A tap narrows the bags
 * at the same position in Constants.sortedbaglist_excel_file to that file's date and passes them
 * to historydetail.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SentUnsentDataFiles extends AppCompatActivity implements View.OnClickListener {
    TextView toolbar_title;
    ImageView next_btn, img_back;
    RecyclerView rv_list;
    sentUnsentDataFileAdapter sentUnsentDataFileAdapter;
    TextView noDataFound;
    String sentDataExcelFile ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_unsent_data_files);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        next_btn = (ImageView) findViewById(R.id.next_btn);
        img_back = (ImageView) findViewById(R.id.img_back);
        noDataFound=(TextView) findViewById(R.id.noDataFound);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        toolbar_title.setText("Sent Data");
        next_btn.setVisibility(View.GONE);
        img_back.setOnClickListener(this);

       // The caller must supply this extra; if it is missing the value is null and the equals call
       // below throws NullPointerException.
       sentDataExcelFile = getIntent().getStringExtra("sentData");
        if(sentDataExcelFile.equals("Yes")) {
            // With an empty list no adapter or layout manager is set and only the empty-state text
            // shows.
            if (Constants.sentDataList_excel_fn.size()> 0) {
                sentUnsentDataFileAdapter = new sentUnsentDataFileAdapter(this, Constants.sentDataList_excel_fn);
                rv_list.setLayoutManager(new LinearLayoutManager(this));
                rv_list.setAdapter(sentUnsentDataFileAdapter);
            } else {
                noDataFound.setVisibility(View.VISIBLE);
            }
        }
        else {
            // This clears the shared static list for every screen that reads it, and the size
            // check below then always takes the empty branch.
            Constants.sentDataList_excel_fn.clear();
            if (Constants.sentDataList_excel_fn.size()> 0) {
                sentUnsentDataFileAdapter = new sentUnsentDataFileAdapter(this, Constants.sentDataList_excel_fn);
                rv_list.setLayoutManager(new LinearLayoutManager(this));
                rv_list.setAdapter(sentUnsentDataFileAdapter);
            } else {
                noDataFound.setVisibility(View.VISIBLE);
            }
        }

        rv_list.addOnItemTouchListener(
                new RecyclerItemClickListener(this, rv_list, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        List<Bag> newbag=new ArrayList<>();
                        List<Bag> bags=new ArrayList<>();
                        // position indexes both Constants lists, so sortedbaglist_excel_file and
                        // sentDataList_excel_fn must be kept in the same order.
                        bags = Constants.sortedbaglist_excel_file.get(position);
                        newbag.clear();

                        // Keep only the bags collected on the selected file's date
                        for (int i=0;i<bags.size();i++){
                            // Dates are compared as exact strings, so a differently formatted date
                            // on either side matches nothing.
                            if (bags.get(i).getCollectionDate().equals(Constants.sentDataList_excel_fn.get(position).getDd())){
                                newbag.add(bags.get(i));
                            }
                        }
                        Intent intent = new Intent(getApplicationContext(), historydetail.class);

                        Bundle args = new Bundle();
                        // The cast holds because newbag is an ArrayList, which is Serializable.
                        args.putSerializable("detail", (Serializable) newbag);
                        // The unsent count is always "0" here, and ExcelForm "Yes" marks the list
                        // as coming from a data file.
                        args.putString("unsendcount", String.valueOf(0));
                        args.putString("time",Constants.sentDataList_excel_fn.get(position).getTime());
                        args.putString("ExcelForm","Yes");

                        // historydetail must read these values from the "BUNDLE" extra, not from
                        // top-level intent extras.
                        intent.putExtra("BUNDLE", args);
                        startActivity(intent);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener.
        if (view.getId()==R.id.img_back){
            onBackPressed();
        }
    }
}
