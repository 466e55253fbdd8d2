/*
 * Displays the player id carried by the starting intent's "idjoueur" extra in the idjoueur text
 * view.
 */
package fr.lormetia.statsroyale;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout before the lookup, or findViewById returns null.
        setContentView(R.layout.activity_main);

        ((TextView) findViewById(R.id.idjoueur)).setText(getIntent().getStringExtra("idjoueur"));
    }
}
