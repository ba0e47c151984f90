package com.garranor.rsd5511;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Opens transulateUI with the checked carrier's name in the "compname" extra.
 */
final class CompanyPickClickListener implements View.OnClickListener {
    final mainUI activity;

    CompanyPickClickListener(mainUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The screen is not opened unless at least one of the three buttons is checked.
        RadioButton radioButton = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (!radioButton.isChecked()) {
            RadioButton radioButton2 = (RadioButton) activity.findCachedView(ResourceIds.asiard);
            if (!radioButton2.isChecked()) {
                RadioButton radioButton3 = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
                if (!radioButton3.isChecked()) {
                    Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        Intent intent2 = new Intent(activity, transulateUI.class);
        RadioButton radioButton4 = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (radioButton4.isChecked()) {
            // These values must match the strings SendSmsClickListener switches on. If several
            // buttons were checked, the last putExtra overwrites the earlier ones.
            intent2.putExtra("compname", "zain");
        }
        RadioButton radioButton5 = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (radioButton5.isChecked()) {
            intent2.putExtra("compname", "acia");
        }
        RadioButton radioButton6 = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (radioButton6.isChecked()) {
            intent2.putExtra("compname", "korek");
        }
        activity.startActivity(intent2);
    }
}
