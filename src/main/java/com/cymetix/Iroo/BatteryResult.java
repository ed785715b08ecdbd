/*
 * Takes the model chosen in BatteryModel and fetches its result strings with getBatteriesResult.
 * Each string gets a maker label chosen by its position, and the list view shows the results. The
 * database is created and opened in onCreate before loadListData reads from it, and closed in
 * onDestroy. The car button passes the intent's "Model" extra on to TheSameCar as "TheSame".
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BatteryResult extends AppCompatActivity{

    ListView lstlist;
    DatabaseHelper db;
    Button btnCar;
    String model="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batteryresult);

        model = getIntent().getStringExtra("Model");

        db = new DatabaseHelper(this,"car.db");

        try{
            db.createDataBase();
        }catch (IOException ioe){
            throw new Error("Unable to create database");

        }
        try {
            db.openDataBase();
        }
        catch (SQLException sqle){
            throw  sqle;
        }

        lstlist = findViewById(R.id.lstView);
        btnCar = findViewById(R.id.btnCar);

        btnCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(BatteryResult.this,TheSameCar.class);
                // Reads the extra again from the activity's intent instead of the model field;
                // both hold the same value, since model is assigned from this extra once in
                // onCreate and not changed afterwards.
                intent.putExtra("TheSame",getIntent().getStringExtra("Model"));
                startActivity(intent);
            }
        });

        loadListData();
    }

    private void loadListData(){
        List<String> lables = db.getBatteriesResult(model);

        // Each position in the result corresponds to one battery maker
        int a = 0;
        List<String> list = new ArrayList<String>();
        // a counts positions from 0, so results ["X", "Y"] become "Huyndai: X" and "XREF: Y". A
        // result at position 8 or later matches none of the labels and is not added to the list.
        for (String name : lables) {
            if (a == 0){
                list.add("Huyndai: " + name);
            }

            if (a == 1){
                list.add("XREF: " + name);
            }

            if (a == 2){
                list.add("Century: " + name);
            }

            if (a == 3){
                list.add("ACDelco: " + name);
            }

            if (a == 4){
                list.add("SuperCharge: " + name);
            }

            if (a == 5){
                list.add("Bosch: " + name);
            }

            if (a == 6){
                list.add("Delkor: " + name);
            }

            if (a == 7){
                list.add("NRMARACV: " + name);
            }
            a++;
            }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,list);
        lstlist.setAdapter(dataAdapter);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
