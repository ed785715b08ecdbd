/*
 * Lists what getBatteriesCar returns for the model passed from BatteryResult under "TheSame".
 * onCreate creates and opens car.db, finds the list view, then loads the list; onDestroy closes
 * the helper.
 */
package com.cymetix.Iroo;

import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.List;

public class TheSameCar extends AppCompatActivity {

    ListView lstCar;
    DatabaseHelper db;
    String thesame = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thesamecar);

        thesame = getIntent().getStringExtra("TheSame");

        db = new DatabaseHelper(this,"car.db");

        try{
            db.createDataBase();
        }catch (IOException ioe){
            // A failed create is rethrown as an Error out of onCreate, which stops it before any
            // view is looked up.
            throw new Error("Unable to create database");

        }
        try {
            db.openDataBase();
        }
        catch (SQLException sqle){
            throw  sqle;
        }

        // The list must be found before loadListDataCar sets its adapter.
        lstCar = findViewById(R.id.listCar);
        loadListDataCar();
    }

    private void loadListDataCar(){
        List<String> lables = db.getBatteriesCar(thesame);

        // Each returned string becomes one row in the platform's single-line list layout.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,lables);
        lstCar.setAdapter(dataAdapter);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
