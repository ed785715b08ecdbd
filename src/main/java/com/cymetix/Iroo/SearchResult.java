/*
 * Shows the car chosen in CarModel as a header of brand and model, above the list that getCar
 * returns for that pair from car.db. event must run before the header is set and before click and
 * loadListCar use the views. loadListCar creates the helper that onDestroy closes. The call button
 * opens the dialer with a fixed number filled in.
 */
package com.cymetix.Iroo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SearchResult extends AppCompatActivity {

    ListView lstView2;
    DatabaseHelper db;
    Button btnCall;
    String model="";
    String brand = "";
    TextView txtText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);
        brand = getIntent().getStringExtra("Model1");
        model = getIntent().getStringExtra("Model");
        event();
        // With brand "X" and model "Y" the header reads "X --> Y".
        txtText.setText(brand + " --> " + model);
        txtText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        click();
        loadListCar();
    }

    private void loadListCar(){
        db = new DatabaseHelper(getApplicationContext(),"car.db");
        List<String> lables = db.getCar(brand,model);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_expandable_list_item_1,lables);
        lstView2.setAdapter(dataAdapter);
    }

    private void event(){
        lstView2 = findViewById(R.id.lstView2);
        btnCall = findViewById(R.id.btnCall);
        txtText = findViewById(R.id.txtText);
    }

    private void click(){
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = "1300555000";
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(("tel:" + tel )));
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
