/*
 * Shows the user's sent and unsent records as ViewPager pages, with two endorsement pages added
 * when Constants.ROLEID is "3", and prints lists of receipt strings to a Bluetooth or USB printer.
 * The setCurrObject_ setters store the page fragments. The toolbar printer icon then calls
 * printdata on the fragment at swipeposition. printerCheck picks USB or Bluetooth, or asks the
 * user when both are present. Bluetooth printing runs through startprinting, the enable and
 * device-picker results in onActivityResult, a connect thread calling run(), and finally
 * printdata; the socket is kept in the static Constants.mBluetoothSocket, so it outlives this
 * screen. USB printing asks permission in usbPrinter, then mUsbReceiver opens the device and calls
 * print, which parses each receipt with the same <C>, <S> and /b/ markers as printdata.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.fragment.EndorseDataFragment;
import com.lanvotix.butterfly.fragment.EndorseOfflineFragment;
import com.lanvotix.butterfly.fragment.FragmentUnsentData;
import com.lanvotix.butterfly.fragment.FramentSentData;
import com.lanvotix.butterfly.printer.DeviceListActivity;
import com.lanvotix.butterfly.printer.PrinterCommands;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.utils.Utilsprinter;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * run() is the Bluetooth connect step; onActivityResult calls it directly from a new thread
 * instead of passing this object to a Thread.
 */
public class HistoryActivity extends BaseActivity implements Runnable {

    /**
     * Visible only while the pager reports page 1 and the unsent fragment holds local bags; every
     * other page hides it.
     */
    @BindView(R.id.textshare)
    public TextView textshare;

    String image_base64;
    ViewPagerAdapter adapter;
    TabLayout tabLayout;

    int check1 = 0;

    /**
     * Last position reported by onPageScrolled. OnClick uses it to choose which fragment prints: 0
     * sent, 1 unsent, 2 endorse, 3 endorse offline.
     */
    int swipeposition = 0;

    /**
     * Base sequence whose third byte, 0, is ORed with 1 for <S> segments and with 8 for /b/
     * segments, giving third bytes of 1 and 8 in both printing paths.
     */
    byte[] arrayOfByte1 = {27, 33, 0};

    /**
     * Set to 1 when a USB print starts and to 0 when a Bluetooth one starts; -1 until the first
     * print.
     */
    int isUsb = -1;


    User user;
    public String usertype = "";
    HashMap<String, String> usermap;

    /**
     * Stored by the setCurrObject_ setters and cast to concrete fragment types in the page
     * listener and OnClick. An unset field throws NullPointerException there, and an object of
     * another type throws ClassCastException.
     */
    Object fragmentsend;
    Object fragmentendorsesdata;
    Object fragmentunsend;
    Object fragmentendorseoffline;

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;


