/* Stand-in for the sahooz country picker (not served by any registry here): written from the app's callers; UI built in code. Declare it in the manifest. */
package com.sahooz.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * List of countries / regions with their dialling codes. A tap returns RESULT_OK with the code
 * (e.g. "+86") in the "country" extra, which the phone log-in and register screens show and check.
 */
public class PickActivity extends Activity {

    private static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"美国", "+1"}, {"加拿大", "+1"}, {"英国", "+44"}, {"日本", "+81"}, {"韩国", "+82"},
            {"新加坡", "+65"}, {"马来西亚", "+60"}, {"澳大利亚", "+61"}, {"德国", "+49"}, {"法国", "+33"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] rows = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            rows[i] = COUNTRIES[i][0] + "  " + COUNTRIES[i][1];
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("country", COUNTRIES[position][1]));
                finish();
            }
        });
        setContentView(list);
    }
}
