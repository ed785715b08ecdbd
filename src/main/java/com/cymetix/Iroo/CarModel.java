/*
 * Receives a brand from Car and lists that brand's models from getModels in a spinner. The select
 * button opens SearchResult with the model as "Model" and the brand as "Model1". The helper is
 * built in loadSpinnerData with the application context, so onCreate must call that method before
 * onItemSelected or onDestroy use db.
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.List;

public class CarModel extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spnModel;
    Button btnSelect;
    DatabaseHelper db;
    String brand = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel);
        brand = getIntent().getStringExtra("Brand");

        event();
        click();

        // Registered before loadSpinnerData sets the adapter, so selections among the loaded
        // models reach onItemSelected, which passes the current brand and model to getCar.
        spnModel.setOnItemSelectedListener(this);
        loadSpinnerData();
    }

    private void loadSpinnerData(){
        db = new DatabaseHelper(getApplicationContext(),"car.db");
        List<String> lables = db.getModels(brand);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnModel.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String model = parent.getItemAtPosition(position).toString();
        db.getCar(brand,model);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void event(){
        spnModel = findViewById(R.id.carmodel);
        btnSelect = findViewById(R.id.btnSelect);
    }

    private void click(){
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarModel.this,SearchResult.class);
                intent.putExtra("Model", spnModel.getSelectedItem().toString());
                // The brand goes under the key "Model1"; SearchResult reads it back from that key
                // as its brand.
                intent.putExtra("Model1", brand);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        // db is assigned by loadSpinnerData during onCreate, so it is set by the time the activity
        // is destroyed.
        db.close();
        super.onDestroy();
    }
}
