/*
 * Shows the history screen as swipeable tabs of sent and unsent records, plus two endorsement tabs
 * for role "3", and prints the records of the visible tab on a receipt printer over Bluetooth or
 * USB. The printer icon asks the fragment registered for the current page to print; printerCheck
 * then picks a transport, directly or through a dialog. The Bluetooth path may enable the adapter,
 * pick a device, connect the socket held in Constants.mBluetoothSocket on a worker thread, then
 * write on the main thread. The USB path asks for permission and writes once mUsbReceiver gets the
 * answer. Both paths read the receipts from allrecipts and parse the same inline markup.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.fragment.AdminEndorseDataFragment;
import com.lanvotix.butterfly.fragment.AdminFragmentEndorseOfflineData;
import com.lanvotix.butterfly.fragment.AdminFragmentUnsentData;
import com.lanvotix.butterfly.fragment.AdminFramentSentData;
import com.lanvotix.butterfly.printer.DeviceListActivity;
import com.lanvotix.butterfly.printer.PrinterCommands;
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

public class AdminHistory extends BaseActivity implements Runnable {

    /**
     * Set by startprinting from the default adapter; onActivityResult needs it, so the device
     * picker must be reached through startprinting.
     */
    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    /**
     * Taken from the shared socket at the start of each Bluetooth print; printPhoto, printText and
     * printNewLine write to it and rely on that.
     */
    OutputStream mbtOutputStream;
    Button mScan, mPrint, mDisc;
    /**
     * Request codes that tell onActivityResult which screen answered: the device picker or the
     * system dialog that turns Bluetooth on.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private ProgressDialog mBluetoothConnectProgressDialog;
    protected static final String TAG = "TAG";
    String image_base64;

    /**
     * Action string of the PendingIntent used for the USB permission request; mUsbReceiver matches
     * on it to tell its own answer from other broadcasts.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbManager mUsbManager;
    private UsbDevice mDevice;
    /**
     * mConnection, mInterface and mEndPoint are filled only by mUsbReceiver after permission is
     * granted; checkUSB and print reuse them for later prints without asking again.
     */
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;
    private UsbEndpoint mEndPoint;
    private PendingIntent mPermissionIntent;
    Iterator<UsbDevice> mDeviceIterator;
    HashMap<String, UsbDevice> mDeviceList;
    /**
     * Passed as the force flag to each claimInterface call, so the interface is taken even if a
     * kernel driver holds it.
     */
    private static Boolean forceCLaim = true;

    int check1 = 0;
    /**
     * Index of the page the pager last reported while scrolling; OnClick uses it to decide which
     * fragment prints.
     */
    int swipeposition = 0;
    String BILL;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.imgprinter)
    public ImageView imgprinter;
    @BindView(R.id.textshare)
    public TextView textshare;
    @BindView(R.id.next_btn)
    ImageView next_btn;

    /**
     * The well-known Serial Port Profile UUID, used for the RFCOMM socket that run opens to the
     * printer.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    String home = "";
    /**
     * ESC ! 0, the ESC/POS command that sets the normal print mode; the bold and small-font writes
     * copy it and OR a bit into its mode byte.
     */
    byte[] arrayOfByte1 = {27, 33, 0};
    byte[] format = {27, 33, 0};
    /**
     * ESC a n sets justification in ESC/POS; only left is written by the print loops.
     */
    byte[] center = {0x1B, 0x61, 0x1};//center
    byte left[] = {0x1B, 0x61, 0x0};//left
    /**
     * Written by every Bluetooth write: true on success, false in each catch, so after a print it
     * holds the outcome of the last write made.
     */
    boolean isprint = false;
    TextView txt_back;
    String RECIPT = "";
    /**
     * Receipts waiting to print, one markup string per entry; filled by startprinting,
     * printerCheck or the dialog before either transport runs.
     */
    List<String> allrecipts = new ArrayList<>();
    /**
     * 1 once USB is chosen, 0 for Bluetooth, -1 before any choice.
     */
    int isUsb = -1;
    TabLayout tabLayout;
    String version ="";

    /**
     * Fragment instances handed in by the setCurrObject_* setters; each stays null until its
     * setter runs, and OnClick casts them to their fragment types.
     */
    Object fragmentsend, fragmentunsend,fragmentendorsesdata,fragmentendorseoffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The USB permission answer is taken by one registration for the screen's whole life;
        // onDestroy releases it.
        registerReceiver(mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        setContentView(R.layout.activity_admin_history);
        System.out.println("********************onCreate");
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Bind view pager
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Page order comes from setupViewPager: 0 sent, 1 unsent, then 2 and 3 only for role "3".
        // OnClick depends on this order.
        setupViewPager(viewPager);
        // Keep neighbouring pages alive

        viewPager.setOffscreenPageLimit(3);

        // Bind tab layout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which creates the tabs that createTabIcons fetches by
        // index.
        createTabIcons();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager; the pager listener below then updates
                // swipeposition and the share label.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // onPageScrolled reports the leftmost visible page, so during a drag from
                        // page 1 to 2 the value stays 1 until the scroll ends on page 2.
                        swipeposition = position;
                        // The share label shows only on the unsent page, and only while that
                        // fragment's localbagsbydate list has entries.
                        if (position == 1) {
                            if (((AdminFragmentUnsentData) fragmentunsend).localbagsbydate.size() > 0) {
                                textshare.setVisibility(View.VISIBLE);
                            } else {
                                textshare.setVisibility(View.GONE);
                            }
                        } else {
                            textshare.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
        // Copies the version once per creation; a later change to BaseActivity.AppVersion is not
        // seen here.
        setAppversion();
    }
    private void setAppversion(){
        version = BaseActivity.AppVersion;
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("******************** onPause");
    }

    /* Set up view pager by adding fragment and Title */
    private void setupViewPager(ViewPager viewPager) {
        // Fragments go in tab order; the same instance is returned for its position, since the
        // adapter keeps a fixed list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AdminFramentSentData(), "SENT DATA");
        adapter.addFrag(new AdminFragmentUnsentData(), "UNSENT DATA");
        // Role "3" gets four pages; any other role gets two, and positions 2 and 3 then do not
        // exist.
        if(Constants.ROLEID.equals("3")){
            adapter.addFrag(new AdminEndorseDataFragment(), "ENDORSE DATA");
            adapter.addFrag(new AdminFragmentEndorseOfflineData(), "ENDORSE OFFLINE DATA");
        }
        viewPager.setAdapter(adapter);
    }

    /* Initialize tabs */
    private void createTabIcons() {

        // Each tab gets its own inflated label. Role "3" shrinks text to size 10 so four titles
        // fit across the bar.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
        tabOne.setText("SENT DATA");
        if(Constants.ROLEID.equals("3")){
            tabOne.setTextSize(10);
        }
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
        tabTwo.setText("UNSENT DATA");
        if(Constants.ROLEID.equals("3")){
            tabTwo.setTextSize(10);
        }
        // getTabAt(1) exists for every role; indexes 2 and 3 are fetched only inside the role "3"
        // branch, where four pages were added.
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        if(Constants.ROLEID.equals("3")) {

            TextView tab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
            tab3.setText("ENDORSE DATA");
            tab3.setTextSize(10);
            tabLayout.getTabAt(2).setCustomView(tab3);

            TextView tab4 = (TextView) LayoutInflater.from(this).inflate(R.layout.customtab, null);
            tab4.setText("ENDORSE OFFLINE DATA");
            tab4.setTextSize(10);
            tabLayout.getTabAt(3).setCustomView(tab4);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("******************** onResume");
        // Runs on every resume, so the shared toolbar is set back to this screen's title and
        // buttons after another screen has changed it.
        updatetoolbar();
    }

    private void updatetoolbar() {
        toolbar_title.setText("History");
        img_back.setVisibility(View.VISIBLE);
        imgprinter.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.GONE);
    }

    /**
     * Click handler for the toolbar back arrow and printer icon; other view ids fall through the
     * switch and do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.imgprinter:
                // Hands printing to the fragment whose page is current. Positions 2 and 3 occur
                // only for role "3", whose pages are the only ones that use the endorse fragments.
                if (swipeposition == 0) {
                    ((AdminFramentSentData) fragmentsend).printdata();
                } else if (swipeposition == 1) {
                    ((AdminFragmentUnsentData) fragmentunsend).printdata();
                }else if(swipeposition==2){
                    ((AdminEndorseDataFragment) fragmentendorsesdata).printdata();
                }else if(swipeposition==3){
                    ((AdminFragmentEndorseOfflineData) fragmentendorseoffline).printdata();
                }
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("******************** onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("******************** onStop");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index n of each belongs to page n;
     * addFrag is the only way to add to both.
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

        /**
         * Adds a page at the end; the call order sets the page position and tab index.
         */
        public void addFrag(Fragment fragment, String title) {

            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /*[ enable printer ]*/
    public void setCurrObject_fragsend(Object currObject_frag) {
        // The setters below store whichever object is passed, with no type check; the cast happens
        // only in OnClick and onPageScrolled.
        fragmentsend = currObject_frag;
    }

    public void setCurrObject_fragunsend(Object currObject_frag) {
        fragmentunsend = currObject_frag;
    }
    public void setCurrObject_fragEndorsedata(Object currObject_frag) {
        fragmentendorsesdata = currObject_frag;
    }
    public void setCurrObject_fragunendorseoffline(Object currObject_frag) {
        fragmentendorseoffline = currObject_frag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("******************** onDestroy");
        // Pairs with the registration in onCreate, so the USB permission receiver lives exactly as
        // long as the activity.
        unregisterReceiver(mUsbReceiver);
    }

    /**
     * Created with the activity on the main thread, so a message sent from the connect thread in
     * run makes the snackbar show on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSnackBarGreen("Device connected");
        }
    };

    /**
     * Runs on the connect thread from onActivityResult; connect blocks until the socket opens or
     * fails, which is why it is kept off the main thread.
     */
    @Override
    public void run() {
        try {
            // An existing socket is reused, and the connect step is skipped whatever that socket's
            // state.
            if (Constants.mBluetoothSocket == null) {

                Constants.mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                // Discovery is stopped before connecting, since a running scan slows or breaks an
                // RFCOMM connect.
                mBluetoothAdapter.cancelDiscovery();
                Constants.mBluetoothSocket.connect();
                mHandler.sendEmptyMessage(0);
            } else {
                Log.e(TAG, "Connected already");
            }
        } catch (IOException eConnectException) {
            // The failure is only logged; onActivityResult's thread still calls printdata
            // afterwards, which then reports its own error.
            Log.e(TAG, "CouldNotConnectToSocket", eConnectException);
            return;
        }

    }

    /**
     * Prints a drawable as a raster image: it is decoded, passed to Utils.scaleDown with 350,
     * turned into printer bytes by Utilsprinter.decodeBitmap, and written after a right-align
     * command followed by a blank line. Any exception, including a null stream, is caught and the
     * progress dialog is closed.
     */
    public void printPhoto(int img) {
        try {

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
            Bitmap newBitmap = Utils.scaleDown(bmp, 350, true);
            if (newBitmap != null) {
                byte[] command = Utilsprinter.decodeBitmap(newBitmap);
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
     * Writes raw bytes and then two line feeds; a failed write clears isprint and reports a lost
     * connection.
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

    private void printNewLine() {
        try {
            String newline = "\n\n";
            // The normal-mode command comes first so the trailing feed is not printed in a bold or
            // small mode left from the receipt text.
            mbtOutputStream.write(format);
            mbtOutputStream.write(newline.getBytes());
            isprint = true;
        } catch (IOException e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
            isprint = false;
            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
        }
    }

    /**
     * Sends every queued receipt over the Bluetooth socket. Each receipt is split on <C>; odd
     * pieces print plainly. Even pieces split on <S>, whose odd pieces print in small font; the
     * rest split on /b/, whose odd pieces print bold. The logo follows each receipt. Ends with a
     * status snackbar and a return to the home screen.
     */
    private void printdata() {
        try {
            // Throws when no socket exists; the catch leaves mbtOutputStream as it was, and the
            // null checks below then decide whether printing goes on.
            mbtOutputStream = Constants.mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
        }
        if (mbtOutputStream != null && Constants.mBluetoothSocket != null) {
            String boldtext, plaintext, segment;
            ArrayList<String> carr,arrnormal;
            // An empty list writes nothing, so isprint keeps its earlier value and that decides
            // what follows the loop.
            for (int l = 0; l < allrecipts.size(); l++) {
                System.out.println("===== new Format=================" + allrecipts.get(l));
                // Example: "A<C>B<C>C" splits to ["A","B","C"]; "B" at index 1 takes the plain
                // branch and "A" and "C" go on to the <S> split. String.split drops trailing empty
                // pieces, so a receipt ending in a marker adds none.
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                carr = new ArrayList<>();
                arrnormal = new ArrayList<>();

                for (int i = 0; i < arr.length; i++) {
                    // Odd indexes are the text between a pair of markers, because split puts text
                    // before the first marker at index 0.
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        segment = arr[i];
                        try {
                            mbtOutputStream.write(left);
                            mbtOutputStream.write(format);
                            mbtOutputStream.write(segment.getBytes());

                            isprint = true;
                        } catch (IOException e) {
                            dismiss_Progres_Dialog();
                            isprint = false;
                            e.printStackTrace();
                            // Clearing the shared socket makes checkisbluetoothConnected false and
                            // makes the next startprinting connect again; later writes in this
                            // loop still hit the old stream.
                            Constants.mBluetoothSocket = null;
                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                        }
                    } else {
                        arrnormal.add(arr[i]);
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {
                            // Odd pieces between <S> markers take the small-font mode.
                            if (j % 2 != 0) {
                                segment = arr2[j];
                                try {
                                    byte[] format2 = {27, 33, 0};
                                    // ORs bit 0x01 into the normal mode byte 0, giving ESC ! 1;
                                    // ESC/POS uses that bit to pick the smaller font.
                                    format2[2] = ((byte) (arrayOfByte1[2] | 0x1));
                                    mbtOutputStream.write(format2);
                                    mbtOutputStream.write(left);
                                    mbtOutputStream.write(segment.getBytes());

                                    isprint = true;
                                } catch (IOException e) {
                                    dismiss_Progres_Dialog();
                                    isprint = false;
                                    Constants.mBluetoothSocket = null;
                                    showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                    e.printStackTrace();
                                }
                            } else {
                                // Example: "Total /b/500/b/ due" splits to ["Total ","500","
                                // due"]; index 1 prints bold and indexes 0 and 2 print plain.
                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {
                                    // bi == 0 is already covered by bi % 2 == 0, so even indexes
                                    // mean text outside /b/ pairs.
                                    if (bi == 0 || bi % 2 == 0) {
                                        plaintext = arrbold[bi];
                                        try {
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(format);
                                            mbtOutputStream.write(plaintext.getBytes());

                                            isprint = true;
                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;
                                        }
                                    } else {
                                        boldtext = arrbold[bi];
                                        try {
                                            byte[] format1 = {27, 33, 0};

                                            // ORs bit 0x08 into the mode byte, giving ESC ! 8, the
                                            // ESC/POS emphasized (bold) mode.
                                            format1[2] = ((byte) (arrayOfByte1[2] | 0x8));
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(format1);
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
                // The logo follows every receipt, so N receipts print N logos.
                printPhoto(R.drawable.butterflyprint1);
                System.out.println("==action on Print " + carr.size());
            }
            // Nothing is shown and no navigation happens when the last write failed, apart from
            // the red snackbars already raised in the catches.
            if (isprint) {
                dismiss_Progres_Dialog();

                if ((mbtOutputStream != null) && (Constants.mBluetoothSocket.isConnected())) {
                    showSnackBarGreen("Data successfully printed");
                } else {
                    showSnackBarRed("Printer is not connected with your Device.Please restart your printer.");
                }

                // After one second the home screen opens with NEW_TASK and CLEAR_TASK, which
                // empties the task, so this screen and the screens under it are closed.
                new Handler().postDelayed(() -> {

                    Intent i = new Intent(AdminHistory.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AdminHistory.this.startActivity(i);

                }, 1000);
            }

        } else {
            // Reached when no stream or socket is at hand; the user is asked to connect first.
            System.out.println("===== new Format=================" + BILL);
            showSnackBarRed("Please Connect Bluetooth Device");
        }
        System.out.println("==action on Print " + home);
    }

    /**
     * Entry to Bluetooth printing. With a socket already set it prints at once; otherwise it
     * starts the enable or device-picker flow, which prints later through onActivityResult. With
     * no Bluetooth adapter at all, nothing happens.
     */
    public void startprinting(List<String> allrecip) {
        // Empties the old list and then swaps in the caller's list, so later prints read the
        // caller's list as it stands.
        allrecipts.clear();
        allrecipts = allrecip;
        System.out.println("allrecipts==========" + allrecipts.size());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Constants.mBluetoothSocket == null) {
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The enable answer comes back as REQUEST_ENABLE_BT, which opens the device
                    // picker when the user agrees.
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    Intent connectIntent = new Intent(this, DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                }
            }
        } else {
            show_Progres_Dialog();
            printdata();
        }

    }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    // The picker must return the address under the "DeviceAddress" extra; it is
                    // also stored in Constants for other screens.
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Constants.Bluetoothdeviceadress = mDeviceAddress;
                    System.out.println("====comming address" + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // Printing starts on the main thread once the connect thread's connect() has
                    // returned, connected or not.
                    Thread mBlutoothConnectThread = new Thread(() -> {
                        run();
                        // printdata touches views and dialogs, so it is moved back to the main
                        // thread.
                        runOnUiThread(() -> printdata());
                    });
                    mBlutoothConnectThread.start();
                    System.out.println("allrecipts==========" + allrecipts.size());
                    // The dialog opens after the thread starts; printdata closes it on each
                    // outcome it handles.
                    show_Progres_Dialog();

                }
                break;

            case REQUEST_ENABLE_BT:
                // Closes a progress dialog in case one is open; a refusal to enable Bluetooth ends
                // the flow without a message.
                dismiss_Progres_Dialog();
                if (mResultCode == Activity.RESULT_OK) {
                    Intent connectIntent = new Intent(this, DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                }
                break;
        }
    }


    /**
     * Picks the transport for the given receipts. Both connected: the user chooses in a dialog.
     * USB only: USB. Otherwise Bluetooth, which also covers nothing connected, because
     * startprinting then walks the user through enabling and pairing.
     */
    public void printerCheck(List<String> allrecipt) {
        // Each checkisUsbconnect call rescans the USB devices and sets mDevice as a side effect.
        if (checkisbluetoothConnected() && checkisUsbconnect())
        {
            showPrinterdialog(allrecipt);
        } else {
            if (checkisUsbconnect()) {
                isUsb = 1;
                allrecipts.clear();
                // USB copies into the existing list instead of keeping the caller's list, because
                // printing waits for the permission broadcast.
                allrecipts.addAll(allrecipt);
                checkUSB();
            } else if (checkisbluetoothConnected()) {
                isUsb = 0;
                startprinting(allrecipt);
            } else {
                isUsb = 0;
                startprinting(allrecipt);
            }
        }
    }

    /**
     * Reuses the USB connection that an earlier grant opened; without one it starts the permission
     * request, and printing happens in mUsbReceiver.
     */
    private void checkUSB() {
        if (mConnection != null && mInterface != null) {
            print(mConnection, mInterface);
        } else {
            usbPrinter();
        }
    }

    /**
     * USB form of printPhoto: same decode and scaling, but the bytes go to mEndPoint by bulk
     * transfer and no alignment command is sent first. The connection and interface come from the
     * caller, while the endpoint comes from the field.
     */
    public void printphotoUsb(int img, UsbDeviceConnection connection, UsbInterface intrface) {

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
        Bitmap newBitmap = Utils.scaleDown(bmp, 350, true);
        if (newBitmap != null) {
            byte[] command = Utilsprinter.decodeBitmap(newBitmap);
            // The interface is claimed before every transfer with force true, so a kernel driver
            // bound to it is detached. Each bulkTransfer waits at most Constants.USBTIMEOUT.
            connection.claimInterface(intrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, command, command.length, Constants.USBTIMEOUT);

            String newline = "\n\n";
            connection.claimInterface(intrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, newline.getBytes(), newline.getBytes().length, Constants.USBTIMEOUT);
        } else {
            Log.e("Print Photo error", "the file isn't exists");
        }

    }

    /**
     * Scans the attached USB devices and asks permission for the last one the scan reaches.
     * HashMap order is not defined, so with several devices which one is chosen is not fixed. The
     * answer comes to mUsbReceiver.
     */
    private void usbPrinter() {
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        UsbDevice device;
        String usbDevice = "";

        while (mDeviceIterator.hasNext()) {
            device = mDeviceIterator.next();
            usbDevice += "\nDeviceID: " + device.getDeviceId() + "\n" +
                    "DeviceName: " + device.getDeviceName() + "\n" +
                    "DeviceClass: " + device.getDeviceClass() + " - " + translateDeviceClass(device.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + device.getDeviceSubclass() + "\n" +
                    "VendorID: " + device.getVendorId() + "\n" +
                    "ProductID: " + device.getProductId() + "\n";
            int interfaceCount = device.getInterfaceCount();
            mDevice = device;
        }
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        try {
            // When an earlier grant covers the device, Android still sends the broadcast, now with
            // EXTRA_PERMISSION_GRANTED true.
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBarRed("Please connect printer device");
        }
    }

    /**
     * Handles the USB permission answer. On a grant it takes interface 0 and that interface's
     * endpoint 0 as the printer output, opens the device and prints at once; a refusal only shows
     * a toast.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver object itself, so two answers are handled one after the
                // other.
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
     * Sends every queued receipt over USB using the same <C>, <S> and /b/ parsing as printdata,
     * but with bulkTransfer on mEndPoint. Unlike the Bluetooth path it does not close a progress
     * dialog or return to the home screen. With no open connection it asks for permission again.
     */
    private void print(UsbDeviceConnection connection, UsbInterface intrface) {
        // The fields are checked, not the parameters; every caller passes those same fields.
        if (mConnection != null && mInterface != null) {
            // Cleared by any text transfer that fails, so a failed print is not reported as done.
            boolean isprintsucess = true;
            ArrayList<String> arrnormal, carr;
            String segment,plaintext,boldtext;
            for (int l = 0; l < allrecipts.size(); l++) {
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                carr = new ArrayList<>();
                arrnormal = new ArrayList<>();
                for (int i = 0; i < arr.length; i++) {
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        segment = arr[i];
                        byte[] format = {27, 33, 0};
                        connection.claimInterface(intrface, forceCLaim);
                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                        connection.claimInterface(intrface, forceCLaim);
                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                        connection.claimInterface(intrface, forceCLaim);
                        // bulkTransfer returns the count of bytes sent or a negative value on
                        // failure, so ">= 0" counts a transfer of zero bytes as success; only text
                        // transfers are checked.
                        isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;
                    } else {
                        arrnormal.add(arr[i]);
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {
                            if (j % 2 != 0) {
                                segment = arr2[j];
                                byte[] format = {27, 33, 0};

                                // Same small-font bit as in printdata: mode byte 0 with 0x01 set.
                                format[2] = ((byte) (arrayOfByte1[2] | 0x1));
                                connection.claimInterface(intrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                connection.claimInterface(intrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                                connection.claimInterface(intrface, forceCLaim);
                                isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;
                            } else {
                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {

                                    if (bi == 0 || bi % 2 == 0) {

                                        plaintext = arrbold[bi];
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                        byte[] format = {27, 33, 0};
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                                        connection.claimInterface(intrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, plaintext.getBytes(), plaintext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;
                                    } else {
                                        boldtext = arrbold[bi];
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);
                                        byte[] format = {27, 33, 0};

                                        // Same bold bit as in printdata: mode byte 0 with 0x08
                                        // set.
                                        format[2] = ((byte) (arrayOfByte1[2] | 0x8));
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                                        connection.claimInterface(intrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, boldtext.getBytes(), boldtext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;
                                    }

                                }
                            }

                        }
                    }

                }
                // One logo per receipt, as over Bluetooth; failures here do not touch
                // isprintsucess.
                printphotoUsb(R.drawable.butterflyprint1, connection, intrface);
            }
            // A failed transfer leaves the screen without a message; a run with no receipts still
            // reports success.
            if (isprintsucess) {
                showSnackBarGreen("Data successfully printed");
            }
        } else {
            usbPrinter();
        }
    }

    /**
     * Maps a USB class code from UsbConstants to a readable label for the device summaries; codes
     * not listed map to "Unknown USB class!".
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
     * Asks the user to choose USB or Bluetooth when both are available. OK with nothing selected
     * keeps the dialog open and shows a red snackbar; a choice closes it and starts the same path
     * that printerCheck would take.
     */
    public void showPrinterdialog(List<String> allrecipt) {

        final Dialog dialog = new Dialog(this);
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
     * Returns true when the USB manager lists at least one device, of any class, and leaves the
     * last device scanned in mDevice; an empty list returns false and leaves mDevice unchanged.
     */
    public boolean checkisUsbconnect() {
        System.out.println("===========================USBUSB 00");
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        UsbDevice device;
        String usbDevice = "";
        boolean devicelist = false;

        while (mDeviceIterator.hasNext()) {
            device = mDeviceIterator.next();
            usbDevice += "\nDeviceID: " + device.getDeviceId() + "\n" +
                    "DeviceName: " + device.getDeviceName() + "\n" +
                    "DeviceClass: " + device.getDeviceClass() + " - " + translateDeviceClass(device.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + device.getDeviceSubclass() + "\n" +
                    "VendorID: " + device.getVendorId() + "\n" +
                    "ProductID: " + device.getProductId() + "\n";
            int interfaceCount = device.getInterfaceCount();
            mDevice = device;
            // Only the last device of the scan decides the result, so the flag ends true whenever
            // the loop ran at least once.
            if (device == null) {
                devicelist = false;
            } else {
                devicelist = true;
            }
        }
        return devicelist;
    }

    /**
     * Relies on the shared socket and the Constants.Bluetoothstate flag alone; the socket's own
     * connection state is not queried, so a dropped link still counts as connected until one of
     * them is cleared.
     */
    public boolean checkisbluetoothConnected() {
        if (Constants.mBluetoothSocket == null || !Constants.Bluetoothstate) {
            return false;
        }
        return true;
    }
}
