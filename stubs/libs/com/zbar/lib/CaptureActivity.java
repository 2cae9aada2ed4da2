// Stand-in for the device's QR code scanner (com.zbar.lib.CaptureActivity): scanning needs a camera, so it only says none is available.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("此设备没有可用的相机");
        setContentView(message);
    }
}