    /**
     * BILL and home are only written to the console by printdata.
     */
    String BILL, home = "";

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.header_subcenter)
    TextView header_subcenter;

    @BindView(R.id.imgprinter)
    ImageView imgprinter;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.next_btn)
    ImageView next_btn;

    /**
     * format is written before plain and <C> text. No code changes this field, so its third byte
     * stays 0. left is written before every text segment in both printing paths.
     */
    byte[] format = {27, 33, 0};
    byte[] center = {0x1B, 'a', 0x01};
    byte[] left = {0x1B, 'a', 0x00};


    /**
     * Set true by each successful Bluetooth write and false by each failed one, so after
     * printdata's loop it holds the outcome of the last write. The USB text loop also sets it
     * true.
     */
    boolean isprint = false;

    TextView txt_back;

    String RECIPT = "";
    /**
     * Receipts waiting to print. The USB paths copy into this list, while startprinting replaces
     * it with the caller's own list object.
     */
    List<String> allrecipts = new ArrayList<>();


    //usb printer
    HashMap<String, UsbDevice> mDeviceList;
    Iterator<UsbDevice> mDeviceIterator;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;
    private UsbEndpoint mEndPoint;
    /**
     * Passed as force to every claimInterface call in the USB path.
     */
    private static Boolean forceCLaim = true;
    /**
     * Action of the PendingIntent built in usbPrinter and of the filter mUsbReceiver is registered
     * with, so the system's permission answer comes back to this screen.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbManager mUsbManager;
    private UsbDevice mDevice;
    private PendingIntent mPermissionIntent;

    /*bluetooth printer*/
    private static final int REQUEST_ENABLE_BT = 2;
    Button mScan, mPrint, mDisc;
    BluetoothAdapter mBluetoothAdapter;
    private ProgressDialog mBluetoothConnectProgressDialog;
    BluetoothDevice mBluetoothDevice;
    OutputStream mbtOutputStream;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    protected static final String TAG = "TAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The USB permission answer is taken by one registration for the screen's whole life;
        // onDestroy releases it.
        registerReceiver(mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION));

        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        // The session's username selects the User row, and its id gives the selected role. If
        // getuserdata returns null, user.getId() throws NullPointerException.
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));
        usertype = getDb().userdao().getselectrole(user.getId());

        // The subcenter header appears only when Constants.ROLEID is "4". Its text depends on
        // whether the selected role is "2".
        if (Constants.ROLEID.equals("4")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
            } else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
            }
        }
        // Starts the two background services unless they are already running.
        startService();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        final ViewPager viewPager = findViewById(R.id.pager);
        // setupViewPager sets the page count to 2 or 4. An offscreen limit of 3 keeps three pages
        // alive on each side, so with at most four pages none is destroyed and the stored fragment
        // objects stay usable.
        setupViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // setupWithViewPager creates one tab per page, so createTabIcons must run after it; tabs 2
        // and 3 exist only when ROLEID is "3".
        tabLayout.setupWithViewPager(viewPager);
        createTabIcons();
        // Selecting a tab moves the pager. The page listener below then updates swipeposition.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // onPageScrolled fires repeatedly during a swipe and again when it settles. position is
        // the leftmost visible page, so a swipe from page 0 to 1 reports 0 while both are visible
        // and 1 once page 1 fills the screen.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                swipeposition = position;
                // Page 1 refreshes the sent list and shows the share text only when the unsent
                // fragment's localbagsbydate is non-empty; both casts need the setters to have run
                // first.
                if (position == 1) {
                    ((FramentSentData) fragmentsend).getAllDatasent();
                    if (((FragmentUnsentData) fragmentunsend).localbagsbydate.size() > 0) {
                        textshare.setVisibility(View.VISIBLE);
                    } else {
                        textshare.setVisibility(View.GONE);
                    }

                } else {
                    // Page 0 also refreshes the sent list; pages 2 and 3 only hide the share text.
                    if (position == 0) {
                        ((FramentSentData) fragmentsend).getAllDatasent();
                        textshare.setVisibility(View.GONE);
                    } else {
                        textshare.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUsbReceiver);
    }

    /**
     * Checks the two services separately and starts each one only when isMyServiceRunning does not
     * find it. Because onResume also calls this, a service that has stopped is started again when
     * the screen returns.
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
     * Asks ActivityManager for up to Integer.MAX_VALUE running services and compares each class
     * name with the requested class. It returns true on the first match and false when none
     * matches.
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
     * Page order fixes the indexes used by OnClick and the page listener: 0 sent, 1 unsent, and
     * for ROLEID "3" also 2 endorse and 3 endorse offline. The same ROLEID test in createTabIcons
     * keeps tab and page counts equal.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FramentSentData(), "SENT DATA");
        adapter.addFrag(new FragmentUnsentData(), "UNSENT DATA");
        if (Constants.ROLEID.equals("3")) {
            adapter.addFrag(new EndorseDataFragment(), "ENDORSE DATA");
            adapter.addFrag(new EndorseOfflineFragment(), "ENDORSE OFFLINE DATA");

        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Gives each tab an inflated customtab TextView with the same title as its page. For ROLEID
     * "3" the text size drops to 10 and tabs 2 and 3 get views too.
     */
    private void createTabIcons() {

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
        tabOne.setText("SENT DATA");
        if (Constants.ROLEID.equals("3")) {
            tabOne.setTextSize(10);
        }
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabtwo = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
        tabtwo.setText("UNSENT DATA");
        if (Constants.ROLEID.equals("3")) {
            tabtwo.setTextSize(10);
        }
        tabLayout.getTabAt(1).setCustomView(tabtwo);


        if (Constants.ROLEID.equals("3")) {
            TextView tabthree = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
            tabthree.setText("ENDORSE DATA");
            tabthree.setTextSize(10);
            tabLayout.getTabAt(2).setCustomView(tabthree);

            TextView tabfour = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
            tabfour.setText("ENDORSE OFFLINE DATA");
            tabfour.setTextSize(10);
            tabLayout.getTabAt(3).setCustomView(tabfour);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        updatetoolbar();
        startService();
    }

    /**
     * Shows the back and printer icons and hides next_btn.
     */
    private void updatetoolbar() {
        toolbar_title.setText("History");
        img_back.setVisibility(View.VISIBLE);
        imgprinter.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.GONE);
    }


    /**
     * Dispatches toolbar taps by view id. The printer icon calls printdata on the fragment at
     * swipeposition. Positions 2 and 3 are reached only when the endorse pages exist, so their
     * fields are only cast then.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.imgprinter:
                if (swipeposition == 0) {
                    Utils.checklog("imgprinter1");
                    ((FramentSentData) fragmentsend).printdata();
                    Log.e("Printdata==>", "5");

                } else if (swipeposition == 1) {
                    Utils.checklog("imgprinter2");
                    Log.e("Printdata==>", "4");
                    ((FragmentUnsentData) fragmentunsend).printdata();

                } else if (swipeposition == 2) {
                    Utils.checklog("imgprinter3");
                    Log.e("Printdata==>", "6");
                    ((EndorseDataFragment) fragmentendorsesdata).printdata();
                } else if (swipeposition == 3) {
                    Log.e("Printdata==>", "9");
                    Utils.checklog("imgprinter4");
                    ((EndorseOfflineFragment) fragmentendorseoffline).printdata();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each setter stores the object that the page listener or OnClick later casts. They must run
     * before the user scrolls or taps print, or those casts meet null.
     */
    public void setCurrObject_fragsend(Object currObject_frag) {
        fragmentsend = currObject_frag;
    }

    public void setCurrObject_fragEndorsedata(Object currObject_frag) {
        fragmentendorsesdata = currObject_frag;
    }

    public void setCurrObject_fragunsend(Object currObject_frag) {
        fragmentunsend = currObject_frag;
    }

    public void setCurrObject_fragunendorseoffline(Object currObject_frag) {
        fragmentendorseoffline = currObject_frag;
    }


    /**
     * Keeps fragments and titles in two parallel lists filled together by addFrag, so index i of
     * one matches index i of the other. All pages are added before setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Created with the activity on the main thread, so messages sent from the connect thread are
     * handled there. Any message, whatever its what value, shows the connected snackbar.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            showSnackBarGreen("Deviec connected");
        }
    };

    /**
     * Creates an RFCOMM socket to mBluetoothDevice only when Constants.mBluetoothSocket is null.
     * Discovery is cancelled before connect(), which blocks the calling thread until it connects
     * or throws. When a socket already exists this only logs.
     */
    public void run() {
        try {
            if (Constants.mBluetoothSocket == null) {
                Constants.mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                mBluetoothAdapter.cancelDiscovery();
                Constants.mBluetoothSocket.connect();
                // Message 0 reaches mHandler, which shows the connected snackbar on the main
                // thread.
                mHandler.sendEmptyMessage(0);
            } else {
                Log.e(TAG, "Connected already");
            }

        } catch (IOException eConnectException) {
            Log.e(TAG, "CouldNotConnectToSocket", eConnectException);
            showSnackBarRed("Could not connect to bluetooth device");

        }
    }

    /**
     * Writes every receipt in allrecipts to the stream of Constants.mBluetoothSocket. Each receipt
     * is split on three markers, each segment goes out with alignment and format bytes, and each
     * receipt ends with an image. Success or failure is then reported from isprint.
     */
    private void printdata() {
        try {

            // A null socket throws here; the Exception catch dismisses the dialog and leaves
            // mbtOutputStream holding whatever value it had before.
            mbtOutputStream = Constants.mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
        }
        // Printing needs both the stream and the shared socket. Otherwise the progress dialog
        // closes and the user is asked to connect a device.
        if (mbtOutputStream != null && Constants.mBluetoothSocket != null) {

            for (int l = 0; l < allrecipts.size(); l++) {
                System.out.println("===== new Format=================" + allrecipts.get(l));
                // Example: "H<C>X<C>P<S>Q<S>R/b/B/b/" splits on <C> into H, X and the rest. X
                // (index 1) prints with plain format. The rest splits on <S> into P, Q and
                // "R/b/B/b/"; Q prints with byte 1. The last piece splits on /b/ into R and B; B
                // prints with byte 8. H, P and R are plain.
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                ArrayList<String> list = new ArrayList<String>();
                ArrayList<String> arrnormal = new ArrayList<String>();
                ArrayList<String> carr = new ArrayList<String>();
                for (int i = 0; i < arr.length; i++) {
                    // Odd indexes hold the text between a pair of <C> markers. It goes out
                    // left-aligned with the plain format.
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        String segment = arr[i];

                        try {
                            mbtOutputStream.write(left);
                            mbtOutputStream.write(format);
                            mbtOutputStream.write(segment.getBytes());
                            isprint = true;

                        } catch (IOException e) {
                            isprint = false;
                            dismiss_Progres_Dialog();
                            e.printStackTrace();
                            Constants.mBluetoothSocket = null;
                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                        }

                    } else {
                        list.add(arr[i]);
                        // Even <C> pieces are split again on <S>. Odd <S> pieces carry the
                        // one-marked text, and even ones go on to the /b/ split.
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {
                            if (j % 2 != 0) {

                                String segment = arr2[j];
                                try {
                                    // This local array shadows the field format, so setting its
                                    // third byte to 0|1 = 1 leaves the field at 0 for later
                                    // segments.
                                    byte[] format = {27, 33, 0};
                                    format[2] = (byte) (arrayOfByte1[2] | 1);

                                    mbtOutputStream.write(format);
                                    mbtOutputStream.write(left);
                                    mbtOutputStream.write(segment.getBytes());
                                    isprint = true;

                                } catch (IOException e) {
                                    isprint = false;
                                    dismiss_Progres_Dialog();
                                    Constants.mBluetoothSocket = null;
                                    showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                    e.printStackTrace();

                                }
                            } else {

                                // Splits on /b/. Even indexes, including 0, use the field format;
                                // odd indexes use formatbold with third byte 0|8 = 8. Java's split
                                // drops trailing empty strings, so "R/b/B/b/" yields only R and B.
                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {
                                    String segment;
                                    if (bi == 0 || bi % 2 == 0) {

                                        segment = arrbold[bi];
                                        try {
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(format);
                                            mbtOutputStream.write(segment.getBytes());
                                            isprint = true;

                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;

                                        }
                                    } else {
                                        String boldtext = arrbold[bi];
                                        try {
                                            byte[] formatbold = {27, 33, 0};
                                            formatbold[2] = (byte) (arrayOfByte1[2] | 8);

                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(formatbold);
                                            mbtOutputStream.write(boldtext.getBytes());

                                            isprint = true;
                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
                // Every receipt ends with the butterflyprint1 image, written through printPhoto.
                printPhoto(R.drawable.butterflyprint1);
                System.out.println("==action on Print " + carr.size());
            }
            // When isprint is true the dialog closes, and the message is chosen again from the
            // socket's isConnected. The screen then closes after 1000 ms through onBackPressed.
            if (isprint) {
                dismiss_Progres_Dialog();
                if (mbtOutputStream != null && Constants.mBluetoothSocket.isConnected() == true) {
                    showSnackBarGreen("Data successfully printed");
                } else {
                    showSnackBarRed("Printer is not connected with your Device.Please restart your printer.");
                }
                new Handler().postDelayed(() -> {
                    onBackPressed();

                }, 1000);
            }

        } else {
            dismiss_Progres_Dialog();
            System.out.println("===== new Format=================" + BILL);
            showSnackBarRed("Please Connect Bluetooth Device");
        }
        System.out.println("==action on Print " + home);
    }

    /**
     * Decodes the drawable and passes it to Utils.scaleDown with 350 and true.
     * Utilsprinter.decodeBitmap turns it into printer bytes, which go out after ESC_ALIGN_RIGHT.
     * Any exception, including a failed write of the alignment bytes, dismisses the dialog and is
     * only logged.
     */
    public void printPhoto(int img) {
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), img);
            mBitmap = Utils.scaleDown(mBitmap, 350, true);
            if (mBitmap != null) {
                byte[] command = Utilsprinter.decodeBitmap(mBitmap);
                mbtOutputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Writes the raw bytes and then a blank line. Like the text writes it sets isprint, so a
     * failed image write after successful text makes printdata skip its success report.
     */
    private void printText(byte[] msg) {
        try {

            mbtOutputStream.write(msg);
            printNewLine();
            isprint = true;
        } catch (IOException e) {
            dismiss_Progres_Dialog();
            isprint = false;
            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
            e.printStackTrace();
        }
    }

    /**
     * Resends the field format, third byte 0, before the two newline characters.
     */
    private void printNewLine() {
        try {
            String newline = "\n\n";
            mbtOutputStream.write(format);
            mbtOutputStream.write(newline.getBytes());
            isprint = true;
        } catch (IOException e) {
            dismiss_Progres_Dialog();
            isprint = false;
            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
            e.printStackTrace();
        }
    }

    public void startprinting(List<String> allrecip) {
        // clear() empties the list held so far; the field then refers to the caller's list object
        // itself, so later clear() calls in the USB paths act on that object.
        allrecipts.clear();
        allrecipts = allrecip;
        System.out.println("allrecipts==========" + allrecipts.size());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no stored socket the user first enables Bluetooth (REQUEST_ENABLE_BT) if needed,
        // then picks a device in DeviceListActivity (REQUEST_CONNECT_DEVICE), and printing resumes
        // in onActivityResult. A null adapter means neither happens and nothing prints.
        if (Constants.mBluetoothSocket == null) {
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    Utils.checklog("heheheheh1");
                    Intent connectIntent = new Intent(HistoryActivity.this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent,
                            REQUEST_CONNECT_DEVICE);
                }
            }
        } else {
            // An existing socket is reused and printing starts at once behind the progress dialog.
            show_Progres_Dialog();
            Log.e("Printdata==>", "1");
            printdata();

        }

    }


    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // DeviceListActivity returns the chosen address in the "DeviceAddress" extra,
                    // and it is also kept in Constants.Bluetoothdeviceadress. mBluetoothAdapter
                    // was set by startprinting, which precedes every launch of this request.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Constants.Bluetoothdeviceadress = mDeviceAddress;
                    System.out.println("====comming address" + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    // printdata runs on the main thread once the connect thread's connect() has
                    // returned, connected or not. The socket it reads is the one run() assigned.
                    Thread mBlutoothConnectThread = new Thread(() -> {
                        run();
                        runOnUiThread(() -> {
                            Log.e("Printdata==>", "2");
                            printdata();
                        });
                    });
                    mBlutoothConnectThread.start();
                    System.out.println("allrecipts==========" + allrecipts.size());
                    // The progress dialog stays up while the connect thread works; printdata
                    // dismisses it.
                    show_Progres_Dialog();


                }
                break;

            // Return from the enable-Bluetooth request. RESULT_OK opens the device picker; any
            // other result ends the print attempt.
            case REQUEST_ENABLE_BT:
                dismiss_Progres_Dialog();
                if (mResultCode == Activity.RESULT_OK) {
                    Utils.checklog("heheheheh");
                    Intent connectIntent = new Intent(
                            HistoryActivity.this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent,
                            REQUEST_CONNECT_DEVICE);
                }
                break;
        }
    }

    //usb printer
    public void printerCheck(List<String> allrecipt) {


        // A Bluetooth socket together with any USB device lets the user choose. Otherwise USB is
        // preferred over Bluetooth, and with neither present the Bluetooth flow runs so the user
        // can enable Bluetooth and pick a device. checkisUsbconnect may run twice here.
        if (checkisbluetoothConnected() && checkisUsbconnect()) {
            Utils.checklog("print1");
            showPrinterdialog(allrecipt);

        } else if (checkisUsbconnect()) {
            Utils.checklog("print2");
            isUsb = 1;
            // The USB path copies the receipts into allrecipts instead of keeping the caller's
            // list object.
            allrecipts.clear();
            allrecipts.addAll(allrecipt);
            checkUSB();

        } else if (checkisbluetoothConnected()) {
            isUsb = 0;
            Utils.checklog("print3");
            startprinting(allrecipt);

        } else {
            Utils.checklog("print4");
            isUsb = 0;
            startprinting(allrecipt);
        }
    }

    /**
     * Prints at once when mUsbReceiver has already opened a connection and interface. Otherwise it
     * requests permission, and printing continues in mUsbReceiver.
     */
    private void checkUSB() {
        if (mConnection != null && mInterface != null) {
            print(mConnection, mInterface);
        } else {
            usbPrinter();
        }
    }


    /**
     * Sends the same image as the Bluetooth path, scaled by Utils.scaleDown with 350 and true, as
     * one bulk transfer on mEndPoint followed by two newlines. Each transfer claims the interface
     * first, and neither result counts toward print's success flag.
     */
    public void printphotoUsb(int img, UsbDeviceConnection connection, UsbInterface mintrface) {
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), img);
        mBitmap = Utils.scaleDown(mBitmap, 350, true);
        if ((mBitmap == null)) {
            Log.e("Print Photo error", "the file isn't exists");
        } else {
            byte[] command = Utilsprinter.decodeBitmap(mBitmap);
            connection.claimInterface(mintrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, command, command.length, Constants.USBTIMEOUT);
            String newline = "\n\n";
            connection.claimInterface(mintrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, newline.getBytes(), newline.getBytes().length, Constants.USBTIMEOUT);
        }
    }

    /**
     * Walks every attached device and leaves mDevice set to the last one the map's iterator
     * yields. Only that device is asked for permission, and the answer arrives in mUsbReceiver.
     */
    private void usbPrinter() {
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        String i = "";
        while (mDeviceIterator.hasNext()) {
            UsbDevice usbDevice = mDeviceIterator.next();
            i += "\n" +
                    "DeviceID: " + usbDevice.getDeviceId() + "\n" +
                    "DeviceName: " + usbDevice.getDeviceName() + "\n" +
                    "DeviceClass: " + usbDevice.getDeviceClass() + " - "
                    + translateDeviceClass(usbDevice.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + usbDevice.getDeviceSubclass() + "\n" +
                    "VendorID: " + usbDevice.getVendorId() + "\n" +
                    "ProductID: " + usbDevice.getProductId() + "\n";
            int intf_cnt = usbDevice.getInterfaceCount();
            mDevice = usbDevice;

        }
        // A broadcast PendingIntent carrying ACTION_USB_PERMISSION, so the system's answer matches
        // the filter registered in onCreate.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        // Any exception from requestPermission is shown to the user as no printer connected.
        try {
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBarRed("Please connect printer device");
        }

    }

    /**
     * On a granted permission it opens the device and prints. The connection, interface 0 and that
     * interface's endpoint 0 stay in fields, so later prints go straight from checkUSB to print
     * without asking again. A denial only shows a toast.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            mInterface = device.getInterface(0);
                            mEndPoint = mInterface.getEndpoint(0);
                            mConnection = mUsbManager.openDevice(device);
                            print(mConnection, mInterface);

                        }
                    } else {
                        Toast.makeText(context, "PERMISSION DENIED FOR THIS DEVICE", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Every transfer is preceded by claimInterface with force true, which detaches a kernel driver
     * holding the interface. Each bulkTransfer waits at most Constants.USBTIMEOUT.
     */
    private void print(UsbDeviceConnection connection, UsbInterface mintrface) {
        // Tests the fields rather than the parameters; both callers pass those same fields.
        if (mConnection == null || mInterface == null) {
            usbPrinter();
        } else {
            // Cleared by any text transfer that fails, so a failed print is not reported as done.
            boolean isprintsucess = true;

            // Same marker parsing as printdata. Odd <C> pieces use the plain format, odd <S>
            // pieces use third byte 1, and odd /b/ pieces use third byte 8. Each segment needs
            // three transfers: left, format, then the text.
            for (int l = 0; l < allrecipts.size(); l++) {
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                ArrayList<String> list = new ArrayList<String>();
                ArrayList<String> arrnormal = new ArrayList<String>();
                ArrayList<String> carr = new ArrayList<String>();
                for (int i = 0; i < arr.length; i++) {
                    if (i % 2 != 0) {
                        list.add(arr[i]);
                        String segment = arr[i];

                        byte[] format = {27, 33, 0};
                        connection.claimInterface(mintrface, forceCLaim);
                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                        connection.claimInterface(mintrface, forceCLaim);
                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                        connection.claimInterface(mintrface, forceCLaim);
                        // Only the text transfer's result is checked; bulkTransfer returns a
                        // negative value on failure.
                        isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;

                    } else {
                        arrnormal.add(arr[i]);
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {
                            if (j % 2 != 0) {

                                String segment = arr2[j];
                                byte[] format = {27, 33, 0};
                                format[2] = (byte) (arrayOfByte1[2] | 1);
                                connection.claimInterface(mintrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                connection.claimInterface(mintrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                                connection.claimInterface(mintrface, forceCLaim);
                                isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;

                            } else {

                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {
                                    String segment;
                                    if (bi == 0 || bi % 2 == 0) {

                                        segment = arrbold[bi];

                                        connection.claimInterface(mintrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                        connection.claimInterface(mintrface, forceCLaim);
                                        // This branch writes the field format, because the local
                                        // format arrays belong to the other branches.
                                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                                        connection.claimInterface(mintrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;

                                    } else {
                                        String boldtext = arrbold[bi];

                                        connection.claimInterface(mintrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                        byte[] formatbold = {27, 33, 0};
                                        formatbold[2] = (byte) (arrayOfByte1[2] | 8);
                                        connection.claimInterface(mintrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, formatbold, formatbold.length, Constants.USBTIMEOUT);
                                        connection.claimInterface(mintrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, boldtext.getBytes(), boldtext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;
                                    }
                                }
                            }
                        }

                    }
                }

                // Each receipt ends with the image, and those transfers are not checked.
                printphotoUsb(R.drawable.butterflyprint1, connection, mintrface);

            }
            // Only success is reported; when a text transfer fails, nothing is shown.
            if (isprintsucess) {
                showSnackBarGreen("Data successfully printed");
            }
        }

    }

    /**
     * Maps UsbConstants class codes to labels for the per-device description text. Any other code
     * gives "Unknown USB class!".
     */
    private String translateDeviceClass(int deviceClass) {
        switch (deviceClass) {
            case UsbConstants.USB_CLASS_APP_SPEC:
                return "Application specific USB class";
            case UsbConstants.USB_CLASS_AUDIO:
                return "USB class for audio devices";
            case UsbConstants.USB_CLASS_CDC_DATA:
                return "USB class for CDC devices (communications device class)";
            case UsbConstants.USB_CLASS_COMM:
                return "USB class for communication devices";
            case UsbConstants.USB_CLASS_CONTENT_SEC:
                return "USB class for content security devices";
            case UsbConstants.USB_CLASS_CSCID:
                return "USB class for content smart card devices";
            case UsbConstants.USB_CLASS_HID:
                return "USB class for human interface devices (for example, mice and keyboards)";
            case UsbConstants.USB_CLASS_HUB:
                return "USB class for USB hubs";
            case UsbConstants.USB_CLASS_MASS_STORAGE:
                return "USB class for mass storage devices";
            case UsbConstants.USB_CLASS_MISC:
                return "USB class for wireless miscellaneous devices";
            case UsbConstants.USB_CLASS_PER_INTERFACE:
                return "USB class indicating that the class is determined on a per-interface basis";
            case UsbConstants.USB_CLASS_PHYSICA:
                return "USB class for physical devices";
            case UsbConstants.USB_CLASS_PRINTER:
                return "USB class for printers";
            case UsbConstants.USB_CLASS_STILL_IMAGE:
                return "USB class for still image devices (digital cameras)";
            case UsbConstants.USB_CLASS_VENDOR_SPEC:
                return "Vendor specific USB class";
            case UsbConstants.USB_CLASS_VIDEO:
                return "USB class for video devices";
            case UsbConstants.USB_CLASS_WIRELESS_CONTROLLER:
                return "USB class for wireless controller devices";
            default:
                return "Unknown USB class!";
        }
    }

    /**
     * Lets the user choose a printer when both kinds are available. USB copies the receipts and
     * goes through checkUSB, and Bluetooth hands the list to startprinting. With no choice the
     * dialog stays open and a message asks for one.
     */
    public void showPrinterdialog(List<String> allrecipt) {
        final Dialog dialog = new Dialog(HistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.printerdialog);
        dialog.show();
        RadioGroup radiogroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radiogroup.getCheckedRadioButtonId() == R.id.usb) {
                    isUsb = 1;
                    dialog.dismiss();
                    allrecipts.clear();
                    allrecipts.addAll(allrecipt);
                    checkUSB();
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.bluetooth) {
                    isUsb = 0;
                    dialog.dismiss();
                    startprinting(allrecipt);

                } else {
                    showSnackBarRed("Please select one option");
                }

            }
        });


    }

    /**
     * Returns true when the USB manager lists at least one device of any class; an empty list
     * returns false. As a side effect mDevice becomes the last device iterated, the same one
     * usbPrinter would pick.
     */
    public boolean checkisUsbconnect() {
        System.out.println("===========================USBUSB 00");
        boolean devicelist = false;

        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        String i = "";
        while (mDeviceIterator.hasNext()) {
            UsbDevice usbDevice = mDeviceIterator.next();
            i += "\n" +
                    "DeviceID: " + usbDevice.getDeviceId() + "\n" +
                    "DeviceName: " + usbDevice.getDeviceName() + "\n" +
                    "DeviceClass: " + usbDevice.getDeviceClass() + " - "
                    + translateDeviceClass(usbDevice.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + usbDevice.getDeviceSubclass() + "\n" +
                    "VendorID: " + usbDevice.getVendorId() + "\n" +
                    "ProductID: " + usbDevice.getProductId() + "\n";
            int intf_cnt = usbDevice.getInterfaceCount();
            mDevice = usbDevice;

            if (usbDevice == null) {
                devicelist = false;
            } else {
                devicelist = true;
            }

        }
        return devicelist;
    }


    /**
     * Relies only on the stored socket and Constants.Bluetoothstate; it does not ask the socket
     * whether it is still connected.
     */
    public boolean checkisbluetoothConnected() {
        if (Constants.mBluetoothSocket != null && Constants.Bluetoothstate == true) {
            return true;
        } else {
            return false;
        }

    }


}
