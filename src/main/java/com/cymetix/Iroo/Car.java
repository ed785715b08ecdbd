/*
 * Starts the car lookup. It opens car.db through DatabaseHelper, fills a spinner with getBrands
 * and, when the select button is pressed, opens CarModel with the chosen brand as "Brand".
 * createDataBase runs before openDataBase, and both run before loadSpinnerData queries the helper;
 * onDestroy closes it.
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.io.IOException;
import java.util.List;

public class Car extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    DatabaseHelper db;
    Spinner spinner;
    Button btnSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car);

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
        // The spinner is looked up here, ahead of event, because loadSpinnerData below sets its
        // adapter and runs first; event later assigns the same view to the field again.
        spinner = findViewById(R.id.car);
        // The activity is registered as the selection listener; onItemSelected only reads the
        // selected label into a local variable and keeps nothing.
        spinner.setOnItemSelectedListener(this);
        loadSpinnerData();
        event();
        click();
    }

    private void loadSpinnerData(){
        List<String> lables = db.getBrands();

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
        spinner = findViewById(R.id.car);
        btnSelect = findViewById(R.id.btnSelect);
    }

    private void click(){
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Car.this,CarModel.class);
                // Passes the spinner's current text; the spinner needs a selected entry here,
                // since its item is dereferenced.
                intent.putExtra("Brand", spinner.getSelectedItem().toString());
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
