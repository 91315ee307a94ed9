package com.lanvotix.butterfly;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera scan of an HCF code, started for a result. It returns RESULT_OK with "result", the
 * 6-character HCF client code: a 6-character scan as it is, or the first 6 characters of a
 * 16-character bag barcode (client id 6 + colour 1 + bag number 7 + sub-centre 2). Any other
 * scan comes back with "msg" true and the scanned text in "result". Without the camera
 * permission it closes with RESULT_CANCELED.
 */
public class Barcode_activity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private static final int REQUEST_CAMERA = 1;
    private static final int HCF_CODE_LENGTH = 6;
    private static final int BAG_BARCODE_LENGTH = 16;

    ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        mScannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        String text = rawResult.getText() == null ? "" : rawResult.getText().trim();
        Intent data = new Intent();
        if (text.length() == HCF_CODE_LENGTH) {
            data.putExtra("result", text);
        } else if (text.length() == BAG_BARCODE_LENGTH) {
            data.putExtra("result", text.substring(0, HCF_CODE_LENGTH));
        } else {
            data.putExtra("result", text);
            data.putExtra("msg", true);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
