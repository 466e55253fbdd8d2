/*
 * Login screen for a player id. On open it loads a banner and an interstitial ad, styles the title
 * with a bundled font, and refills the id field with the last id saved in shared preferences. On
 * login, an id containing '#' is rejected with a field error. Otherwise the loaded interstitial is
 * shown first and MainActivity opens once it is closed, or MainActivity opens at once if no ad is
 * ready. Both routes save the id under "idjoueurstock" and pass it as the "idjoueur" extra.
 */
package fr.lormetia.statsroyale;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Connect2 extends AppCompatActivity {
    /**
     * Name of the preferences file that onCreate reads and both launch methods write, so all three
     * share the stored id.
     */
    private static String PREF_ID = "pref_id";

    /**
     * Created in AdMob(); checkcharacters reads it, so AdMob() must run before any login click.
     */
    InterstitialAd interstitial;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect2);

        // Called before the click listeners are set, so interstitial is never null when login is
        // pressed.
        AdMob();

        TextView myTextView = findViewById(R.id.connect_title);
        myTextView.setVisibility(View.VISIBLE);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Supercell-magic-webfont.ttf");
        myTextView.setTypeface(typeface);

        //Restoring the last nickname typed
        SharedPreferences settings = getSharedPreferences(PREF_ID, MODE_PRIVATE);
        // Returns null when no id has been saved yet, so the field starts empty on first use.
        String restoredText = settings.getString("idjoueurstock", null);
        AutoCompleteTextView name_edittext= findViewById(R.id.userName);
        name_edittext.setText(restoredText);

        Button loginButton=findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkcharacters();
            }
        });

        Button howGetIdButton=findViewById(R.id.howgetid);
        howGetIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchtuto();
            }
        });
    }

    /**
     * Used when no interstitial is ready; unlike launchwithpseudo it does not call finish, so this
     * screen stays on the back stack.
     */
    public void gotoprofil (){
        Intent i = new Intent(this, MainActivity.class);
        AutoCompleteTextView editText = findViewById(R.id.userName);
        String getrec=editText.getText().toString();
        Bundle extrasBundle=new Bundle();
        extrasBundle.putString("idjoueur",getrec);
        i.putExtras(extrasBundle);
        SharedPreferences settingsjoueur = getSharedPreferences(PREF_ID, MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsjoueur.edit();
        editor.putString("idjoueurstock",getrec);
        // commit writes synchronously, so the id is saved before MainActivity starts.
        editor.commit();
        startActivity(i);
    }

    public void checkcharacters(){

        AutoCompleteTextView editText = findViewById(R.id.userName);

        // For example "#ABC" gets the error and stays here, while "ABC" goes on to the ad or
        // profile step.
        if (editText.getText().toString().contains("#")){
            editText.setError(getResources().getString(R.string.connect_error));
        }else{
            //si la pub est prête => on lance la pub puis le gotoprofile
            if(interstitial.isLoaded()){
                // show returns at once; navigation happens later in onAdClosed.
                interstitial.show();
            }else{
                //sinon on lance le goto profile directement
                gotoprofil();
            }


        }
    }

    /////////////////////////////////////////////////////////////
    ///         AdMob banner and interstitial ad //           ///
    ////////////////////////////////////////////////////////////
    public void AdMob (){
        mAdView= findViewById(R.id.adViewLandingPage);
        // Banner request; the interstitial below uses its own request, adRequest2.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8925A62002EB87F0798F37CDDCCAE1FD")
                .build();

        mAdView.loadAd(adRequest);

        AdRequest adRequest2 = new AdRequest.Builder()
                .build();


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.pub_connect_inter));

        // Only onAdClosed adds behaviour; the other overrides just call super.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Opens the profile only after the user dismisses the ad.
                launchwithpseudo();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        // Loading runs in the background; a click before it finishes takes the gotoprofil path.
        interstitial.loadAd(adRequest2);

    }

    public void launchwithpseudo(){
        //création d'un intent
        Intent i = new Intent(this, MainActivity.class);
        //récupération du champ de saisie
        AutoCompleteTextView editText = findViewById(R.id.userName);
        //récupération du string entré par le joueur
        String getrec = editText.getText().toString();
        //création d'un bundle
        Bundle extrasBundle = new Bundle();
        //Remplissage du bundle
        extrasBundle.putString("idjoueur", getrec);
        //préparation de l'intent
        i.putExtras(extrasBundle);
        //stockage de ce qu'a entré le joueur dans les shared préférences
        SharedPreferences settingsjoueur = getSharedPreferences(PREF_ID, MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsjoueur.edit();
        editor.putString("idjoueurstock", getrec);
        editor.commit();
        //lancement de l'activité
        startActivity(i);
        // Closes this screen, so Back from MainActivity does not return to the login form.
        finish();
    }

    public void launchtuto(){
        // Opens the tutorial screen reached from the how-to-get-id button.
        Intent ituto = new Intent(this, Tuto_Connect2.class);
        startActivity(ituto);
    }

}
