/*
 * Host activity that shows a splash layout, then after 1300 ms switches to the main layout with a
 * toolbar and navigation drawer. At that switch it loads all saved speakers once and picks the
 * first fragment: AppDiscribe when there are none, otherwise the Main1 login screen. The drawer
 * opens sign-up, password recovery, a count of saved accounts, or a share chooser. Password
 * recovery searches the same loaded list and shows the matching credentials in a custom toast
 * prepared at the switch. Because speakers, toast, text1 and text2 are only filled in by the
 * delayed runnable, the drawer features depend on it having run.
 */
package dz.ito.saykoran;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * This annotation only tells lint the API level assumed here; it adds no runtime check.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends AppCompatActivity
{

    /**
     * Loaded once after the splash and shared by the account count and password recovery, so
     * accounts created later are not counted until the activity is recreated.
     */
    private List<Speaker> speakers;
    private Speaker speaker;
    private ShareActionProvider mShareActionProvider;
    private LayoutInflater inflater;
    /**
     * Custom long toast built after the splash; passwordRecovery rewrites its two text views
     * before each show.
     */
    private Toast toast;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private Toast toast2;
    private Toast toast3;
    private AlertDialog alertDialog;
    private EditText familyName;
    private EditText age;
    private EditText name;
    private Button back;
    private SpeakerHelper speakerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logosplasher);

        // The Handler posts to the main thread; until this runs only the splash layout exists, so
        // every findViewById for the main UI must stay inside the runnable.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                setContentView(R.layout.activity_main);

                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                speakerHelper = new SpeakerHelper(MainActivity.this);
                speakers = speakerHelper.getAllSpeaker();
                
                // navigation drawer
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        MainActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);
                // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
                toggle.syncState();

                NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

                navigationView.setNavigationItemSelectedListener(
                        new NavigationView.OnNavigationItemSelectedListener()
                        {
                            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                            @Override
                            public boolean onNavigationItemSelected(MenuItem item)
                            {
                                int id = item.getItemId();
                                if (id == R.id.enlist)
                                {
                                    Intent intent = new Intent(MainActivity.this, Inscription.class);
                                    startActivity(intent);
                                }
                                else if (id == R.id.passwordRecovery)
                                {
                                    passwordRecovery();
                                }
                                else if (id == R.id.accountsNumber)
                                {

                                    View layout2 = getLayoutInflater().inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
                                    text3 = (TextView) layout2.findViewById(R.id.text3);
                                    // Shows the size of the list loaded after the splash, not a
                                    // fresh count from storage.
                                    String text = " الحسابات المفتوحة : " + speakers.size();
                                    text3.setText(text);
                                    toast2 = new Toast(getApplicationContext());
                                    toast2.setGravity(Gravity.CENTER, 0, 0);
                                    toast2.setDuration(Toast.LENGTH_SHORT);
                                    toast2.setView(layout2);
                                    toast2.show();
                                }
                                else if (id == R.id.menu_item_share) {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    String shareBody= "https://play.google.com/store/apps/details?id=dz.ito.saykoran";
                                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(intent, "شارك عبر"));
                                }
                                // The drawer closes after any item, including ids not handled
                                // above, and returning true marks the item as selected.
                                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                                drawer.closeDrawer(GravityCompat.START);

                                return true;
                            }
                        }
                );
                // Both branches place their fragment in R.id.frame under the same tag "fragment1",
                // so a lookup by that tag finds whichever one was chosen.
                if (speakers.size() == 0)
                {
                    AppDiscribe fragment1 = new AppDiscribe();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame, fragment1, "fragment1");
                    fragmentTransaction.commit();
                }
                else
                {
                    Main1 fragment11 = new Main1();
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                    fragmentTransaction1.replace(R.id.frame, fragment11, "fragment1");
                    fragmentTransaction1.commit();
                }


                // Prepared here but not shown; the "user name" and "pass word" labels are
                // placeholders that passwordRecovery replaces before showing it.
                View layout1 = getLayoutInflater().inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toastview));
                text1 = (TextView) layout1.findViewById(R.id.usernametoast);
                text2 = (TextView) layout1.findViewById(R.id.passwordtoast);
                text1.setText("user name");
                text2.setText("pass word");
                toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout1);
            }
        },1300);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is not there yet while the splash shows.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens a dialog asking for name, family name and age, and on recover shows the user name and
     * password of each saved speaker matching all three.
     */
    public void passwordRecovery()
    {
        alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        inflater = getLayoutInflater();
        alertDialog.setTitle("استرجاع كلمة السر");
        View view = inflater.inflate(R.layout.fragment_main2, null);
        name = (EditText) view.findViewById(R.id.yourName);
        familyName = (EditText) view.findViewById(R.id.youFamilyNmae);
        age = (EditText) view.findViewById(R.id.yourAge);
        alertDialog.setView(view);
        Button recover = (Button) view.findViewById(R.id.recover);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        alertDialog.show();

        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String n = name.getText().toString();
                String fn = familyName.getText().toString();
                String a = age.getText().toString();
                // With no saved accounts it shows a message and closes the dialog without reading
                // the fields any further.
                if (speakers.size() != 0)
                {
                    // The first empty field shows a toast and returns while the dialog stays open,
                    // so the user can fill it in and press recover again.
                    if (n.equals(""))
                    {
                        Toast.makeText(MainActivity.this, "أدخل الاسم", Toast.LENGTH_SHORT).show();
                    }
                    else if (fn.equals(""))
                    {
                        Toast.makeText(MainActivity.this, "أدخل اسم العائلة", Toast.LENGTH_SHORT).show();
                    }
                    else if (a.equals(""))
                    {
                        Toast.makeText(MainActivity.this, "أدخل العمر", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        boolean found = false;
                        for (int i = 0; i < speakers.size(); i++) {
                            speaker = speakers.get(i);
                            String speakerName = speaker.getName();
                            // Only the part before the first "_" is compared; for example a stored
                            // name "Ali_x" gives "Ali", so entering "Ali" matches, while a name
                            // with no "_" is compared whole.
                            String[] as = speakerName.split("_");
                            String speakerFamilyName = speaker.getFamilyName();
                            String[] aas = speakerFamilyName.split("_");
                            String n1 = as[0];
                            String fn1 = aas[0];
                            // Age is compared as text, so "07" and "7" do not match.
                            if (n.equals(n1) && fn.equals(fn1) && speaker.getAge().equals(a)) {
                                String text = "اسم المستخدم : " + speaker.getUserName();
                                String passwordText = "كلمه السر : " + speaker.getPassWord();
                                // Each match writes its credentials into the prepared toast's
                                // labels before showing it.
                                text1.setText(text);
                                text2.setText(passwordText);
                                toast.show();
                                found = true;
                            }
                        }
                        if (!found) {
                            Toast.makeText(MainActivity.this, "المعلومات خاطئة", Toast.LENGTH_SHORT).show();
                        }
                        // After a search the dialog closes whether or not a match was found,
                        // unlike the validation failures above.
                        alertDialog.dismiss();
                    }
                }else {
                    Toast.makeText(MainActivity.this, "ليس هناك حساب", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
