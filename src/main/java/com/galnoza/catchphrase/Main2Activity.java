/*
 * Shows a start screen with an icon, two buttons and a banner ad, opens the game screen, and swaps
 * in a scrollable rules text that replaces the other views. The rule and onBackPressed methods use
 * the view fields that onCreate looks up, so onCreate must run before either is called. Pressing
 * back while the rules are showing brings back the start views instead of closing the activity.
 */
package com.galnoza.catchphrase;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Main2Activity extends AppCompatActivity {
    Button next;
    Button next2;

    TextView rule;

    ImageView icon;

    private AdView mAdView;

    /**
     * Opens MainActivity on top of this screen, leaving this activity on the back stack.
     */
    public void play(View v){
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }

    /**
     * Hides the icon, both buttons and the ad so only the rules text is left; onBackPressed
     * reverses each of these five visibility changes.
     */
    public void rule(View v){
        rule.setVisibility(View.VISIBLE);
        icon.setVisibility(View.INVISIBLE);
        next2.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        mAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed(){
        // While the rules are shown, back returns to the start screen instead of leaving
        if(rule.getVisibility()==View.VISIBLE){
            rule.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            next2.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // A default request with no extra settings is built and loaded into the banner taken from
        // the layout.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        rule = findViewById(R.id.rule);

        icon = findViewById(R.id.imageView);
        next = findViewById(R.id.next);
        next2 = findViewById(R.id.next2);

        // Lets the rules text scroll inside its own bounds when it is longer than the view.
        rule.setMovementMethod(new ScrollingMovementMethod());


    }
}
