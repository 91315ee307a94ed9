/*
 * Scans 16-character bag barcodes from the camera, two entry fields or a ZXing callback, and sends
 * each one through afterBarcodeResult and validatebarcode, which check the client prefix, the
 * sub-centre and earlier scans. A weight then comes from the Bluetooth scale string in
 * Constants.WEIGHTSCALLING or from DialogeWeight. It may be posted remotely for a waste-bag id,
 * and is stored as a pending TempBag by setAddBagData or bluetoothCase, whose call to check()
 * reloads pending rows and has getallbags rebuild the totals. Submit runs the READ_PHONE_STATE
 * flow into needpermission and checknetwork, then senddatatoserver or submitAsyncTask move the
 * pending rows into the Bag table. The isScan flag holds back camera detections until each scan is
 * settled.
 */
package com.lanvotix.butterfly;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvotix.butterfly.adaptor.CatagoryAdaptor;
import com.lanvotix.butterfly.adaptor.SlideAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.BarcodeData;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.LocalBarCode;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.Bagresponse;
import com.lanvotix.butterfly.model.GS_Hcfsataus;
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.model.Gsbarcodes;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.DecimalDigitsInputFilter;
import com.lanvotix.butterfly.utils.DialoagDismiss;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.SBEditText;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.TrackGPS;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.weightscale.BLEController;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The annotation ties the READ_PHONE_STATE handlers below to
 * NormalWasteActivityPermissionsDispatcher. needpermissionWithCheck runs needpermission once the
 * permission is held, onshowRationale on a rationale request, onPermissiondenied on refusal, and
 * onneverask when the user has opted out of further prompts.
 */
@RuntimePermissions
public class NormalWasteActivity extends BaseActivity implements ZXingScannerView.ResultHandler, DialoagDismiss {
    @BindView(R.id.text_hospitalname)
    TextView text_hospitalname;
    @BindView(R.id.text_code)
    TextView text_code;
    @BindView(R.id.text_townname)
    TextView text_townname;
    /**
     * Logged-in user row, looked up in onCreate by the session's username. Its id is used to read
     * the selected role, which decides sub-centre mode and which stored barcode statuses count as
     * already scanned.
     */
    User user;

    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    private BarcodeDetector barcodeDetector;
    /**
     * Feeds preview frames to barcodeDetector. It is started and stopped with the preview surface
     * and released in onDestroy.
     */
    private CameraSource cameraSource;
    SurfaceView surfaceView;
    @BindView(R.id.expandable)
    LinearLayout expandable;
    @BindView(R.id.txt_more)
    TextView txt_more;
    @BindView(R.id.rr3)
    CardView rr3;
    /**
     * Grows the details panel from 0 to its measured natural height. It is built in the one-shot
     * pre-draw listener set up in onCreate, so expand() depends on that first draw having
     * happened.
     */
    ValueAnimator mAnimator;
    public TrackGPS gps;
    RelativeLayout scanner_begs;
    /**
     * Location string saved with submitted bags and sent in createJson. needpermission replaces it
     * with the first two entries of getlocation() joined by a comma, and onPermissiondenied
     * replaces it with "0.0,0.0".
     */
    String location = "0.0";
    @BindView(R.id.addbag2)
    Button addbag2;
    @BindView(R.id.text_weightsos)
    TextView text_weightsos;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    Button btn_submit;
    /**
     * The manual weight dialog opened from the card; its own confirm handler dismisses it through
     * this field.
     */
    DialogeWeight cdd;
    /**
     * Six-character client prefix that every further scan must match while pending bags exist. It
     * is set on the first accepted scan, from the first stored bag when old data is reused, or
     * from Constants.ROUTEHCFID.
     */
    String sameclient;
    @BindView(R.id.ll_replace)
    RelativeLayout ll_replace;
    @BindView(R.id.check_true)
    ImageView check_true;
    @BindView(R.id.card)
    RelativeLayout card;
    @BindView(R.id.addbag_btn)
    Button addbag_btn;
    Date currentdatetime;
    /**
     * Row index set by setcolor. It equals the colour code 0 to 5, and so the position of that
     * colour in gsbaglist.
     */
    int currentposition;

    @BindView(R.id.recycle_catagory)
    RecyclerView recycle_catagory;
    @BindView(R.id.recycle_slide)
    RecyclerView recycle_slide;
    @BindView(R.id.detailcard)
    CardView detailcard;
    /**
     * Both adapters are replaced, not notified, whenever getallbags rebuilds the lists.
     */
    SlideAdaptor slideAdaptor;
    CatagoryAdaptor catagoryAdaptor;
    @BindView(R.id.txt_weight)
    TextView txt_weight;
    @BindView(R.id.txt_barcode)
    TextView txt_barcode;
    @BindView(R.id.lay_white)
    ImageView lay_white;
    @BindView(R.id.lay_cyto)
    ImageView lay_cyto;
    @BindView(R.id.lay_other)
    ImageView lay_other;
    @BindView(R.id.dim)
    View dim;

    @BindView(R.id.rr_more)
    RelativeLayout rr_more;
    @BindView(R.id.rr_box)
    RelativeLayout rr_box;
    /**
     * Exactly six per-colour summary rows in colour-code order 0 to 5, so a colour code doubles as
     * the row index used by updatebagtable.
     */
    ArrayList<GsBag> gsbaglist = new ArrayList<GsBag>();
    /**
     * One row per pending bag, built in the same order as localtempbaglist. updateDeletedpos
     * removes the same index from both lists, so the two must stay aligned.
     */
    ArrayList<Gsbarcodes> listbarcode = new ArrayList<Gsbarcodes>();
    int totalbags = 0;
    double totalweight = 0.00;
    /**
     * Pending bags for this screen's mode, reloaded from the temp table by check(). The client
     * check, the duplicate check, the totals and the submitted payload are all built from this
     * list.
     */
    List<TempBag> localtempbaglist = new ArrayList<>();
    /**
     * Already filed bags with statuses "5" and "6". The onResume observer keeps the list current,
     * and validatebarcode searches it for duplicate scans.
     */
    List<Bag> localbaglist = new ArrayList<>();
    /**
     * Scratch list rebuilt at submit time from the pending bags, just before one batch insert into
     * the Bag table.
     */
    List<Bag> baglist = new ArrayList<>();
    /**
     * LiveData sources are registered through track() into these lists before being observed in
     * onResume.
     */
    List<LiveData<?>> filedBagLiveData = new ArrayList<>();
    List<LiveData<?>> barcodeDataLiveData = new ArrayList<>();

    /**
     * Set from the "sos" extra by getIntenddata. In this mode a scan only shows the bag; the
     * weight comes from the manual dialog and the bag is stored from the add-bag button.
     */
    boolean issos = false;
    boolean isscan = false;
    /**
     * Set from the "standard" extra. It makes setsendWastebags send "bluscl" as "1", and when the
     * remote call returns a waste-bag id, storage goes to bluetoothCase instead of setAddBagData.
     */
    boolean standard = false;
    /**
     * Passed to SlideAdaptor. It is set when a scan is accepted and cleared by updateDeletedpos.
     */
    boolean islastscan = false;
    Dialog contDialog;
    String subcenter = "";

    /**
     * Session login values; only "username" is read here.
     */
    HashMap<String, String> usermap;
    private ToneGenerator toneGen1;
    TelephonyManager telephonyManager;
    boolean isvalidclient = false;
    /**
     * Temp-table mode for this screen. check() loads only rows of this mode, and clearData and the
     * submit paths delete only rows of this mode. createJson sends it as an integer unless the
     * "wingscale" extra is true.
     */
    String mode = "2";
    Handler mHandler = new Handler();
    /**
     * Decided by role in onCreate. Role "3" accepts the first bag of any client found in the HCF
     * table; other roles accept only the client equal to Constants.CODE.
     */
    boolean isscanotherbarcode = true;
    /**
     * Barcodes from the barcode-data table, refreshed by the onResume observer. validatebarcode
     * checks them for duplicates by their status.
     */
    List<BarcodeData> barcodeDataList = new ArrayList<>();

    /**
     * Pieces of the latest raw scan: client 6 characters, colour 1, bag number 7, sub-centre 2.
     * validatebarcode checks them, and they are copied into the matching fields below only when
     * the scan is accepted.
     */
    String tempclient_id = "";
    String tempcolorcode = "";
    String tempbarcode = "";
    String tempsubcenter = "";
    String tempresultbarcode = "";
    EditText edt_scaner_code;
    String colorcode = "";
    String resultbarcode = "";
    String barcode = "";
    /**
     * Current weight split into a kilogram string and a three-digit gram string; setsendWastebags
     * sends them as "wtkg" and "wtgm". Example: 12.345 gives "12" and "345", and 0.350 gives "0"
     * and "350".
     */
    String wait_in_kg = "";
    String wait_in_gm = "";
    /**
     * Text from the last failed remote call, stored with the next pending bag. setAddBagData
     * resets it to empty after storing; bluetoothCase leaves it as it is.
     */
    String error_message = "";
    String client_id = "";
    /**
     * Sub-centre of the last stored bag. In sub-centre mode, a scan from another sub-centre brings
     * up the continue-or-submit dialog unless ismultiplesubcenteraccess is true.
     */
    String currentsubcenter = "";
    boolean ismultiplesubcenteraccess = false;
    /**
     * True for role "4" when the selected role is not "2". It turns on the sub-centre guard in
     * validatebarcode and the sub-centre restore in showDialog.
     */
    boolean isSubcentremode = false;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    String usertype = "";
    private boolean isFlashOn;
    private boolean hasFlash;
    /**
     * Gate for camera detections. It is set when a detection is taken and cleared when the scan
     * settles, either at once or 8 s later through startTimer when isFrom is true. isDismiss also
     * writes it from the warning dialog.
     */
    boolean isScan = false;
    /**
     * From the "isFrom" extra. When true, scanning re-arms through the 8-second timer rather than
     * immediately.
     */
    boolean isFrom = false;
    @BindView(R.id.User_setting_lay)
    RelativeLayout User_setting_lay;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isfirst = true;
        setContentView(R.layout.activity_normal_waste);

        scanner_begs = (RelativeLayout) findViewById(R.id.scanner_begs);

