package com.garranor.rsd5511;

import android.os.Bundle;

/**
 * Screen started by InfoClickListener; it only sets the infoui layout.
 */
public final class infoui extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.infoui);
    }
}
