/*
 * Opens the activity whose class name LogoAcitvity.loginActCla holds, then finishes itself so back
 * navigation skips it.
 */
package com.dralevia.yjtool.util.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dralevia.yjtool.util.tool.LogoAcitvity;

/**
 * 启动界面
 *
 */

public class SplashActivity extends Activity {

    private Class actClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            actClass = Class.forName(LogoAcitvity.loginActCla);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "检查AndroidManifest里是否有配置MAIN_ACTIVITY", Toast.LENGTH_LONG).show();
            // When the class is missing it stops here without finishing, so the user stays on this
            // screen with the toast.
            return;
        }
        Log.d("SplashActivity", "onCreate");
        //进入启动界面后直接跳转到主界面
        Intent intent = new Intent(this, actClass);
        startActivity(intent);
        finish();
    }

}
