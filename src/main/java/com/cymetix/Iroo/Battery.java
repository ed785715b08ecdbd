/*
 * Shows a brand spinner and, when the select button is pressed, opens BatteryModel with the chosen
 * entry as the "Brand" extra. onCreate inflates the layout, then event looks up the views and
 * click wires the button, so the lookups must come first.
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

public class Battery extends AppCompatActivity {

    Spinner spinner;
    Button btnSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery);

        event();
        click();
    }

    private void event(){
        spinner = findViewById(R.id.brand);
        btnSelect = findViewById(R.id.btnSelect);
    }

    private void click(){
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Battery.this,BatteryModel.class);
                // The selected item is dereferenced, so the spinner needs a selected entry when
                // the button is pressed.
                intent.putExtra("Brand", spinner.getSelectedItem().toString());
                startActivity(intent);
            }
        });

    }
}
