/*
 * Splash screen with no layout of its own. A background thread waits one second, then posts to the
 * UI thread to open MainTabActivity and finish itself, so Back from the tabs does not return here.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait is on this thread, so the main thread keeps drawing.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the stack trace is printed and the navigation
                    // still happens.
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(LunchActivity.this,MainTabActivity.class));
                        LunchActivity.this.finish();

                    }
                });
            }
        }).start();

    }


}