        btn_submit = findViewById(R.id.btn_submit);
        surfaceView = findViewById(R.id.container);
        etcode = findViewById(R.id.etcode);
        // Beep source for camera detections, released in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        isFrom = getIntent().getBooleanExtra("isFrom", false);
        // Captured once here and reused as the collection time for every bag and for the submit
        // payload. Only onPermissiondenied refreshes it, just before its time check.
        currentdatetime = getcurrentdate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ButterKnife binds the annotated views here. No bound field may be used before this call;
        // the findViewById calls above cover only unannotated fields.
        ButterKnife.bind(this);
        etcode.setVisibility(View.GONE);
        // Loads issos, standard and isscan before the adapters and onResume use them; the return
        // value is ignored here.
        getIntenddata();
        // The hidden field's text goes to afterBarcodeResult once it reaches exactly 16
        // characters; the text is not cleared here.
        etcode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.length() == 16) {
                    afterBarcodeResult(editable.toString());

                }
            }
        });

        edt_scaner_code = findViewById(R.id.edt_scaner_code);

        // With the "getHcfCodeOnly" extra, the bag list and the submit button are hidden, and
        // afterBarcodeResult forwards codes of the wrong length to SOSoptn_3Activity.
        getHcfCodeValue = getIntent().getStringExtra("getHcfCodeOnly");
        if (getHcfCodeValue.equals("getHcfCodeOnly")) {
            scanner_begs.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
        } else {
            scanner_begs.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
        }

        if (Constants.ROLEID.equals("3")) {
            isscanotherbarcode = true;
        } else {
            isscanotherbarcode = false;
        }
        // The role lookups below need the user row, so the session must already hold a username
        // known to the user table.
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));
        usertype = getDb().userdao().getselectrole(user.getId());

        // Role "4" shows the sub-centre header. A selected role of "2" means store scanning; any
        // other value turns on sub-centre mode.
        if (Constants.ROLEID.equals("4")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");

            } else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
                isSubcentremode = true;
            }
        }
        // Runs mStatusChecker once now, which clears any scale reading left from before; onStart
        // removes the repost it schedules.
        startRepeatingTask();

        initialiseDetectorsAndSources();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        recycle_catagory.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the empty list; getallbags later swaps in a new adapter over the pending
        // bags.
        slideAdaptor = new SlideAdaptor(NormalWasteActivity.this, listbarcode, issos, islastscan);
        recycle_slide.setAdapter(slideAdaptor);
        recycle_slide.setLayoutManager(new LinearLayoutManager(this));
        edt_scaner_code.setText("");
        // This check reads the text as it was before each edit, so it fires when a further edit
        // reaches a field already holding 16 characters. After 1.5 s the trimmed text goes to
        // afterBarcodeResult and the field is cleared.
        edt_scaner_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("Barcode Result:  " + charSequence);
                if (charSequence.length() == 16) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            afterBarcodeResult(edt_scaner_code.getText().toString().trim());
                            edt_scaner_code.setText("");
                        }
                    }, 1500);


                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the soft keyboard on every change to the scanner field.
                hideKeyboardFrom(NormalWasteActivity.this, edt_scaner_code);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Runs once: the listener removes itself, hides the panel and measures the panel's
        // unconstrained natural height, so that mAnimator can grow it from 0 to that height.
        expandable.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        expandable.getViewTreeObserver().removeOnPreDrawListener(
                                this);
                        expandable.setVisibility(View.GONE);

                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        expandable.measure(widthSpec, heightSpec);

                        mAnimator = slideAnimator(0, expandable.getMeasuredHeight());
                        return true;
                    }
                });
        // Only the flag and the icon change; neither flash method touches the camera.
        flash_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlashOn) {
                    turnOffFlash();
                } else {
                    turnOnFlash();
                }
            }
        });

    }

    /**
     * The detector accepts every barcode format and must exist before the camera source that feeds
     * it is built. setScanner then attaches the surface callback and the detection processor.
     */
    private void initialiseDetectorsAndSources() {

        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        setScanner();
    }

    private void setScanner() {
        // The camera preview follows the surface: it starts when the surface is created, or after
        // the permission result, and stops when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without CAMERA permission the preview does not start. Request code 101 goes
                    // through onRequestPermissionsResult, which starts the preview once granted
                    // and forwards it to the generated dispatcher.
                    if (ActivityCompat.checkSelfPermission(NormalWasteActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(NormalWasteActivity.this, new
                                String[]{Manifest.permission.CAMERA}, 101);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }


            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the first detected item is used. While isScan is true, later frames are
                // dropped until the flag is cleared again.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    if (!isScan) {
                        isScan = true;
                        // Results arrive on a detector thread; handle them on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (barcodes.valueAt(0).email != null) {
                                    // Beeps for 150 ms on the main thread before the value is
                                    // handled.
                                    toneGen1.startTone(44, 150);
                                    isScan = true;
                                    Log.e("Displayvlaueeee2", barcodes.valueAt(0).displayValue);
                                    afterBarcodeResult(barcodes.valueAt(0).displayValue);

                                } else {
                                    isScan = true;
                                    toneGen1.startTone(44, 150);
                                    Log.e("Displayvlaueeee", barcodes.valueAt(0).displayValue);
                                    afterBarcodeResult(barcodes.valueAt(0).displayValue);
                                }
                            }
                        });
                    }

                }
            }

        });
    }

    private void turnOnFlash() {
        if (!isFlashOn) {
            isFlashOn = true;
            toggleButtonImage();
        }
    }

    /**
     * Re-arms camera scanning 8 s after a scan settles instead of at once; the tick callbacks are
     * unused. Each call starts a separate timer.
     */
    private void startTimer() {
        new CountDownTimer(8000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isScan = false;
            }
        }.start();

    }

    private void turnOffFlash() {
        if (isFlashOn) {
            isFlashOn = false;
            toggleButtonImage();
        }
    }

    private void toggleButtonImage() {
        if (isFlashOn) {
            flash_on.setImageResource(R.drawable.dark_ray);
        } else {
            flash_on.setImageResource(R.drawable.flash);
        }
    }

    /**
     * Does nothing if the input service or the view is null.
     */
    public void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Static, so the value is shared by every instance. onCreate sets it back to true and check()
     * clears it after its first pass.
     */
    static boolean isfirst = true;
    /**
     * Weight string of the current scan, shared as a static field. Empty means no weight. It is
     * filled from the scale reading or from DialogeWeight, and emptied after storing or on
     * rejection.
     */
    public static String addedweight = "";

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Re-enables submit, which checknetwork disabled, then attaches both observers. The delivery
     * of filed bags triggers check(), which is what first loads the pending bags here and may show
     * the old-data dialog.
     */
    @Override
    public void onResume() {
        super.onResume();


        btn_submit.setEnabled(true);
        localbaglist.clear();

        // localbaglist is cleared just before a new observer refills it. Each emission replaces it
        // and then calls check(), so the pending list and totals are rebuilt only after the filed bags
        // are loaded.
        track(filedBagLiveData, getDb().bag_dao().getallBag("5", "6")).observe(this, new Observer<List<Bag>>() {
            @Override
            public void onChanged(List<Bag> localbaglistobserver) {
                localbaglist.clear();
                localbaglist.addAll(localbaglistobserver);
                check();
            }
        });
        // Each emission replaces the contents of barcodeDataList.
        track(barcodeDataLiveData, getDb().barcodedata_dao().getAllBarcodes()).observe(this, new Observer<List<BarcodeData>>() {
            @Override
            public void onChanged(List<BarcodeData> barcodeDatalists) {
                barcodeDataList.clear();
                barcodeDataList.addAll(barcodeDatalists);
                dismissprogressbar();


            }
        });

        // Sos mode shows the replace section and leaves the add button and the weight text hidden.
        // Otherwise the replace section is hidden and the summary card is shown.
        if (getIntenddata()) {
            ll_replace.setVisibility(View.VISIBLE);
            addbag_btn.setVisibility(View.VISIBLE);
            txt_weight.setVisibility(View.GONE);
            addbag_btn.setVisibility(View.GONE);
            slideAdaptor.notifyDataSetChanged();

        } else {
            ll_replace.setVisibility(View.GONE);
            addbag_btn.setVisibility(View.GONE);
            rr3.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Clears the shared scale reading and reposts itself every 3 s on mHandler for as long as it
     * stays scheduled.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                Constants.WEIGHTSCALLING = "";
            } finally {
                // always reschedule, even if the update above throws
                mHandler.postDelayed(mStatusChecker, 3000);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels the repost scheduled from onCreate.
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Asks whether pending bags left from an earlier session belong to this visit. Both answers
     * read the client and the sub-centre from the first stored bag, so the list must be non-empty;
     * check() makes sure of that before calling.
     */
    public void showDialog() {
        contDialog = new Dialog(this);
        contDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contDialog.setCancelable(false);
        contDialog.setContentView(R.layout.dialog);
        TextView text_msg = (TextView) contDialog.findViewById(R.id.text_msg);
        text_msg.setText("Do you want to continue with old data");
        final ImageView icon_confirm = contDialog.findViewById(R.id.icon_confirm);
        final ImageView icon_no = contDialog.findViewById(R.id.icon_no);

        icon_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes: the first six characters of the stored full barcode become the locked
                // client, and the card and the totals are rebuilt from the stored bags.
                sameclient = localtempbaglist.get(0).getCompletebarcode().substring(0, 6);
                client_id = localtempbaglist.get(0).getCompletebarcode().substring(0, 6);

                // In sub-centre mode the first bag's sub-centre becomes current. If the stored
                // bags already span several sub-centres, further mixing is allowed without asking.
                if (isSubcentremode) {
                    currentsubcenter = localtempbaglist.get(0).getSubcenter();
                    if (checkexistdatahasdiffsubcenters(localtempbaglist)) {
                        ismultiplesubcenteraccess = true;
                    } else {
                        ismultiplesubcenteraccess = false;
                    }
                }
                showcarddetail(client_id);
                getallbags();
                contDialog.cancel();

            }
        });
        icon_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No while offline: the stored bags are deleted. No while online: isOldData makes
                // getallbags submit the stored bags through senddatatoserveronCross, whose success
                // path calls clearData, and clearData closes this dialog.
                if (!Constants.hasInternet(NormalWasteActivity.this)) {
                    clearData();
                } else {
                    // Disabled so that a second tap cannot start a second submit while the first
                    // is in flight.
                    icon_no.setEnabled(false);
                    isOldData = true;
                    sameclient = localtempbaglist.get(0).getCompletebarcode().substring(0, 6);
                    client_id = localtempbaglist.get(0).getCompletebarcode().substring(0, 6);

                    if (isSubcentremode) {
                        currentsubcenter = localtempbaglist.get(0).getSubcenter();
                        if (checkexistdatahasdiffsubcenters(localtempbaglist)) {
                            ismultiplesubcenteraccess = true;
                        } else {
                            ismultiplesubcenteraccess = false;
                        }
                    }
                    showcarddetail(client_id);
                    getallbags();
                    showprogressbar();

                }


            }
        });

        contDialog.show();
    }

    /**
     * Deletes the pending rows of this mode from memory and from the temp table, then rebuilds the
     * totals from the now empty list, so the summary shows zero. With a route HCF set, that HCF
     * becomes the locked client straight away.
     */
    private void clearData() {
        localtempbaglist.clear();
        getDb().tempBag_dao().deletebymode(mode);

        if (!Constants.ROUTEHCFID.equals("")) {
            sameclient = Constants.ROUTEHCFID;
            client_id = Constants.ROUTEHCFID;
            isfirst = false;
            getallbags();
            contDialog.cancel();

        } else {
            getallbags();
            contDialog.cancel();

        }
        btn_submit.setEnabled(true);

    }

    /**
     * Returns true when any bag's sub-centre differs from the first bag's. The list must be
     * non-empty. Example: sub-centres "01", "01", "02" return true at the third entry.
     */
    private boolean checkexistdatahasdiffsubcenters(List<TempBag> localtempbaglist) {

        boolean ismultiple = false;
        String tempsubcenter;
        tempsubcenter = localtempbaglist.get(0).getSubcenter();
        for (int i = 0; i < localtempbaglist.size(); i++) {
            if (tempsubcenter.equals(localtempbaglist.get(i).getSubcenter())) {
            } else {
                ismultiple = true;
                break;
            }
        }
        return ismultiple;
    }

    /**
     * Reloads the pending bags synchronously, then either shows the old-data dialog or rebuilds
     * the summary. The store and delete paths call it, so the in-memory list follows the temp
     * table.
     */
    private void check() {
        localtempbaglist.clear();
        localtempbaglist = getDb().tempBag_dao().getalltempBag2(mode);
        Log.e("modesssssss", mode);
        Log.e("temapbaglist", String.valueOf(localtempbaglist.size()));
        // The dialog appears at most once per opening of the screen; later reloads go straight to
        // getallbags.
        if (localtempbaglist.size() > 0 && isfirst) {
            isfirst = false;
            showDialog();
        } else {
            // A route HCF, when set, becomes sameclient and client_id. With no pending bags,
            // validatebarcode still applies its own client rule and overwrites sameclient.
            if (!Constants.ROUTEHCFID.equals("")) {
                sameclient = Constants.ROUTEHCFID;
                client_id = Constants.ROUTEHCFID;
                isfirst = false;
                getallbags();
            } else {
                isfirst = false;
                getallbags();
            }
        }

    }

    private void expand() {
        expandable.setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    /**
     * Uses a fresh animator from the current height down to 0. The panel is marked GONE only when
     * the animation ends, so the txt_more check sees GONE only after the collapse finishes.
     */
    private void collapse() {
        int finalHeight = expandable.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                expandable.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }

    /**
     * standard and isscan keep their previous values when their extras are absent; issos is read
     * every time and returned.
     */
    private boolean getIntenddata() {
        issos = getIntent().getBooleanExtra("sos", false);
        if (getIntent().hasExtra("standard")) {
            standard = getIntent().getBooleanExtra("standard", false);
        }
        if (getIntent().hasExtra("scan")) {
            isscan = getIntent().getBooleanExtra("scan", false);
            Log.e("Tiramaa", String.valueOf(issos));
            Log.e("Tiramaa1", String.valueOf(isscan));
            Log.e("Tiramaa1", String.valueOf(sessionManager.getsentToCPCB()));
        }

        return issos;
    }

    /**
     * Re-arms scanning, then rebuilds from localtempbaglist the per-bag list, the six colour rows
     * and the totals, replacing both adapters. Example: yellow bags of 1.250 and 0.500 plus a blue
     * bag of 3.000 give yellow 2 bags and 1.75, blue 1 bag and 3.0, and totals of 3 bags and 4.75.
     */
    private void getallbags() {
        if (isFrom) {
            startTimer();

        } else {
            isScan = false;
        }

        int yellocouter = 0, redcouter = 0, bluecouter = 0, whitecouter = 0, cytoxiccouter = 0, othercouter = 0;
        double yellowweightsum = 0, redweightsum = 0, blueweightsum = 0, whiteweightsum = 0, cytoxicweightsum = 0, otherweightsum = 0;

        listbarcode.clear();
        // Weights are summed as floats but each row keeps a double, so a total can differ slightly
        // from the sum of its rows. A colour code outside 0 to 5 still adds a row but counts in no
        // total.
        for (TempBag obj : localtempbaglist) {
            if (obj.getColourcode().equals("0")) {
                yellocouter++;
                yellowweightsum = yellowweightsum + Float.parseFloat(obj.getWeight());
            } else if (obj.getColourcode().equals("1")) {
                redcouter++;
                redweightsum = redweightsum + Float.parseFloat(obj.getWeight());
            } else if (obj.getColourcode().equals("2")) {
                bluecouter++;
                blueweightsum = blueweightsum + Float.parseFloat(obj.getWeight());
            } else if (obj.getColourcode().equals("3")) {
                whitecouter++;
                whiteweightsum = whiteweightsum + Float.parseFloat(obj.getWeight());
            } else if (obj.getColourcode().equals("4")) {
                cytoxiccouter++;
                cytoxicweightsum = cytoxicweightsum + Float.parseFloat(obj.getWeight());
            } else if (obj.getColourcode().equals("5")) {
                othercouter++;
                otherweightsum = otherweightsum + Float.parseFloat(obj.getWeight());
            }
            listbarcode.add(new Gsbarcodes(obj.getColourcode(), obj.getBarcode(), Double.parseDouble(obj.getWeight()), obj.getSubcenter()));
            System.out.println("----------1" + subcenter);
        }

        slideAdaptor = new SlideAdaptor(NormalWasteActivity.this, listbarcode, false, islastscan);

        recycle_slide.setAdapter(slideAdaptor);


        gsbaglist.clear();
        gsbaglist.add(new GsBag("Yellow", "#FFEB3B", "0", yellocouter, yellowweightsum));
        gsbaglist.add(new GsBag("Red", "#F44336", "1", redcouter, redweightsum));
        gsbaglist.add(new GsBag("Blue", "#2196F3", "2", bluecouter, blueweightsum));
        gsbaglist.add(new GsBag("White", "#ffffff", "3", whitecouter, whiteweightsum));
        gsbaglist.add(new GsBag("Cytotoxic", "#F1F1F1", "4", cytoxiccouter, cytoxicweightsum));
        gsbaglist.add(new GsBag("Others", "#F1F1F1", "5", othercouter, otherweightsum));

        totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
        totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;


        catagoryAdaptor = new CatagoryAdaptor(NormalWasteActivity.this, gsbaglist, totalbags, totalweight);
        recycle_catagory.setAdapter(catagoryAdaptor);
        // When the user declined old data while online, the rebuilt list is submitted at once. If
        // the network check fails here, the stored bags are dropped through clearData.
        if (isOldData) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                senddatatoserveronCross();
            } else {
                clearData();
            }
        }

        // Clears the shared raw scale value after each rebuild.
        Constants.BIO_WEIGHT = "";


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    EditText etcode;

    @BindView(R.id.flash_on)
    ImageView flash_on;

    /**
     * Value of the "getHcfCodeOnly" extra, compared against that same string.
     */
    String getHcfCodeValue;
    String BaarCodeAsHCFCode;

    /**
     * First two characters of the scale string, or the whole string when it is shorter than 2.
     */
    public String firstTwo(String str) {
        return str.length() < 2 ? str : str.substring(0, 2);
    }

    /**
     * Characters 2 to 4 of the scale string, or the whole string when it is shorter than 5.
     * Together with firstTwo, this turns "01250" into "01" and "250".
     */
    public String lasttwo(String str) {
        return str.length() < 5 ? str : str.substring(2, 5);
    }

    // True when the value has no fractional part, e.g. 12.0.
    public boolean areDigitsAfterDecimalZero(float value) {
        return value == (float) Math.floor(value);
    }

    /**
     * Common entry for every scan source. It shows progress, clears the previous bag's display and
     * issacanned, then splits a 16-character code for validatebarcode; any other length is
     * rejected with a warning.
     */
    public void afterBarcodeResult(String result) {
        Log.e("aftersubmit==>", result);
        showprogressbar();
        img_delete.setVisibility(View.GONE);
        goneallcolor();
        Utils.dismissdialog();
        check_true.setVisibility(View.GONE);
        txt_barcode.setText(getResources().getString(R.string.barcode));
        txt_weight.setText(getResources().getString(R.string.weight));
        issacanned = false;
        tempresultbarcode = result;
        if (result.length() == 16) {
            // client id (6) + colour code (1) + bag number (7) + sub-centre (2)
            tempclient_id = tempresultbarcode.substring(0, 6);
            tempcolorcode = tempresultbarcode.substring(6, 7);
            tempbarcode = tempresultbarcode.substring(7, 14);
            tempsubcenter = tempresultbarcode.substring(14, 16);
            System.out.println("----------" + tempsubcenter);
            validatebarcode(result);


        } else {

            dismissprogressbar();
            tempresultbarcode = "";
            resultbarcode = "";
            Utils.showWarningDialog(NormalWasteActivity.this, "WRONG BARCODE", this);
            check_true.setVisibility(View.GONE);
            // In HCF-code mode a rejected code is not discarded. It is passed as "BarCode" to
            // SOSoptn_3Activity with sos set.
            if (getHcfCodeValue.equals("getHcfCodeOnly")) {
                dismissprogressbar();
                if (tempresultbarcode.length() != 16) {
                    BaarCodeAsHCFCode = result;
                    Intent i = new Intent(NormalWasteActivity.this, SOSoptn_3Activity.class);
                    i.putExtra("sos", true);
                    i.putExtra("noWeghtScale_NoBarcode", "2");
                    i.putExtra("BarCode", BaarCodeAsHCFCode);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * ZXing results take the same path as camera and typed codes.
     */
    @Override
    public void handleResult(Result result) {

        afterBarcodeResult(result.getText());

    }

    /**
     * Decides whether a parsed scan becomes the current bag. The steps run in order: sub-centre
     * guard, client check, duplicate checks against three lists and the local barcode table, then
     * weight handling and storage.
     */
    private void validatebarcode(String result) {
        // A differing sub-centre stops here until the dialog is answered. "Continue" sets
        // ismultiplesubcenteraccess and calls this method again with the same code.
        if (isSubcentremode) {

            if (!currentsubcenter.equals("")) {
                if (ismultiplesubcenteraccess == false) {
                    if (currentsubcenter.equals(tempsubcenter)) {
                    } else {
                        showmutiplesubcenteracccessDialog(result);

                        return;
                    }
                }
            }
        }


        // With no pending bags, the client must exist in the HCF table and, unless
        // isscanotherbarcode is set, equal Constants.CODE; an accepted client becomes sameclient.
        // With pending bags, the client must equal sameclient, so pending "123456..." bags reject
        // a scan starting "654321".
        if (localtempbaglist.size() == 0) {
            if (getDb().hcf_dao().getmatchedcount(tempclient_id) > 0) {//valid client
                System.out.println("isscanotherbarcode" + tempclient_id + " " + Constants.CODE);
                if (isscanotherbarcode || tempclient_id.equals(Constants.CODE)) {
                    isvalidclient = true;
                    sameclient = tempclient_id;

                } else {

                    isvalidclient = false;

                }

            } else {//invalid client
                isvalidclient = false;
            }

        } else {
            if (tempclient_id.equals(sameclient)) {
                isvalidclient = true;
            } else {
                isvalidclient = false;
            }
        }
        System.out.println("=========== clientid" + tempclient_id + "   " + sameclient);


        if (isvalidclient) { //valid hcf
            // The HCF card is filled only while it is not yet visible; later scans of the same
            // client skip it.
            if (detailcard.getVisibility() != View.VISIBLE) {
                showcarddetail(tempclient_id);


            }

            // In each loop the last match sets issacanned, and a later loop overrides an earlier
            // one. With no selected role, any match counts as already scanned. Otherwise the
            // stored status or role decides, and status "12" counts regardless of role.
            for (int i = 0; i < barcodeDataList.size(); i++) {
                if (barcodeDataList.get(i).getBarcode().equals(tempresultbarcode)) {
                    if (Constants.SELECTEDROLE.equals("")) {
                        issacanned = true;
                    } else {
                        if (barcodeDataList.get(i).getStatus().equals(getDb().userdao().getselectrole(user.getId())) || barcodeDataList.get(i).getStatus().equals("12")) {
                            issacanned = true;
                        } else {
                            issacanned = false;
                        }

                    }
                }
            }

            for (int i = 0; i < localtempbaglist.size(); i++) {
                if (localtempbaglist.get(i).getCompletebarcode().equals(tempresultbarcode)) {
                    if (Constants.SELECTEDROLE.equals("")) {
                        issacanned = true;
                    } else {
                        if (localtempbaglist.get(i).getSelectedrole().equals(Constants.SELECTEDROLE)) {
                            issacanned = true;
                        } else {
                            issacanned = false;
                        }

                    }

                }
            }

            for (int i = 0; i < localbaglist.size(); i++) {
                if (localbaglist.get(i).getCompletebarcode().equals(tempresultbarcode)) {
                    if (Constants.SELECTEDROLE.equals("")) {
                        issacanned = true;
                    } else {
                        if (localbaglist.get(i).getSelectedrole().equals(Constants.SELECTEDROLE)) {
                            issacanned = true;
                        } else {
                            issacanned = false;
                        }

                    }

                }
            }

            if (result.length() >= 16) {
                // A code already stored exactly once in the local barcode table is rejected as
                // already scanned.
                if (getDb().localbarcodedata_dao().getSingleBarcodes(result).size() != 1) {
                    // This keeps the local barcode table near 1000 entries. At or below that count
                    // this branch runs, and setAddBagData records the code, dropping the oldest
                    // entry once 1000 are stored. Above it the branch below drops the oldest entry
                    // and records the new code straight away.
                    if (getDb().localbarcodedata_dao().getAllBarcodes().size() <= 1000) {
                        Log.e("Entredbarcoce", "enterbarcode");
                        // Accepted: the parsed pieces become the current bag, and the tick and the
                        // delete button appear.
                        if (!issacanned) {
                            islastscan = true;

                            resultbarcode = result;
                            client_id = result.substring(0, 6);
                            colorcode = resultbarcode.substring(6, 7);
                            barcode = resultbarcode.substring(7, 14);
                            subcenter = resultbarcode.substring(14, 16);
                            check_true.setVisibility(View.VISIBLE);

                            handlevibrate();
                            img_delete.setVisibility(View.VISIBLE);

                            // Sos mode stops after showing the colour and the sub-centre name. The
                            // bag is stored later from the add-bag button, once the weight dialog
                            // has supplied addedweight.
                            if (issos) {
                                check_true.setVisibility(View.VISIBLE);
                                colorocode(colorcode);
                                String value = getDb().subCenter_dao().getsubcenterbycode(subcenter);
                                txt_barcode.setText(barcode + " | " + value);
                                txt_weight.setText("10.00");
                                txt_weight.setVisibility(View.GONE);
                                dismissprogressbar();

                            } else {
                                // The scale reading is used only when the controller reports a
                                // connection and the Bluetooth state flag is on. Otherwise it is
                                // emptied, which leads to the connectivity message below.
                                if (!(BLEController.isbluetoothconnected == true && Constants.Bluetoothstate == true)) {
                                    Constants.WEIGHTSCALLING = "";
                                }

                                // Brackets are removed and a dot is placed after the first two
                                // characters. Example: "[01250]" becomes "01250" and then
                                // "01.250".
                                String x = Constants.WEIGHTSCALLING.trim();
                                String x1 = x.replace("[", "");
                                String bluetoothstring = x1.replace("]", "");

                                String firstpart = firstTwo(bluetoothstring);

                                String lastpart = lasttwo(bluetoothstring);
                                addedweight = firstpart + "." + lastpart;
                                // Tests the raw reading, not addedweight. An empty reading re-arms
                                // scanning and leaves the bag unstored.
                                if (Constants.WEIGHTSCALLING.equals("")) {
                                    if (isFrom) {
                                        startTimer();

                                    } else {
                                        isScan = false;
                                    }

                                    img_delete.setVisibility(View.GONE);
                                    addedweight = "";
                                    showSnackBarRed("Please check your Bluetooth connectivity");


                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {


                                        }
                                    }, 2000);


                                    dismissprogressbar();
                                    check_true.setVisibility(View.GONE);
                                } else {

                                    // Readings above 99.999 are refused and kg and gm are reset to
                                    // "0"; the scanned code stays current.
                                    if ((Double.compare(Double.parseDouble(addedweight), 99.999) > 0)) {
                                        if (isFrom) {
                                            startTimer();
                                        } else {
                                            isScan = false;
                                        }
                                        System.out.println("d1 is greater than d2");
                                        text_weightsos.setText("");
                                        wait_in_kg = "0";
                                        wait_in_gm = "0";
                                        showSnackBarRed("Weight should not be more than 99.999");
                                        addedweight = "";
                                        img_delete.setVisibility(View.GONE);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {


                                            }
                                        }, 2000);
                                        check_true.setVisibility(View.GONE);
                                        dismissprogressbar();

                                    } else if ((Double.compare(Double.parseDouble(addedweight), 0.000) == 0)) {
                                        // A zero reading is refused too and scanning re-armed. Any
                                        // other reading continues to the kilogram and gram split.
                                        if (isFrom) {
                                            startTimer();
                                        } else {
                                            isScan = false;
                                        }

                                        showSnackBarRed("Weight should not be zero");
                                        addedweight = "";
                                        img_delete.setVisibility(View.GONE);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        }, 2000);
                                        dismissprogressbar();
                                        check_true.setVisibility(View.GONE);
                                    } else {
                                        // The kilogram part is the float's integer part. The gram
                                        // part is the first three characters after the dot of the
                                        // formatted string, so a formatted "12.345" gives "12" and
                                        // "345". A formatted "12.000" takes the whole-number
                                        // branch and gives gm "0".
                                        float convertvalue = Float.valueOf(addedweight = Utils.formatString(addedweight));
                                        // A value of exactly 1 takes the whole-number branch,
                                        // giving kg "1" and gm "0".
                                        if (convertvalue >= 1) {


                                            int integerPart = (int) convertvalue;
                                            double d = convertvalue - integerPart;
                                            if (areDigitsAfterDecimalZero(convertvalue)) {
                                                wait_in_kg = String.valueOf(integerPart);
                                                wait_in_gm = "0";

                                            } else {
                                                wait_in_kg = String.valueOf(integerPart);
                                                String splitwait_in_gm = Utils.formatString(addedweight);
                                                String[] parts = splitwait_in_gm.split("\\.");
                                                if (parts[1].length() == 3) {
                                                    wait_in_gm = parts[1];
                                                } else {
                                                    wait_in_gm = parts[1].substring(0, 3);
                                                }

                                            }

                                        } else if (convertvalue > 0 && convertvalue < 1) {
                                            // Below 1 kg the kilogram string is "0" and only the
                                            // gram digits carry the weight; a formatted "0.350"
                                            // gives "350".
                                            wait_in_kg = "0";
                                            String splitwait_in_gm = Utils.formatString(addedweight);
                                            String[] parts = splitwait_in_gm.split("\\.");
                                            if (parts[1].length() == 3) {
                                                wait_in_gm = parts[1];
                                            } else {
                                                wait_in_gm = parts[1].substring(0, 3);
                                            }
                                            Log.e("convertvalue1gm", String.valueOf(convertvalue));

                                        }
                                        // Online, the bag is first posted to the remote endpoint
                                        // and stored from its callback, with any returned id.
                                        // Offline, it is stored at once with no id.
                                        if (Constants.hasInternet(NormalWasteActivity.this)) {

                                            setsendWastebags();
                                        } else {
                                            bluetoothCase("");
                                        }
                                    }
                                }


                            }


                        } else {
                            // Already scanned: long vibration and sound, the tick shown for 2 s,
                            // the current code cleared and a warning dialog.
                            handlevibratelong();
                            if (issos) {
                                dismissprogressbar();
                                check_true.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        check_true.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                resultbarcode = "";
                                Utils.showWarningDialog(NormalWasteActivity.this, "BARCODE ALREADY SCANNED", this);
                            } else {
                                dismissprogressbar();
                                check_true.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        check_true.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                resultbarcode = "";
                                Utils.showWarningDialog(NormalWasteActivity.this, "BARCODE ALREADY SCANNED", this);

                            }
                        }

                    } else if (getDb().localbarcodedata_dao().getAllBarcodes().size() > 1000) {
                        // Once the oldest code has been replaced, the same accept, weigh and store
                        // steps follow as in the branch above. An edit to one copy needs the same
                        // edit in the other.
                        Log.e("DELETEEntredbarcoce", "enterbarcode");

                        // drop the oldest stored barcode before remembering the new one
                        String tempcode = getDb().localbarcodedata_dao().getAllBarcodes().get(0).getBarcode();
                        getDb().localbarcodedata_dao().deletebarcode(tempcode);
                        getDb().localbarcodedata_dao().insertbarcode(new LocalBarCode(result, Constants.USERID, Constants.LOCALUSERID));


                        if (!issacanned) {
                            islastscan = true;

                            resultbarcode = result;
                            client_id = result.substring(0, 6);
                            colorcode = resultbarcode.substring(6, 7);
                            barcode = resultbarcode.substring(7, 14);
                            subcenter = resultbarcode.substring(14, 16);
                            check_true.setVisibility(View.VISIBLE);
                            handlevibrate();
                            img_delete.setVisibility(View.VISIBLE);

                            if (issos) {
                                check_true.setVisibility(View.VISIBLE);

                                colorocode(colorcode);
                                String value = getDb().subCenter_dao().getsubcenterbycode(subcenter);
                                txt_barcode.setText(barcode + " | " + value);
                                txt_weight.setText("10.00");
                                txt_weight.setVisibility(View.GONE);
                                dismissprogressbar();

                            } else {
                                if (!(BLEController.isbluetoothconnected == true && Constants.Bluetoothstate == true)) {
                                    Constants.WEIGHTSCALLING = "";
                                }
                                String x = Constants.WEIGHTSCALLING.trim();
                                String x1 = x.replace("[", "");
                                String bluetoothstring = x1.replace("]", "");
                                String firstpart = firstTwo(bluetoothstring);
                                String lastpart = lasttwo(bluetoothstring);
                                addedweight = firstpart + "." + lastpart;
                                if (Constants.WEIGHTSCALLING.equals("")) {
                                    if (isFrom) {
                                        startTimer();
                                    } else {
                                        isScan = false;
                                    }
                                    img_delete.setVisibility(View.GONE);
                                    addedweight = "";
                                    showSnackBarRed("Please check your Bluetooth connectivity");


                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {


                                        }
                                    }, 2000);


                                    dismissprogressbar();
                                    check_true.setVisibility(View.GONE);
                                } else {

                                    if ((Double.compare(Double.parseDouble(addedweight), 99.999) > 0)) {
                                        if (isFrom) {
                                            startTimer();
                                        } else {
                                            isScan = false;
                                        }

                                        System.out.println("d1 is greater than d2");
                                        text_weightsos.setText("");
                                        wait_in_kg = "0";
                                        wait_in_gm = "0";
                                        showSnackBarRed("Weight should not be more than 99.999");
                                        addedweight = "";
                                        img_delete.setVisibility(View.GONE);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {


                                            }
                                        }, 2000);
                                        check_true.setVisibility(View.GONE);
                                        dismissprogressbar();

                                    } else if ((Double.compare(Double.parseDouble(addedweight), 0.000) == 0)) {
                                        if (isFrom) {
                                            startTimer();
                                        } else {
                                            isScan = false;
                                        }

                                        showSnackBarRed("Weight should not be zero");
                                        addedweight = "";
                                        img_delete.setVisibility(View.GONE);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        }, 2000);
                                        dismissprogressbar();
                                        check_true.setVisibility(View.GONE);
                                    } else {
                                        float convertvalue = Float.valueOf(addedweight = Utils.formatString(addedweight));
                                        if (convertvalue >= 1) {


                                            int integerPart = (int) convertvalue;
                                            double d = convertvalue - integerPart;
                                            if (areDigitsAfterDecimalZero(convertvalue)) {
                                                wait_in_kg = String.valueOf(integerPart);
                                                wait_in_gm = "0";

                                            } else {
                                                wait_in_kg = String.valueOf(integerPart);
                                                String splitwait_in_gm = Utils.formatString(addedweight);
                                                String[] parts = splitwait_in_gm.split("\\.");
                                                if (parts[1].length() == 3) {
                                                    wait_in_gm = parts[1];
                                                } else {
                                                    wait_in_gm = parts[1].substring(0, 3);
                                                }
                                            }
                                        } else if (convertvalue > 0 && convertvalue < 1) {
                                            wait_in_kg = "0";

                                            String splitwait_in_gm = Utils.formatString(addedweight);

                                            String[] parts = splitwait_in_gm.split("\\.");
                                            if (parts[1].length() == 3) {
                                                wait_in_gm = parts[1];
                                            } else {
                                                wait_in_gm = parts[1].substring(0, 3);
                                            }
                                            Log.e("convertvalue1gm", String.valueOf(convertvalue));
                                        }
                                        if (Constants.hasInternet(NormalWasteActivity.this)) {

                                            setsendWastebags();
                                        } else {
                                            bluetoothCase("");
                                        }
                                    }
                                }


                            }
                        } else {
                            handlevibratelong();
                            if (issos) {
                                dismissprogressbar();
                                check_true.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        check_true.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                resultbarcode = "";
                                Utils.showWarningDialog(NormalWasteActivity.this, "BARCODE ALREADY SCANNED", this);
                            } else {
                                dismissprogressbar();
                                check_true.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        check_true.setVisibility(View.GONE);
                                    }
                                }, 2000);
                                resultbarcode = "";
                                Utils.showWarningDialog(NormalWasteActivity.this, "BARCODE ALREADY SCANNED", this);

                            }
                        }

                    }

                } else {

                    Log.e("AlreadyScanned", "AlreadyScanned");
                    dismissprogressbar();
                    check_true.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            check_true.setVisibility(View.GONE);

                        }
                    }, 2000);
                    resultbarcode = "";
                    handlevibrate();
                    Utils.showWarningDialog(NormalWasteActivity.this, "BARCODE ALREADY SCANNED", this);
                }
            } else {
                // Codes shorter than 16 characters are refused as invalid.
                dismissprogressbar();
                check_true.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        check_true.setVisibility(View.GONE);
                    }
                }, 2000);
                resultbarcode = "";
                handlevibrate();
                Utils.showWarningDialog(NormalWasteActivity.this, "Invalid BARCODE  SCANNED", this);
            }

        } else {
            // The client check failed: the scan is refused with a long vibration and the HCF
            // warning.
            dismissprogressbar();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    check_true.setVisibility(View.GONE);
                }
            }, 2000);
            resultbarcode = "";
            Utils.showWarningDialog(NormalWasteActivity.this, "HCF NOT ASSIGNED TO YOU", this);
            handlevibratelong();

        }
    }

    /**
     * Stores the current scan as a pending bag and shows its weight, then check() rebuilds the
     * summary. The scale reading is cleared first, so the next bag needs a fresh one. Unlike
     * setAddBagData, it leaves the local barcode table and error_message unchanged.
     */
    private void bluetoothCase(String wastebag) {
        currentsubcenter = subcenter;

        Constants.WEIGHTSCALLING = "";
        addedweight = Utils.formatString(addedweight);
        colorocode(colorcode);

        Log.e("blutoothwasteBag", wastebag);
        long i = getDb().tempBag_dao().insertTempbag(new TempBag(colorcode, addedweight, barcode, "2", resultbarcode, subcenter, Constants.SELECTEDROLE, subcenter, wastebag, error_message));
        System.out.println("----------1" + subcenter);
        System.out.println("============= insert" + i);
        // The sub-centre's display name is looked up by its two-character code for the barcode
        // line.
        String value = getDb().subCenter_dao().getsubcenterbycode(subcenter);
        txt_barcode.setText(barcode + " | " + value);
        txt_weight.setVisibility(View.VISIBLE);
        txt_weight.setText(addedweight);
        addedweight = "";
        check();
        if (isFrom) {
            startTimer();

        } else {
            isScan = false;
        }
        dismissprogressbar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                check_true.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /**
     * Maps a colour code to a display colour and records its row index in currentposition. An
     * unknown code returns an empty string and leaves the index unchanged.
     */
    private String setcolor(String colour) {
        String colorhash = "";
        switch (colour) {
            case "0":
                colorhash = "#E1CE2B";
                currentposition = 0;
                break;
            case "1":
                colorhash = "#FF5151";
                currentposition = 1;
                break;
            case "2":
                colorhash = "#4F3DF2";
                currentposition = 2;
                break;
            case "3":
                colorhash = "#F1F1F1";
                currentposition = 3;
                break;
            case "4":
                colorhash = "#F1F1F1";
                currentposition = 4;
                break;
            case "5":
                colorhash = "#F1F1F1";
                currentposition = 5;
                break;

        }
        return colorhash;
    }

    /**
     * Sound plus a 2.5 s vibration for refused scans. A sound failure is logged and the vibration
     * still runs.
     */
    public void handlevibratelong() {
        try {
            playSound(NormalWasteActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.vibrate(2500);

    }

    /**
     * Same as handlevibratelong but with a 0.5 s vibration; it is used for accepted scans and some
     * warnings.
     */
    private void handlevibrate() {
        try {
            playSound(NormalWasteActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        v.vibrate(500);

    }

    /**
     * Counts one more bag of 10 units in row i and in the totals, then replaces the summary
     * adapter. Example: row 2 with 3 bags and 4.5 becomes 4 bags and 14.5.
     */
    private void updatebagtable(int i) {

        totalweight = (totalweight + 10);

        totalbags = (totalbags + 1);


        if (issos) {
            gsbaglist.set(i, new GsBag(gsbaglist.get(i).getColorname(), gsbaglist.get(i).getColor(), gsbaglist.get(i).getColorcode(), gsbaglist.get(i).getBagcount() + 1, gsbaglist.get(i).getWeight() + 10));

        } else {
            gsbaglist.set(i, new GsBag(gsbaglist.get(i).getColorname(), gsbaglist.get(i).getColor(), gsbaglist.get(i).getColorcode(), gsbaglist.get(i).getBagcount() + 1, gsbaglist.get(i).getWeight() + 10));
        }
        catagoryAdaptor = new CatagoryAdaptor(NormalWasteActivity.this, gsbaglist, totalbags, totalweight);

        recycle_catagory.setAdapter(catagoryAdaptor);

    }

    /**
     * Set by the duplicate checks in validatebarcode and reset for each new scan in
     * afterBarcodeResult.
     */
    boolean issacanned = false;

    /**
     * Runs once READ_PHONE_STATE is granted. A wrong device time shows a warning and stops the
     * submit. Otherwise it records the location and, on newer API levels, the device identifiers
     * and SIM count, then goes on to checknetwork.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    void needpermission() {
        if (Utils.isrighttime(currentdatetime)) {
            // The location is the first two entries of getlocation() joined with a comma.
            location = (getlocation().get(0) + "," + getlocation().get(1));

            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Constants.DEVICESTATE = telephonyManager.getDeviceId(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Constants.DEVICESTATE2 = telephonyManager.getDeviceId(1);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Constants.SIMCOUNT = telephonyManager.getPhoneCount() + "";

            }


            checknetwork();
        } else {
            Utils.showWarningDialog(NormalWasteActivity.this, " The time is incorrect kindly check the device time.", this);
        }

    }

    /**
     * Disables submit so that it cannot start twice, then sends online or saves locally through
     * submitAsyncTask. onResume and clearData re-enable the button.
     */
    private void checknetwork() {
        btn_submit.setEnabled(false);
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                senddatatoserver();


            }

            @Override
            public void onNoInternetConnection() {
                new submitAsyncTask().execute();


            }
        });
    }

    /**
     * Passes the result to the permissions dispatcher for the READ_PHONE_STATE flow, then handles
     * the camera request separately.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NormalWasteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == 101 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The rationale step is skipped: the request proceeds at once.
     */
    @OnShowRationale({android.Manifest.permission.READ_PHONE_STATE})
    void onshowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Submitting still goes ahead without the permission, with a refreshed time and the location
     * "0.0,0.0", provided the device time passes the check.
     */
    @OnPermissionDenied({android.Manifest.permission.READ_PHONE_STATE})
    void onPermissiondenied() {
        currentdatetime = getcurrentdate();
        if (Utils.isrighttime(currentdatetime)) {
            location = "0.0,0.0";
            checknetwork();
        } else {
            Utils.showWarningDialog(NormalWasteActivity.this, " The time is incorrect kindly check the device time.");
        }


    }

    /**
     * Nothing happens here, so a permanently refused permission leaves the submit unstarted.
     */
    @OnNeverAskAgain({android.Manifest.permission.READ_PHONE_STATE})
    void onneverask() {

    }

    // Removes the submitted HCF from the stored list of next HCFs to visit
    private void setnext(String clientid) {
        if (Constants.ROLEID.equals("3")) {
            List<GS_Hcfsataus> rankinglist = sessionManager.getNextHcflist(this);
            if (rankinglist != null && rankinglist.size() > 0) {
                for (int i = 0; i < rankinglist.size(); i++) {
                    if (rankinglist.get(i).getClientID().equals(clientid)) {
                        rankinglist.remove(i);
                    }
                }
                sessionManager.setNextHcflist(rankinglist);
            }
        }
    }

    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }

    /**
     * Codes 0 to 2 tint the shared box; codes 3 to 5 show their own image instead. An unknown code
     * leaves the previous state.
     */
    public void colorocode(String getcolorcode) {

        switch (getcolorcode) {
            case "0":
                rr_box.setVisibility(View.VISIBLE);
                lay_white.setVisibility(View.GONE);
                lay_cyto.setVisibility(View.GONE);
                lay_other.setVisibility(View.GONE);
                rr_box.setBackgroundColor(Color.parseColor("#FFEB3B"));
                break;
            case "1":
                rr_box.setVisibility(View.VISIBLE);
                lay_white.setVisibility(View.GONE);
                lay_cyto.setVisibility(View.GONE);
                lay_other.setVisibility(View.GONE);
                rr_box.setBackgroundColor(Color.parseColor("#F44336"));
                break;
            case "2":
                rr_box.setVisibility(View.VISIBLE);
                lay_white.setVisibility(View.GONE);
                lay_cyto.setVisibility(View.GONE);
                lay_other.setVisibility(View.GONE);
                rr_box.setBackgroundColor(Color.parseColor("#2196F3"));
                break;
            case "3":
                rr_box.setVisibility(View.GONE);
                lay_white.setVisibility(View.VISIBLE);
                lay_cyto.setVisibility(View.GONE);
                lay_other.setVisibility(View.GONE);
                break;
            case "4":
                rr_box.setVisibility(View.GONE);
                lay_white.setVisibility(View.GONE);
                lay_cyto.setVisibility(View.VISIBLE);
                lay_other.setVisibility(View.GONE);
                break;
            case "5":
                rr_box.setVisibility(View.GONE);
                lay_white.setVisibility(View.GONE);
                lay_cyto.setVisibility(View.GONE);
                lay_other.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void goneallcolor() {
        rr_box.setVisibility(View.GONE);
        lay_white.setVisibility(View.GONE);
        lay_cyto.setVisibility(View.GONE);
        lay_other.setVisibility(View.GONE);


    }


    boolean isOldData = false;

    @Override
    public void onBackPressed() {


        super.onBackPressed();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Releases the tone generator, the camera source and the detector created in onCreate.
     */
    @Override
    protected void onDestroy() {
        Constants.BIO_WEIGHT = "";
        toneGen1.release();
        cameraSource.release();
        barcodeDetector.release();
        super.onDestroy();
    }

    @OnClick({R.id.txt_more, R.id.txt_less, R.id.addbag2, R.id.addbag_btn, R.id.card, R.id.btn_submit, R.id.img_back, R.id.img_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Starts the background services before any check, even when there are no bags.
                startService();
                if (listbarcode.size() == 0) {
                    showSnackBarRed("Please scan your barcode");
                } else {

                    // In sos mode, submit waits until the current scan is stored: while a scanned
                    // code or weight is still pending, it is refused.
                    if (issos) {
                        if (addedweight.equals("") && resultbarcode.equals("")) {
                            img_delete.setVisibility(View.GONE);
                            NormalWasteActivityPermissionsDispatcher.needpermissionWithCheck(NormalWasteActivity.this);
                        } else {

                            showSnackBarRed("Please scan your barcode");

                        }
                    } else {
                        NormalWasteActivityPermissionsDispatcher.needpermissionWithCheck(NormalWasteActivity.this);

                    }

                }
                break;

            case R.id.txt_more:
                if (expandable.getVisibility() == View.GONE) {

                    rr_more.setVisibility(View.GONE);
                    expand();

                }
                break;
            case R.id.txt_less:
                if (expandable.getVisibility() == View.VISIBLE) {
                    collapse();
                    // rr_more reappears 200 ms after the collapse starts.
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      rr_more.setVisibility(View.VISIBLE);
                                                  }
                                              }
                            , 200);

                }

                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // The weight dialog opens only after a scan has been accepted.
            case R.id.card:
                if (resultbarcode.equals("")) {
                    showSnackBarRed("Please scan your barcode");
                } else {
                    cdd = new DialogeWeight(NormalWasteActivity.this);
                    cdd.show();
                }

                break;

            case R.id.addbag2:
                if (resultbarcode.equals("")) {
                    showSnackBarRed("Please scan your barcode");
                } else {
                    if (addedweight.equals("")) {
                        showSnackBarRed("Please add bag weight");
                    } else {
                        // Only the sos scan flow posts to the remote endpoint here, and only when
                        // the session's sentToCPCB flag is "True", the colour is not "5" and the
                        // device is online. Every other case stores the bag directly with no id.
                        if (isscan && issos) {
                            if (sessionManager.getsentToCPCB().equalsIgnoreCase("True")) {
                                if (colorcode.equals("5")) {
                                    setAddBagData("");
                                } else {
                                    if (Constants.hasInternet(NormalWasteActivity.this)) {
                                        Log.e("Satimat", "1");
                                        setsendWastebags();
                                    } else {
                                        Log.e("Satimat", "2");
                                        setAddBagData("");
                                    }

                                }
                            } else {
                                Log.e("Satimat", "3");

                                setAddBagData("");

                            }
                        } else {
                            Log.e("Satimat", "3");

                            setAddBagData("");
                        }


                    }
                }


                break;

            case R.id.img_delete:

                // Sos mode only discards the current, unstored scan. Otherwise the most recently
                // stored pending bag is deleted from the temp table and the summary is reloaded.
                if (issos) {
                    goneallcolor();
                    check_true.setVisibility(View.GONE);
                    text_weightsos.setText("");
                    wait_in_kg = "";
                    wait_in_gm = "";

                    img_delete.setVisibility(View.GONE);
                    txt_barcode.setText(getResources().getString(R.string.barcode));
                    txt_weight.setText(getResources().getString(R.string.weight));
                    check();
                    addedweight = "";
                    resultbarcode = "";
                } else {
                    goneallcolor();
                    img_delete.setVisibility(View.GONE);
                    getDb().tempBag_dao().deletelastentry();
                    txt_barcode.setText(getResources().getString(R.string.barcode));
                    txt_weight.setText(getResources().getString(R.string.weight));
                    check();
                }

        }
    }

    /**
     * Stores the current scan as a pending bag with the given waste-bag id and any error text,
     * reloads through check(), records the code in the local barcode table and resets the
     * current-scan fields. wstbgid is empty when no remote id was obtained.
     */
    private void setAddBagData(String wstbgid) {
        goneallcolor();
        // currentsubcenter follows the stored bag, so the next scan's sub-centre is compared with
        // this one.
        currentsubcenter = subcenter;
        img_delete.setVisibility(View.GONE);
        check_true.setVisibility(View.VISIBLE);

        getDb().tempBag_dao().insertTempbag(new TempBag(colorcode, addedweight, barcode, "2", resultbarcode, subcenter, Constants.SELECTEDROLE, subcenter, wstbgid, error_message));
        check();

        // From 1000 stored codes on, the oldest is dropped before the new one is added.
        List<LocalBarCode> storedcodes = getDb().localbarcodedata_dao().getAllBarcodes();
        if (storedcodes.size() >= 1000) {
            getDb().localbarcodedata_dao().deletebarcode(storedcodes.get(0).getBarcode());
        }
        getDb().localbarcodedata_dao().insertbarcode(new LocalBarCode(tempresultbarcode, Constants.USERID, Constants.LOCALUSERID));
        showSnackBarGreen("Bag added sucessfully");

        text_weightsos.setText("");
        wait_in_kg = "";
        wait_in_gm = "";
        error_message = "";
        addedweight = "";
        txt_barcode.setText(getResources().getString(R.string.barcode));
        resultbarcode = "";
        check_true.setVisibility(View.GONE);
        barcode = "";
    }


    /**
     * Starts Bagservice and ForceLogoutservice, each only if isMyServiceRunning does not find it.
     */
    private void startService() {

        if (!isMyServiceRunning(Bagservice.class)) {

            System.out.println("== service is first time running");

            Intent i = new Intent(this, Bagservice.class);
            startService(i);
        } else {
            System.out.println("== service is Already running");
        }
        if (!isMyServiceRunning(ForceLogoutservice.class)) {

            System.out.println("== service is first time running");

            Intent i = new Intent(this, ForceLogoutservice.class);
            startService(i);
        } else {
            System.out.println("== service is Already running");
        }

    }

    /**
     * Matches by class name against the services the activity manager reports as running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The warning dialog's dismiss callback value is written straight to isScan.
     */
    @Override
    public void isDismiss(boolean b) {
        isScan = b;

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Plays the default notification sound on the alarm stream, looping, and stops and releases
     * the player after 2 s. When the alarm volume is zero, nothing plays and the player is
     * released at once.
     */
    public void playSound(Context context) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final MediaPlayer mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(context, soundUri);
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // only play when the alarm stream is not muted
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            if (issacanned) {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            } else {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        } else {
            mMediaPlayer.release();
        }
    }

    /**
     * Each frame writes the animated integer into expandable's layout height, so the panel grows
     * or shrinks between start and end.
     */
    private ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = expandable.getLayoutParams();
                layoutParams.height = value;
                expandable.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    /**
     * Manual weight entry. A valid value sets addedweight and the kg/gm split used by the add-bag
     * and remote paths, and shows the value in text_weightsos.
     */
    public class DialogeWeight extends Dialog implements View.OnClickListener {
        public Activity c;
        public Dialog d;
        public ImageView txt_confirm, txt_no;
        @BindView(R.id.editweight)
        SBEditText editweight;

        public DialogeWeight(Activity a) {
            super(a);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.weight_check_dialoge);
            txt_confirm = (ImageView) findViewById(R.id.txt_confirm);
            // ButterKnife binds editweight against the dialog's own content view, so this call
            // must follow setContentView.
            ButterKnife.bind(this);
            Constants.BIO_WEIGHT = "";
            txt_no = (ImageView) findViewById(R.id.txt_no);
            editweight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 3)});
            txt_confirm.setOnClickListener(this);
            txt_no.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Empty input is refused first. A value above 99.999, or zero, is refused with the
            // dialog left open and the keyboard hidden.
            Double weight = null;
            switch (v.getId()) {
                case R.id.txt_confirm:
                    if (!editweight.getText().toString().equals("")) {
                        weight = Double.valueOf(editweight.getText().toString());
                    }
                    if (editweight.getText().toString().equals("")) {
                        showSnackBarRed("Please enter a weight");
                    } else if (weight != null) {
                        if ((Double.compare(weight, 99.999) > 0)) {
                            wait_in_kg = "";
                            wait_in_gm = "";
                            text_weightsos.setText("");
                            showSnackBarRed("Weight should not be more than 99.999");


                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editweight.getWindowToken(), 0);
                        } else if ((Double.compare(weight, 0.000) == 0)) {
                            showSnackBarRed("Weight should not be zero");
                            wait_in_kg = "";
                            wait_in_gm = "";
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editweight.getWindowToken(), 0);
                            text_weightsos.setText("");

                        } else {

                            text_weightsos.setText(editweight.getText().toString());


                            // As in validatebarcode, exactly 1 takes the whole-number branch.
                            float convertvalue = Float.parseFloat(editweight.getText().toString());
                            if (convertvalue >= 1) {


                                int integerPart = (int) convertvalue;
                                double d = convertvalue - integerPart;
                                if (areDigitsAfterDecimalZero(convertvalue)) {
                                    wait_in_kg = String.valueOf(integerPart);
                                    wait_in_gm = "0";

                                } else {
                                    wait_in_kg = String.valueOf(integerPart);
                                    String splitwait_in_gm = Utils.formatString(editweight.getText().toString());
                                    String[] parts = splitwait_in_gm.split("\\.");
                                    if (parts[1].length() == 3) {
                                        wait_in_gm = parts[1];
                                    } else {
                                        wait_in_gm = parts[1].substring(0, 3);
                                    }
                                }


                            } else if (convertvalue > 0 && convertvalue < 1) {
                                // As on the scale path, only grams are sent: "0.350" gives kg
                                // "0" and gm "350".
                                wait_in_kg = "0";
                                wait_in_gm = Utils.formatString(editweight.getText().toString()).split("\\.")[1].substring(0, 3);
                                Log.e("convertvalue1", String.valueOf(convertvalue));
                            }
                            // addedweight is set only here, after the value has passed both range
                            // checks.
                            addedweight = Utils.formatString(editweight.getText().toString());

                            Log.e("convertvalu2", wait_in_kg);
                            Log.e("convertvalue3", wait_in_gm);
                            // Dismisses through the activity's cdd field, which holds this dialog.
                            cdd.dismiss();
                        }
                    }
                    break;
                case R.id.txt_no:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Offline save: writes each pending bag into the Bag table, deletes the temp rows of this
     * mode, then opens Aftersubmit with type "0".
     */
    private class submitAsyncTask extends AsyncTask {
        /**
         * Copy of the pending bags, taken before the temp rows are deleted, and passed to
         * Aftersubmit.
         */
        List<TempBag> dummy = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] objects) {

            baglist.clear();
            System.out.println("============= submitted time" + currentdatetime.toString());
            for (int i = 0; i < localtempbaglist.size(); i++) {
                String wstbgid = "";
                if (localtempbaglist.get(i).getWstbgid() != null) {
                    wstbgid = localtempbaglist.get(i).getWstbgid();
                }
                // Mode "4" when the "wingscale" extra is true, otherwise "2".
                String smode = "2";
                if (getIntent().hasExtra("wingscale")) {
                    if (getIntent().getBooleanExtra("wingscale", false)) {
                        smode = "4";
                    }
                }
                // The field after the full barcode is "0" here, where the online path writes "1".
                // The collection time is the one captured in onCreate.
                baglist.add(new Bag(Constants.DEVICESTATE, localtempbaglist.get(i).getBarcode(), localtempbaglist.get(i).getWeight(), client_id, localtempbaglist.get(i).getColourcode(), currentdatetime, location, Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), smode, localtempbaglist.get(i).getSubcenter(), localtempbaglist.get(i).getCompletebarcode(), "0", Constants.USERID, Constants.LOCALUSERID, Constants.SELECTEDROLE, usertype, localtempbaglist.get(i).getTempsubcenter(), "", "2", wstbgid, error_message));
            }
            getDb().bag_dao().insertbag(baglist);
            dummy.addAll(localtempbaglist);
            // The temp rows are deleted only after the bag insert, so a failure inside the insert
            // leaves them pending.
            getDb().tempBag_dao().deletebymode(mode);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            dismissprogressbar();
            setnext(client_id);
            showSnackBarGreen("Data Saved");
            // Aftersubmit opens 1 s later, after the snackbar, and this screen finishes.
            new Handler().postDelayed(() -> {
                Intent i = new Intent(NormalWasteActivity.this, Aftersubmit.class);
                i.putExtra("clientid", client_id);
                i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                i.putExtra("baglist", (Serializable) dummy);
                i.putExtra("type", "0");

                startActivity(i);
                finish();
            }, 1000);

        }

    }

    /**
     * Posts the current bag to the remote endpoint and stores it whatever the outcome: with the
     * returned "wstbgid" when "data" is present, otherwise with the response or error text in
     * error_message. A failure while building the JSON is rethrown unchecked.
     */
    private void setsendWastebags() {
        final JSONObject obj = new JSONObject();
        try {

            obj.put("scby", "hcf");
            if (standard) {
                obj.put("bluscl", "1");
            } else {
                obj.put("bluscl", "0");
            }
            obj.put("blustr", Constants.BIO_WEIGHT);
            obj.put("usrnm", getsessionManager().getName());
            // Latitude and longitude
            String lat, lng;
            // Coordinates not above zero, negative ones included, are sent as "N/A".
            if (latitude > 0.0) {
                lat = String.valueOf(latitude);
            } else {
                lat = "N/A";
            }
            if (longitude > 0.0) {
                lng = String.valueOf(longitude);
            } else {
                lng = "N/A";
            }
            obj.put("ltt", lat);
            obj.put("lgt", lng);
            obj.put("hcfnm", text_hospitalname.getText().toString());
            obj.put("wtkg", wait_in_kg);
            obj.put("wtgm", wait_in_gm);
            obj.put("srno", resultbarcode);
            obj.put("licno", sessionManager.getcbwtfLicNo());
            obj.put("lblno", sessionManager.getHcflblNo());
            obj.put("hcfcod", sessionManager.getHcfCodeForCPCB());
            // Colour codes 0 to 5 map to short colour names; any other code leaves "clr" out.
            if (colorcode.equals("0")) {
                obj.put("clr", "ylw");
            } else if (colorcode.equals("1")) {
                obj.put("clr", "red");
            } else if (colorcode.equals("2")) {
                obj.put("clr", "blu");
            } else if (colorcode.equals("3")) {
                obj.put("clr", "wht");
            } else if (colorcode.equals("4")) {
                obj.put("clr", "cyt");
            } else if (colorcode.equals("5")) {
                obj.put("clr", "oth");
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    (obj).toString());


            showprogressbar();
            WebService apiService = ApiClient.getClientPostData("https://collection.example/api/").create(WebService.class);


            Call<ResponseBody> call = apiService.sendWastebags2(Constants.BIOWASTEURL, body);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only an HTTP 200 counts as success; anything else is read from the error
                    // body.
                    if (response.isSuccessful() && response.code() == 200) {

                        try {
                            String responseBody = response.body().string();

                            if (responseBody.contains("{")) {

                                JSONObject jsonobj = new JSONObject(responseBody);
                                JSONObject data = jsonobj.optJSONObject("data");
                                // With "data" present, standard mode stores through bluetoothCase
                                // and other modes through setAddBagData, both with the returned
                                // id.
                                if (data != null) {
                                    if (standard) {

                                        bluetoothCase(data.getString("wstbgid"));

                                    } else {
                                        setAddBagData(data.getString("wstbgid"));
                                    }
                                } else {
                                    error_message = responseBody;
                                    setAddBagData("");
                                }

                            } else {
                                error_message = responseBody;
                                setAddBagData("");
                            }


                        } catch (JSONException | IOException e) {
                            error_message = e.getMessage();
                            setAddBagData("");
                        }

                    } else {
                        // Error responses: a JSON body contributes its "detail", any other body
                        // its raw text.
                        Log.e("Elsess", "maaaa");
                        try {
                            String responseBody = response.errorBody().string();

                            if (responseBody.contains("{")) {

                                JSONObject jsonobj = new JSONObject(responseBody);
                                // A JSON error body without "detail" makes getString throw, and
                                // the bag is then stored with the exception message.
                                error_message = jsonobj.getString("detail");
                                setAddBagData("");

                            } else {
                                error_message = responseBody;
                                setAddBagData("");


                            }
                        } catch (JSONException | IOException e) {
                            error_message = e.getMessage();
                            setAddBagData("");
                        }

                    }
                    dismissprogressbar();

                }

                // Network failure: the bag is still stored, with the failure message.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Hello", "2");
                    error_message = t.getMessage();
                    dismissprogressbar();
                    setAddBagData("");


                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Online submit of all pending bags as one createJson payload. On success the bags move to the
     * Bag table with "1" and Aftersubmit opens with type "1"; when old data was being flushed,
     * clearData runs instead. Any other response, or a failure, saves locally through
     * submitAsyncTask after 1 s.
     */
    public void senddatatoserver() {
        new SessionManager(this);
        WebService apiService = ApiClient.getClientPostData("https://collection.example/api/").create(WebService.class);


        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        call.enqueue(new retrofit2.Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {
                System.out.println("==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {

                    Log.e("Success", new Gson().toJson(response.body()));
                    if (response.body().getIsSuccess().equals("true")) {
                        if (isOldData) {
                            isOldData = false;
                            dismissprogressbar();
                            clearData();
                        } else {

                            baglist.clear();
                            System.out.println("============= submitted time" + currentdatetime.toString());
                            for (int i = 0; i < localtempbaglist.size(); i++) {
                                String wstbgid = "";
                                if (localtempbaglist.get(i).getWstbgid() != null) {
                                    wstbgid = localtempbaglist.get(i).getWstbgid();
                                }
                                baglist.add(new Bag(Constants.DEVICESTATE, localtempbaglist.get(i).getBarcode(), localtempbaglist.get(i).getWeight(), client_id, localtempbaglist.get(i).getColourcode(), currentdatetime, location, Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), "2", localtempbaglist.get(i).getSubcenter(), localtempbaglist.get(i).getCompletebarcode(), "1", Constants.USERID, Constants.LOCALUSERID, Constants.SELECTEDROLE, usertype, localtempbaglist.get(i).getTempsubcenter(), "", "2", wstbgid, error_message));
                            }
                            getDb().bag_dao().insertbag(baglist);
                            List<TempBag> dummy = new ArrayList<>();
                            dummy.addAll(localtempbaglist);
                            getDb().tempBag_dao().deletebymode(mode);
                            dismissprogressbar();
                            setnext(client_id);
                            showSnackBarGreen(response.body().getMessage());
                            new Handler().postDelayed(() -> {
                                Intent i = new Intent(NormalWasteActivity.this, Aftersubmit.class);
                                i.putExtra("clientid", client_id);
                                i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                                i.putExtra("baglist", (Serializable) dummy);
                                i.putExtra("type", "1");

                                startActivity(i);
                                finish();
                            }, 1000);
                        }

                    } else {
                        dismissprogressbar();
                        showSnackBarRed(response.body().getMessage());
                        // A refusal shows the server's message and then keeps the bags by saving
                        // them locally.
                        new Handler().postDelayed(() -> new submitAsyncTask().execute(), 1000);

                    }
                } else {
                    dismissprogressbar();
                    showSnackBarRed("Server error");
                    new Handler().postDelayed(() -> new submitAsyncTask().execute(), 1000);

                }
            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                dismissprogressbar();
                t.printStackTrace();
                new Handler().postDelayed(() -> new submitAsyncTask().execute(), 1000);


            }

        });
    }


    /**
     * Same request as senddatatoserver, used from getallbags to flush old pending bags, and it
     * does not open Aftersubmit. A refused or server-error response only shows a message and
     * leaves the bags pending. Only a network failure falls back to the local save after 1 s.
     */
    public void senddatatoserveronCross() {
        showprogressbar();
        new SessionManager(this);
        WebService apiService = ApiClient.getClientPostData("https://collection.example/api/").create(WebService.class);


        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        call.enqueue(new retrofit2.Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {
                System.out.println("==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {

                    Log.e("Success", new Gson().toJson(response.body()));
                    if (response.body().getIsSuccess().equals("true")) {
                        if (isOldData) {
                            isOldData = false;
                            dismissprogressbar();
                            clearData();
                        } else {

                            baglist.clear();
                            System.out.println("============= submitted time" + currentdatetime.toString());
                            for (int i = 0; i < localtempbaglist.size(); i++) {
                                String wstbgid = "";
                                if (localtempbaglist.get(i).getWstbgid() != null) {
                                    wstbgid = localtempbaglist.get(i).getWstbgid();
                                }
                                baglist.add(new Bag(Constants.DEVICESTATE, localtempbaglist.get(i).getBarcode(), localtempbaglist.get(i).getWeight(), client_id, localtempbaglist.get(i).getColourcode(), currentdatetime, location, Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), "2", localtempbaglist.get(i).getSubcenter(), localtempbaglist.get(i).getCompletebarcode(), "1", Constants.USERID, Constants.LOCALUSERID, Constants.SELECTEDROLE, usertype, localtempbaglist.get(i).getTempsubcenter(), "", "2", wstbgid, error_message));
                            }
                            getDb().bag_dao().insertbag(baglist);
                            List<TempBag> dummy = new ArrayList<>();
                            dummy.addAll(localtempbaglist);
                            getDb().tempBag_dao().deletebymode(mode);
                            dismissprogressbar();
                            setnext(client_id);
                            showSnackBarGreen(response.body().getMessage());

                        }

                    } else {
                        dismissprogressbar();
                        showSnackBarRed(response.body().getMessage());

                    }
                } else {
                    dismissprogressbar();
                    showSnackBarRed("Server error");

                }
            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                dismissprogressbar();
                t.printStackTrace();
                new Handler().postDelayed(() -> new submitAsyncTask().execute(), 1000);


            }

        });
    }

    /**
     * Builds a one-element array holding the visit summary: device id, numeric client id,
     * collection time, one detail object per pending bag, and per-colour bag counts and weight
     * sums as strings. It returns null if a JSON put fails. Example: two red bags of 1.5 and 2.0
     * give rBags "2" and rWeight "3.5".
     */
    public JSONArray createJson() {
        JSONArray mainarray = new JSONArray();
        JSONObject objmain = new JSONObject();
        JSONArray weightDetails = new JSONArray();
        int yellowcount = 0, redcount = 0, bluecount = 0, whitecount = 0, cyCount = 0, others = 0;
        double yellowW = 0, redW = 0, blueW = 0, whiteW = 0, cyW = 0, othersW = 0;
        try {
            objmain.put("imeiCode", Constants.DEVICESTATE);

            objmain.put("CreatedBy", "");
            objmain.put("clientId", Integer.parseInt(client_id));
            objmain.put("collectionDate", changeFormat(currentdatetime));
            for (int i = 0; i < localtempbaglist.size(); i++) {
                JSONObject detailobj = new JSONObject();
                // Colour codes are parsed as integers, so a non-numeric code throws out of this
                // method.
                detailobj.put("colour", Integer.parseInt(localtempbaglist.get(i).getColourcode()));


                detailobj.put("weight", localtempbaglist.get(i).getWeight());
                Integer.parseInt(localtempbaglist.get(i).getColourcode());
                double weight = 0;
                // An empty weight counts as 0 in the totals but is still sent as an empty string
                // in the detail.
                if (!localtempbaglist.get(i).getWeight().isEmpty()) {
                    weight = Double.parseDouble(localtempbaglist.get(i).getWeight());
                }
                switch (Integer.parseInt(localtempbaglist.get(i).getColourcode())) {
                    case 0:
                        yellowcount += 1;
                        yellowW += weight;
                        break;
                    case 1:
                        redcount += 1;
                        redW += weight;
                        break;
                    case 2:
                        bluecount += 1;
                        blueW += weight;
                        break;
                    case 3:
                        whitecount += 1;
                        whiteW += weight;
                        break;
                    case 4:
                        cyCount += 1;
                        cyW += weight;
                        break;
                    case 5:
                        others += 1;
                        othersW += weight;
                        break;
                }


                // For user type "2" the short barcode takes the bag's tempsubcenter suffix,
                // otherwise its subcenter. The full code goes into "flBCL" either way.
                if (usertype.equals("2")) {
                    detailobj.put("barcode", localtempbaglist.get(i).getBarcode() + localtempbaglist.get(i).getTempsubcenter());
                    detailobj.put("flBCL", localtempbaglist.get(i).getCompletebarcode());

                } else {
                    detailobj.put("barcode", localtempbaglist.get(i).getBarcode() + localtempbaglist.get(i).getSubcenter());
                    detailobj.put("flBCL", localtempbaglist.get(i).getCompletebarcode());
                }
                String wasteid, errormessgae;
                wasteid = "";
                errormessgae = "";
                if (localtempbaglist.get(i).getWstbgid() != null) {
                    wasteid = localtempbaglist.get(i).getWstbgid();
                }
                if (localtempbaglist.get(i).getError_messgae() != null) {
                    errormessgae = localtempbaglist.get(i).getError_messgae();
                }

                detailobj.put("wasteBagId", wasteid);
                detailobj.put("cpcbError", errormessgae);
                if (getIntent().hasExtra("wingscale")) {
                    if (getIntent().getBooleanExtra("wingscale", false)) {
                        detailobj.put("mode", 4);
                    } else {
                        detailobj.put("mode", Integer.parseInt(mode));
                    }

                } else {
                    detailobj.put("mode", Integer.parseInt(mode));
                }

                weightDetails.put(detailobj);
            }
            objmain.put("weightDetails", weightDetails);
            objmain.put("location", location);
            objmain.put("uid", Constants.getdateTime());
            objmain.put("yBags", String.valueOf(yellowcount));
            objmain.put("yWeight", String.valueOf(yellowW));
            objmain.put("rBags", String.valueOf(redcount));
            objmain.put("rWeight", String.valueOf(redW));
            objmain.put("bBags", String.valueOf(bluecount));
            objmain.put("bWeight", String.valueOf(blueW));
            objmain.put("wBags", String.valueOf(whitecount));
            objmain.put("wWeight", String.valueOf(whiteW));
            objmain.put("cBags", String.valueOf(cyCount));
            objmain.put("cWeight", String.valueOf(cyW));
            objmain.put("oBags", String.valueOf(others));
            objmain.put("oWeight", String.valueOf(othersW));


            // facilityId is sent only when the session holds a non-empty facility name.
            if (getsessionManager().getFACName() != null && !getsessionManager().getFACName().isEmpty()) {
                objmain.put("facilityId", getsessionManager().getFACName());
            }
            objmain.put("collectionType", Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE));
            objmain.put("appVer", UserHomePage.appverion);


            mainarray.put(objmain);
            System.out.println("==SOSoptn_3Activity====== After json creation" + objmain.toString());
            return mainarray;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats as year-month-day hours:minutes in the device's default time zone, so seconds are
     * dropped.
     */
    public String changeFormat(Date collectiondatenew) {
        String formattedDate_new = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formattedDate_new = sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew" + formattedDate_new);

        return formattedDate_new;
    }

    /**
     * Observes the HCF row for the client and fills the card whenever it changes. Each call adds
     * another observer tied to this activity's lifecycle.
     */
    private void showcarddetail(String client_id) {
        getDb().hcf_dao().gethcfdata(client_id).observe(this, new Observer<HCF>() {

            @Override
            public void onChanged(HCF hcfdataobserver) {
                detailcard.setVisibility(View.VISIBLE);
                text_code.setText(hcfdataobserver.getClientID());
                text_townname.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                text_hospitalname.setText(hcfdataobserver.getName());

            }
        });

    }

    /**
     * Shown when a scan's sub-centre differs from currentsubcenter. Continue allows mixing for the
     * rest of the session and validates the same code again. The other button drops this scan and
     * submits the pending bags through the permission flow.
     */
    private void showmutiplesubcenteracccessDialog(String result) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(NormalWasteActivity.this);

        builder1.setMessage("You are scanning multiple Sub-Centre. Do you want to continue?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ismultiplesubcenteraccess = true;
                        dialog.cancel();
                        validatebarcode(result);
                    }
                });

        builder1.setNegativeButton(
                "Submit earlier Scan",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        NormalWasteActivityPermissionsDispatcher.needpermissionWithCheck(NormalWasteActivity.this);
                    }
                });

        AlertDialog alert11 = builder1.create();
        dismissprogressbar();
        alert11.show();

    }

    /**
     * Deletes the pending bag at a list position from the adapter list, the temp table and the
     * in-memory list, then rebuilds the totals. listbarcode and localtempbaglist must share the
     * same order, which getallbags keeps. Deleting position 0 hides the HCF card.
     */
    public void updateDeletedpos(int pos) {
        listbarcode.remove(pos);
        slideAdaptor.notifyDataSetChanged();
        // Reads the row id before the entry is removed below.
        getDb().tempBag_dao().deleteTempbagbyid(localtempbaglist.get(pos).getId());
        localtempbaglist.remove(pos);

        islastscan = false;
        getallbags();
        if (pos == 0) {
            detailcard.setVisibility(View.GONE);
        }
    }
}
