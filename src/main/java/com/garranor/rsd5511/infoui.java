/*
 * An activity that only inflates the infoui layout; InfoClickListener starts it.
 */
package com.garranor.rsd5511;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class infoui extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.infoui);
    }
}
