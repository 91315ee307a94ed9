/*
 * Lets the user pick a Bluetooth printer and sends it the "msg" text extra of the starting Intent,
 * followed by a logo bitmap. Scan checks that Bluetooth exists and is on, asking the system to
 * enable it if not, then opens DeviceListActivity. The chosen address comes back in
 * onActivityResult, which starts run() on a new thread to open an RFCOMM socket. That socket lives
 * in the static Constants.mBluetoothSocket, so it outlives this activity, and a later instance
 * prints at once in onCreate. printdata() takes the socket's output stream, writes every text
 * segment with command bytes before it, then printPhoto() adds the image.
 */
package com.lanvotix.butterfly.printer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utilsprinter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class MainActivity3 extends Activity implements Runnable , View.OnClickListener {
    Button mScan, mPrint, mDisc;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Fixed service UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private ProgressDialog mBluetoothConnectProgressDialog;
    BluetoothDevice mBluetoothDevice;
    OutputStream mbtOutputStream;
    String home="",image_base64,BILL;
    /**
     * Command byte sequences written ahead of text; format and arrayOfByte1 hold the same bytes,
     * and arrayOfByte1[2] is the base byte for the small variant built in printdata().
     */
    byte[] arrayOfByte1={27,33,0},format={27, 33, 0},center={0x1B, 0x61, 0x01},left={27, 97,0};
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    protected static final String TAG = "TAG";
    TextView txt_back;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        mScan = (Button) findViewById(R.id.Scan);
        txt_back = (TextView) findViewById(R.id.txt_back);
        txt_back.setOnClickListener(this);
        mPrint = (Button) findViewById(R.id.mPrint);

        getIntentData();
        // A socket opened by an earlier connection is reused, so the message prints as soon as the
        // screen opens without scanning again.
        if (Constants.mBluetoothSocket != null) {
            printdata();
        }

        mScan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View mView) {
                // The Print button is shown on every Scan tap, before any connection exists.
                mPrint.setVisibility(View.VISIBLE);
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    Toast.makeText(MainActivity3.this, "mBloothAdapterNull", Toast.LENGTH_SHORT).show();
                } else {
                    // When Bluetooth is off, the REQUEST_ENABLE_BT result continues to the device
                    // list once the user accepts.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    } else {
                        Intent connectIntent = new Intent(MainActivity3.this,
                                DeviceListActivity.class);
                        startActivityForResult(connectIntent,
                                REQUEST_CONNECT_DEVICE);
                    }
                }
            }
        });
        mPrint.setOnClickListener(this);
    }
  private void getIntentData()
  {
  }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    // The address is also stored in Constants.Bluetoothdeviceadress so other
                    // screens can read it.
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Constants.Bluetoothdeviceadress=mDeviceAddress;
                    System.out.println("====comming address"+mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    // connect() blocks, so run() executes on its own thread rather than the UI
                    // thread.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                }
                break;
            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                    Intent connectIntent = new Intent(MainActivity3.this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                }
                break;
        }
    }

    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                Log.v(TAG, "PairedDevices: " + mDevice.getName() + "  "
                        + mDevice.getAddress());
            }
        }
    }

    public void run() {
        try {
            // When a socket already exists nothing is opened and no "Device Connected" toast
            // appears.
            if(Constants.mBluetoothSocket == null)  {
                Constants.mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                // Discovery is cancelled before connect() because an active scan slows the
                // connection.
                mBluetoothAdapter.cancelDiscovery();
                Constants.mBluetoothSocket.connect();
                mHandler.sendEmptyMessage(0);
            } else {
                Log.e(TAG, "Connected already");
            }
        } catch (IOException eConnectException) {
            Log.e(TAG, "CouldNotConnectToSocket", eConnectException);
            // Closing and nulling the shared socket lets the next attempt create a fresh one,
            // since run() only connects when the field is null.
            closeSocket(Constants.mBluetoothSocket);
            Constants.mBluetoothSocket = null;
            return;
        }
    }
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }        }
    /**
     * Built as a field on the main thread, so handleMessage runs there and can show the toast that
     * the connect thread cannot; any message, such as run()'s what=0, shows it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Toast.makeText(MainActivity3.this, "Device Connected", Toast.LENGTH_LONG).show();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mPrint:
                printdata();
                break;
            case R.id.txt_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }




    private void printdata()
    {
         try {
            // A null shared socket throws here and is caught, leaving mbtOutputStream unchanged.
            mbtOutputStream = Constants.mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
         if(mbtOutputStream!=null) {
             System.out.println("===== new Format=================" + BILL);
             String msg = getIntent().getStringExtra("msg");
             // Odd indexes are the segments between <C> pairs: "Hi<C>Title<C>Body<S>x<S>" gives
             // ["Hi", "Title", "Body<S>x<S>"], with trailing empty strings dropped by split.
             String[] arr = msg.split("<C>");
             System.out.println("=========Split arr size" + arr.length);
             ArrayList<String> carr = new ArrayList<>();
             ArrayList<String> arrnormal = new ArrayList<>();
             ArrayList<String> arrlast = new ArrayList<>();
             for (int i = 0; i < arr.length; i++) {
                 // In the example, "Title" at index 1 takes this branch and gets the left and
                 // format bytes.
                 if (i % 2 != 0) {
                     carr.add(arr[i]);

                     String text = arr[i];
                     try {
                         mbtOutputStream.write(left);
                         mbtOutputStream.write(format);
                         // getBytes() uses the platform default charset.
                         mbtOutputStream.write(text.getBytes());
                     } catch (IOException e) {
                         e.printStackTrace();
                     }

                 } else {
                     arrnormal.add(arr[i]);
                     // Even segments are split again on <S>: "Body<S>x<S>" gives ["Body", "x"], so
                     // "Body" is printed normally and "x" in the small format.
                     String[] arr2 = arr[i].split("<S>");
                     for (int j = 0; j < arr2.length; j++) {
                         if (j % 2 != 0) {
                             String text = arr2[j];
                             try {
                                 byte[] smallformat = {27, 33, 0};
                                 // With arrayOfByte1[2] equal to 0 this gives {27, 33, 1};
                                 // changing arrayOfByte1[2] changes this byte too.
                                 smallformat[2] = (byte) (0x1 | arrayOfByte1[2]);
                                 mbtOutputStream.write(smallformat);
                                 mbtOutputStream.write(left);
                                 mbtOutputStream.write(text.getBytes());

                             } catch (IOException e) {
                                 e.printStackTrace();
                             }
                         } else {
                             String text = arr2[j];
                             try {
                                 // Local array shadows the field of the same name and holds the
                                 // same values.
                                 byte[] format = {27, 33, 0};
                                 mbtOutputStream.write(left);
                                 mbtOutputStream.write(format);
                                 mbtOutputStream.write(text.getBytes(), 0, text.getBytes().length);
                             } catch (IOException e) {
                                 e.printStackTrace();
                             }

                         }
                     }
                 }

             }
             // The logo is written after all text on every print.
             printPhoto(R.drawable.icon_logo);

             System.out.println("==action on Print " + carr.size());
         }
         else
         {
             System.out.println("===== new Format=================" + BILL);
             Toast.makeText( this,"Please Connect Bluetooth Device",Toast.LENGTH_LONG).show();
         }
        System.out.println("==action on Print "+home);
    }

    public void printPhoto(int img) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    img);
            if(bmp!=null){
                // The bytes returned by Utilsprinter.decodeBitmap go to the printer unchanged.
                byte[] command = Utilsprinter.decodeBitmap(bmp);
                printText(command);
            }else{
                Log.e("Print Photo error", "the file isn't exists");
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }
    private void printText(byte[] msg) {
        try {
            // The image bytes are preceded by the right-align command and followed by the reset
            // and blank lines of printNewLine().
            mbtOutputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
            mbtOutputStream.write(msg);
            printNewLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Resets the print format and feeds two blank lines
    private void printNewLine() {
        try {
            String newline = "\n\n";
            mbtOutputStream.write(format);
            mbtOutputStream.write(newline.getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
