/*
 * Receives a brand, lists that brand's battery models from car.db in a spinner, and forwards the
 * chosen model to BatteryResult as "Model". onCreate creates and opens the database through
 * DatabaseHelper. Only then does event find the views and loadSpinnerData fill the spinner, since
 * it needs both the open database and the spinner lookup. onDestroy closes the helper.
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.io.IOException;
import java.util.List;

public class BatteryModel extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner;
    Button btnSelect;
    DatabaseHelper db;
    String brand="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batterymodel);
        // brand holds the extra passed by Battery; if the key is absent, getStringExtra returns
        // null, which replaces the "" default.
        brand = getIntent().getStringExtra("Brand");

        db = new DatabaseHelper(this,"car.db");

        try{
            db.createDataBase();
        }catch (IOException ioe){
            // An IOException while creating the database is rethrown as an Error, so onCreate
            // stops here and no view is set up.
            throw new Error("Unable to create database");

        }
        try {
            db.openDataBase();
        }
        catch (SQLException sqle){
            throw  sqle;
        }

        event();
        click();
        loadSpinnerData();
    }

    private void loadSpinnerData(){
        List<String> lables = db.getBatteries(brand);

        // Each string returned by getBatteries becomes one spinner row, in the order the helper
        // returns them.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String label = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void event(){
        spinner = findViewById(R.id.model);
        btnSelect = findViewById(R.id.btnSelect);
    }

    private void click(){
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BatteryModel.this,BatteryResult.class);
                intent.putExtra("Model", spinner.getSelectedItem().toString());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
