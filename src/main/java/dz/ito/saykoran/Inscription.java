/*
 * Registration screen that collects a new speaker's details and submits them to a server. On
 * creation it checks and, if needed, requests external-storage write access, loads stored speakers
 * through SpeakerHelper and shows a one-button notice dialog. Name, family name, user name,
 * password and country come from text fields read on submit; age and sex come only from popup
 * menus whose listeners write the Age and Sex fields. sub() checks the fields in a fixed order,
 * rejects a match against the cached speakers list, and otherwise calls doSub(), which hands the
 * data to DoSubscribe twice. The speakers list is reloaded in onPostResume.
 */
package dz.ito.saykoran;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class Inscription extends AppCompatActivity  {
    EditText name;
    EditText familyName;
    EditText passWord;
    EditText userName;
    TextView textAge;
    EditText country;
    TextView textSex;
    Speaker speaker;
    boolean isNewAccount;
    Speaker speaker2;
    List<Speaker> speakers;
    SpeakerHelper speakerHelper;
    private SQLiteDatabase db = null;
    /**
     * Form values; an empty string means "not given", and sub() tests exactly that. Age and Sex
     * are set only by menu listeners.
     */
    String Name = "";
    String FamilyName = "";
    String PassWord= "";
    String UserName = "";
    String Age = "";
    String Sex = "";
    String PhoneModel = "";
    String Country ="";
    private DoSubscribe doSubscribe;
    private AlertDialog alertDialog;
    private SQLiteDatabase dbase;
    private File file;
    private LayoutInflater inflater;
    /**
     * Request code that ties the requestPermissions call below to its case in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_WRITE_STORAGE = 1;
    // Whether write access to external storage was granted when the activity was created.
    boolean hasPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inscription);
        hasPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);




        //Checking if the permission has not been granted, then invoke the
        // requestPermissions method. The user will be able to either allow or deny.

        if (!hasPermission) {
            // The request is asynchronous: onCreate carries on and the user's answer arrives later
            // in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        speakerHelper = new SpeakerHelper(this);

        // Loaded once here, then reloaded on every onPostResume; sub() checks duplicates only
        // against this cached list.
        speakers = speakerHelper.getAllSpeaker();

        name = (EditText) findViewById(R.id.name);
        familyName = (EditText) findViewById(R.id.familyname);
        passWord = (EditText) findViewById(R.id.psw);
        userName = (EditText) findViewById(R.id.user);
        country = (EditText) findViewById(R.id.country);
        textAge = (TextView) findViewById(R.id.textage);
        textSex = (TextView) findViewById(R.id.textsex);
        inflater = this.getLayoutInflater();
        // Shown on every creation of the activity, including after a configuration change; its
        // only button just dismisses it.
        alertDialog = new AlertDialog.Builder(Inscription.this).create();
        alertDialog.setMessage(" تأكد باتصالك مع الإنترنت قبل البدئ فى التسجيل ");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " نعم ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // sdcard

                } else {
                    // sdcard forbidden


                }
                return;
            }
        }
    }

    /**
     * Age and sex share showPopupMenu, which picks the menu from the clicked view's id; any
     * exception is printed and swallowed.
     */
    public void age(View view){
        try {
            this.showPopupMenu(view);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void sex(View view){
        try {
            this.showPopupMenu(view);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void subscribe(View view){
        sub();
    }

    /**
     * Reads the text fields, validates them and either submits or explains with a toast. Only the
     * first empty field is reported: with name filled and family name empty, only the family-name
     * toast appears. Any exception, such as a null stored value reaching equals, is printed and
     * nothing is submitted.
     */
    public void sub(){
        try {
            Name = name.getText().toString();
            FamilyName = familyName.getText().toString();
            UserName = userName.getText().toString();
            PassWord = passWord.getText().toString();
            Country = country.getText().toString();
            PhoneModel = getDeviceName();

            if (Name.equals("")) {
                Toast.makeText(this, "أدخل أسمك", Toast.LENGTH_SHORT).show();
            } else if (FamilyName.equals("")) {
                Toast.makeText(this, "أدخل اسم عائلتك", Toast.LENGTH_SHORT).show();
            } else if (UserName.equals("")) {
                Toast.makeText(this, "أدخل اسم المستخدم", Toast.LENGTH_SHORT).show();
            } else if (PassWord.equals("")) {

                Toast.makeText(this, "أدخل كلمة المرور", Toast.LENGTH_SHORT).show();
            } else if (Age.equals("")) {

                Toast.makeText(this, "أدخل عمرك", Toast.LENGTH_SHORT).show();
            } else if (Sex.equals("")) {

                Toast.makeText(this, "أدخل جنسك", Toast.LENGTH_SHORT).show();
            }
            else if (Country.equals(""))
            {
                Toast.makeText(this, "أدخل بلدك", Toast.LENGTH_SHORT).show();

            }else if(speakers.size() != 0) {
                // The account exists if name and family name, or user name and password, match a stored speaker
                isNewAccount = true;
                for (int c=0; c< speakers.size(); c++ ) {
                    speaker2 = speakers.get(c);
                    // A match is name plus family name, or password plus user name. Stored "A"/"B"
                    // rejects a new "A"/"B" with any user name; a shared user name alone does not
                    // reject.
                    if (((speaker2.getName().equals(Name)) && (speaker2.getFamilyName().equals(FamilyName))) || ((speaker2.getPassWord().equals(PassWord)) && (speaker2.getUserName().equals(UserName))) ) {
                        isNewAccount = false;
                    }
                }if(isNewAccount) {
                    doSub();
                } else {
                    Toast.makeText(this, "هذا الحساب موجود", Toast.LENGTH_SHORT).show();
                }

            } else {
                doSub();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The view id selects the menu; an unmatched id shows nothing. The view is passed on so the
     * decade menus open at the same anchor.
     */
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(Inscription.this, v);
        MenuInflater inflater = popup.getMenuInflater();

        switch (v.getId()) {
            case R.id.age:
                inflater.inflate(R.menu.age, popup.getMenu());
                popup.setOnMenuItemClickListener(new MyMenuItemClickListener(v));
                popup.show();
                break;
            case R.id.sex:
                inflater.inflate(R.menu.sex, popup.getMenu());
                popup.setOnMenuItemClickListener(new MyMenuItemClickListener(v));
                popup.show();
                break;

        }

    }
    /**
     * Listener for the single-year menus: the chosen title becomes both the visible age label and
     * the Age value sent on submit.
     */
    class MyMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
        public MyMenuItemClickListener2(){
        }
        @Override
        public boolean onMenuItemClick(MenuItem item){

            textAge.setText(item.getTitle().toString());
            Age = item.getTitle().toString();

            return false;
        }
    }
    /**
     * First-level listener for both the sex menu and the decade menu; it keeps the clicked view so
     * follow-up popups appear at the same place.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        View view;
        public MyMenuItemClickListener(View v){
            view = v;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item){

            // Decade items open a second menu with the single years
            switch (item.getItemId()){
                // The same literal goes to the label and to Sex, so the submitted value equals
                // what the user sees.
                case R.id.female:
                    textSex.setText("انثى");
                    Sex = "انثى";
                    break;
                case R.id.male:
                    textSex.setText("ذكر");
                    Sex = "ذكر";
                    break;
                // Each decade case builds a fresh popup; only the menu resource differs between
                // them.
                case R.id.foorties:
                    PopupMenu popup = new PopupMenu(Inscription.this, view);
                    popup.getMenuInflater().inflate(R.menu.age4_5, popup.getMenu());
                    popup.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup.show();
                    break;
                case R.id.fifties:
                    PopupMenu popup2 = new PopupMenu(Inscription.this, view);
                    popup2.getMenuInflater().inflate(R.menu.age5_6, popup2.getMenu());
                    popup2.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup2.show();
                    break;
                case R.id.sixties:
                    PopupMenu popup3 = new PopupMenu(Inscription.this, view);
                    popup3.getMenuInflater().inflate(R.menu.age6_7, popup3.getMenu());
                    popup3.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup3.show();
                    break;
                case R.id.seventies:
                    PopupMenu popup4 = new PopupMenu(Inscription.this, view);
                    popup4.getMenuInflater().inflate(R.menu.age7_8, popup4.getMenu());
                    popup4.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup4.show();
                    break;
                case R.id.eighties:
                    PopupMenu popup5 = new PopupMenu(Inscription.this, view);
                    popup5.getMenuInflater().inflate(R.menu.age8_9, popup5.getMenu());
                    popup5.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup5.show();
                    break;
                case R.id.nineties:
                    PopupMenu popup6 = new PopupMenu(Inscription.this, view);
                    popup6.getMenuInflater().inflate(R.menu.age9_0, popup6.getMenu());
                    popup6.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup6.show();
                    break;
                case R.id.tow_thousand:
                    PopupMenu popup7 = new PopupMenu(Inscription.this, view);
                    popup7.getMenuInflater().inflate(R.menu.age0_1, popup7.getMenu());
                    popup7.setOnMenuItemClickListener(new MyMenuItemClickListener2());
                    popup7.show();
                    break;

            }

            return false;
        }
    }
    /**
     * Submits the same account twice, once per recording position. Only the "mouth" call gets
     * the toasts of the server's answer; the "ear" call reports only errors. PhoneModel is read in
     * sub() but not sent.
     */
    public void doSub(){
        // A new DoSubscribe per submit; speakers is not updated here, so a repeated tap before
        // onPostResume reloads it passes the duplicate check again.
        doSubscribe = new DoSubscribe(this);
        // Both toasts are built now and handed over; the first carries the default gravity, the
        // second is centered.
        doSubscribe.loadFileToServer(Name,FamilyName,UserName,PassWord,Country,Sex,Age,"mouth",toastF(),toastS());
        doSubscribe.loadFileToServer(Name,FamilyName,UserName,PassWord,Country,Sex,Age,"ear",null,null);
    }


    /**
     * Avoids repeating the maker: manufacturer "acme", model "X1" gives "Acme X1"; model "acme X1"
     * gives "Acme X1". startsWith is case-sensitive, so manufacturer "Acme" with model "acme X1"
     * gives "Acme acme X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Null or empty gives ""; only the first character is upper-cased, the rest is kept as is.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item is handled, by opening MainActivity; the superclass result is
        // returned in every case.
        if (id == R.id.action_settings) {
            Intent back = new Intent(this, MainActivity.class);
            startActivity(back);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reloads the stored speakers each time the activity returns to the foreground, so the
        // duplicate check sees accounts stored while it was away.
        speakerHelper = new SpeakerHelper(this);
        speakers = speakerHelper.getAllSpeaker();
    }

    public Toast toastF(){

        View layout = this.getLayoutInflater().inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));

        TextView text2 = (TextView) layout.findViewById(R.id.text3);
        text2.setText("تأكد باتصالك مع الإنترنت");

        // A custom-view toast built on the application context; each call returns a new, unshown
        // toast and the caller decides when to show it.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        return toast;
    }

    public Toast toastS(){

        View layout = this.getLayoutInflater().inflate(R.layout.secondtoastview,(ViewGroup) findViewById(R.id.secondtoastview));

        TextView text2 = (TextView) layout.findViewById(R.id.text3);
        text2.setText("تسجيلك تم بنجاح");

        Toast toast = new Toast(getApplicationContext());
        // Centered, unlike toastF, which keeps the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        return toast;
    }



    }
