// Stand-in for the QR scanner library's CaptureActivity: no camera, a plain screen where the code is typed.
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import java.io.Serializable;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        Serializable x = getIntent().getSerializableExtra("zxingConfig");
        ZxingConfig cfg = x instanceof ZxingConfig ? (ZxingConfig) x : null;
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText et = new EditText(this);
        et.setHint("输入二维码内容");
        Button bt = new Button(this);
        bt.setText("确定");
        bt.setTextColor(Color.WHITE);
        // Only h is read from the config here; the flags a..f go unused, whereas the library's
        // scanner applies its config options.
        bt.setBackgroundColor(cfg != null && cfg.h != 0 ? ContextCompat.getColor(this, cfg.h) : 0xFF2196F3);
        bt.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", et.getText().toString()));
            finish();
        });
        root.addView(et);
        root.addView(bt);
        setContentView(root);
    }
}
