/*
 * Runs one timed round of a phrase-guessing game for two teams. onCreate fills the phrase list,
 * shows a random phrase, starts background music, requests an interstitial ad and starts a
 * countdown of about 90 seconds that drives a progress bar. Each call to next draws a random
 * phrase, removes it from the list and passes the turn by dimming one team label. When the
 * countdown ends, the music stops, a second activity opens and the ad is shown if it has loaded.
 * onDestroy cancels the timer and releases the player that onCreate created.
 */
package com.galnoza.catchphrase;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    TextView team1,team2,textView;
    private InterstitialAd mInterstitialAd;

    /**
     * Holds only 1 or 2; after each switch in next it names the team whose label was just set to
     * full opacity.
     */
    int playingteam =1;
    Intent intent;

    MediaPlayer mediaPlayer;
    CountDownTimer countDownTimer;

    /**
     * Appends every phrase to the end of words without clearing it, so calling it on a non-empty
     * list would leave repeated entries; some phrases are also listed twice here, making them
     * twice as likely to be drawn.
     */
    public void FillWithWord (){
        words.add("الحب كله");
        words.add("الليل واخره ");
        words.add("اللمبي");
        words.add("سيرة الحب");
        words.add("الضوء الشارد");
        words.add("الف مبروك ");
        words.add("حلوة يا بلدي ");
        words.add("المال والبنون");
        words.add("على جثتي ");
        words.add("عادل امام");
        words.add("ذئاب الجبل");
        words.add("بوحا");
        words.add("السلام عليكم ");
        words.add("هو ده الزبون");
        words.add("العيال كبرت");
        words.add("سعيد صالح");
        words.add("عادل امام");
        words.add("الاهلي");
        words.add("الزمالك");
        words.add("ايمن الكاشف");
        words.add("عصام الشوالي");
        words.add("الكنز");
        words.add("مدرسة المشاغبين ");
        words.add("الشعراوي");
        words.add("ابو العربي");
        words.add("مرجان");
        words.add("احمد حلمي");
        words.add("احمد زويل");
        words.add("نجيب محفوظ");
        words.add("عباس العقاد");
        words.add("اومال ");
        words.add("ترو");
        words.add("الحب كله");
        words.add("احمد موسي");
        words.add("ابوتريكة");
        words.add("حازم امام");
        words.add("بركات");
        words.add("شيكابالا");
        words.add("الخطيب");
        words.add("مرتضي منصور");
        words.add("ترامب");
        words.add("كورونا");
        words.add("صن داونز");
        words.add("6-1");
        words.add("التالتة يمين");
        words.add("التالتة شمال");
        words.add("كهربا");
        words.add("اوباما");
        words.add("مدحت شلبي");
        words.add("عمولها تاني");
        words.add("رفيع بيه");
        words.add("سمير غانم");
        words.add("بوشكاش");
        words.add("علاء ولي الدين");
        words.add("محمد هنيدي ");
        words.add("احمد السقا");
        words.add("احمد عز");
        words.add("كنتاكي");
        words.add("صبحي كابر");
        words.add("ماكدونالدز");
        words.add("بلال");
        words.add("عباس الضو");
        words.add("يحيي الشرقاوي");
        words.add("ساسي");
        words.add("جوزيه");
        words.add("القرد فى عين امه");
        words.add("مجنون ليلي");
        words.add("خاف يا عيد");
        words.add("دماغ شغالة مش بتنام");
        words.add("عيد ميلادي");
        words.add("من حفر حفرة لأخيه");
        words.add("اعمل الخير وارميه في البحر");
        words.add("ولو اني أشك");
        words.add("مراية الحب عمياء");
        words.add("بصلة المحب خروف\n");
        words.add("امشي عدل يحتار عدوك فيك");
        words.add("أن كام حبيبك عسل ");
        words.add("اللى أختشو ماتو");
        words.add("باب النجار مخلوع");
        words.add("محدش بياكلها بالساهل");
        words.add("اللي بيته من ازاز ميحدفش الناس بالطوب");
        words.add("طيب يا سيدي شكرا");
        words.add("ان غاب القط العب يا فار");
        words.add("اللي تحسبه موسى، يطلع فرعون");
    }

    /**
     * Acts as the pool still to be drawn: next removes each phrase it shows, so none repeats until
     * the pool is refilled.
     */
    ArrayList<String> words = new ArrayList<String>();
    Random rand = new Random();

    public void next (View view){
        if (words.size()>=1){
            // nextInt(size) gives an index from 0 to size minus 1, so with 3 phrases left it picks
            // 0, 1 or 2.
            int rand_int1 = rand.nextInt(words.size());
            textView.setText(words.get(rand_int1));
            words.remove(rand_int1);

            // The turn changes only when a phrase is drawn, so the team that sees the new phrase
            // is the one whose label becomes bright.
            if (playingteam==1){
                team1.animate().alpha(0.2f);
                team2.animate().alpha(1f);
                playingteam = 2;
            }  else if (playingteam==2) {
                team2.animate().alpha(0.2f);
                team1.animate().alpha(1f);
                playingteam = 1;
            }

        }else {
            // A tap that finds the list empty only refills it, and neither shows a phrase nor
            // changes the team; the following tap draws from the full list.
            FillWithWord();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is stopped but not released here; release happens in onDestroy.
        mediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from calling stop on a player that has already been
        // released.
        countDownTimer.cancel();
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        team1 = findViewById(R.id.team1);
        team2 = findViewById(R.id.team2);
        textView= findViewById(R.id.textView);



        // The player is created and started before anything else, so the music plays throughout
        // the round.
        mediaPlayer = MediaPlayer.create(this,R.raw.n);
        mediaPlayer.start();

        FillWithWord();
        // This first phrase is shown but not removed, so next can draw it again later.
        int rand_int1 = rand.nextInt(words.size());
        textView.setText(words.get(rand_int1));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setProgress(100);
        // 90100 ms is a little over 90 s, so the first tick at about 90000 ms still gives
        // 90000/900 = 100, a full bar; ticks are requested every 10 ms.
        countDownTimer = new CountDownTimer(90100, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remaining time scaled to a 0..100 progress value
                int progress = (int)millisUntilFinished/900;
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {

                // The music stops and the next screen starts first, and the interstitial is shown
                // only if the single load from onCreate has completed. Otherwise it is only logged.
                mediaPlayer.stop();
                intent =new Intent(getApplicationContext(),Main2Activity.class);
                startActivity(intent);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        };
        countDownTimer.start();


    }
}
