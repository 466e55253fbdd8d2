/*
 * Shows the tutorial layout only; it reads no intent data and keeps no state.
 */
package fr.lormetia.statsroyale;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Tuto_Connect2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuto_connect2);
    }
}
