/*
 * Activity that takes the user's name and family name from its launching intent, keeps them in
 * static fields, and pulses its start button by chaining two fade animations. Tapping the button
 * opens a dialog with two choices, mouth or ear. Either choice starts QuraanCard with the stored
 * names and the chosen position as extras, then finishes this activity. The static fields are
 * written in onCreate and read later by the dialog handlers, so they hold whatever the most recent
 * onCreate received.
 */
package dz.ito.saykoran;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Discription extends AppCompatActivity {


    Animation fadeIn;
    Animation fadeOut;
    private Button start;
    /**
     * Static, so they are shared by every instance; getStringExtra yields null when the extra is
     * absent, and that null is passed on as is.
     */
    public static String user;
    public static String familyname;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discription);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Fade between 30% and full opacity over 900 ms each way, a full pulse every 1.8 s;
        // setFillAfter keeps the end alpha so the button does not jump back to opaque between
        // halves.
        fadeIn = new AlphaAnimation(0.30f, 1.0f);
        fadeIn.setDuration(900);
        fadeIn.setFillAfter(true);
        fadeOut = new AlphaAnimation(1.0f, 0.30f);
        fadeOut.setDuration(900);
        fadeOut.setFillAfter(true);

        user = getIntent().getStringExtra("name");
        familyname = getIntent().getStringExtra("familyName");

        start = (Button) findViewById(R.id.startnow);
        // The listeners are attached further down in this same onCreate, well before this first
        // 900 ms fade ends, so its end already triggers fadeIn.
        start.startAnimation(fadeOut);

        // The two animations restart each other so the button keeps pulsing
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                start.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                start.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionRecord();

            }
        });

    }


    /**
     * Builds the dialog fresh on each tap of the start button; both choices close it themselves,
     * as it has no buttons of its own.
     */
    public void positionRecord(){

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Inflated with a null parent because the dialog, not an activity view, becomes its
        // container via setView.
        View view = getLayoutInflater().inflate(R.layout.record_position, null);
        LinearLayout mouth = (LinearLayout) view.findViewById(R.id.at_mouth);
        LinearLayout ear = (LinearLayout) view.findViewById(R.id.at_ear);

        alertDialog.setView(view);
        alertDialog.show();

        mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() only schedules teardown, so the dismiss and toast that follow still run
                // while this activity is alive.
                Intent i = new Intent(Discription.this, QuraanCard.class);
                i.putExtra("name", Discription.user);
                i.putExtra("familyName", Discription.familyname);
                i.putExtra("position", "mouth");
                Discription.this.startActivity(i);
                Discription.this.finish();
                alertDialog.dismiss();
               Toast.makeText(Discription.this, "أنت الآن في حسابك الخاص", Toast.LENGTH_SHORT).show();

            }
        });
        // Identical to the mouth handler except that the position extra is "ear".
        ear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Discription.this, QuraanCard.class);
                i.putExtra("name", Discription.user);
                i.putExtra("familyName", Discription.familyname);
                i.putExtra("position", "ear");
                Discription.this.startActivity(i);
                Discription.this.finish();
                alertDialog.dismiss();
                Toast.makeText(Discription.this, "أنت الآن في حسابك الخاص", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
