/*
 * Shows the word lists a speaker has to record in five tabs, plus a drawer menu for re-recording,
 * switching the recording position and account actions. onCreate copies name, family name and
 * position from the launching Intent into static fields. It builds the per-speaker table names
 * from them and loads five lists through SpeakerHelper into static fields. Each
 * PlaceholderFragment reads those static lists directly, so they must be loaded before the pager
 * gets its adapter. onResume repeats the loading, rebuilds the pager and restores the tab kept in
 * MyData.pagerPosition.
 */
package dz.ito.saykoran;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class QuraanCard extends AppCompatActivity {

    /**
     * Lists shared with PlaceholderFragment, which binds them to the tab grids; every onCreate and
     * onResume replaces them with fresh lists read from the speaker's tables.
     */
    public static List<QuranItem> quranSura;
    public static List<QuranItem> quranReader;
    public static List<QuranItem> quranOredre;
    public static List<QuranItem> quranNoises;
    public static List<QuranItem> quranNumbers;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private QuraanAdapter quraanAdapter;
    private SQLiteDatabase dbase;
    private SpeakerHelper speakerHelper;
    private List<Speaker>               speakers;
    /**
     * Set from the launching Intent; with position they form the prefix of every table name and
     * the key passed to SpeakerHelper.getSpeaker, so re_record2 and positionRecord read them from
     * here rather than from the Intent.
     */
    public static String user;
    public static String familyname;
    public static String position;

    /**
     * Request code sent with the combined storage and microphone permission request.
     */
    public static final int RequestPermissionCode = 1;

    private Handler handler;
    private boolean hasPermission;
    private boolean audioPermission;


    /**
     * Speaker chosen in positionRecord; it is a field because the anonymous click listeners assign
     * it inside their loop, which a local variable would not allow.
     */
    private Speaker s2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quraancard);
        // Recording needs the microphone and writes the recordings to the storage.
        hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        audioPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // Both permissions are asked for together when either is missing; the layout below is
        // built without waiting for the answer.
        if (!hasPermission || !audioPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO}, RequestPermissionCode);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar button to the drawer, and syncState makes its icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // Every branch falls through to closing the drawer at the end, and
                        // returning true marks the item as handled.
                        if (item.getItemId() == R.id.re_record) {
                            reRecord();
                        } else if (item.getItemId() == R.id.re_position) {
                            positionRecord();

                        } else if (item.getItemId() == R.id.enlistR) {
                            // Registration opens on top of this activity, so back returns here,
                            // whereas the account-access branch below also finishes this activity.
                            Intent intent = new Intent(QuraanCard.this,Inscription.class);
                            startActivity(intent);

                        } else if (item.getItemId() == R.id.accountAccessR) {
                            Intent intent = new Intent(QuraanCard.this,MainActivity.class);
                            startActivity(intent);
                            finish();

                        } else if (item.getItemId() == R.id.remainWordsR) {

                            // Counts entries whose checked flag is "0" in four lists; quranNumbers
                            // is not included. For example, 3, 1, 0 and 2 such items in the sura,
                            // reader, order and noise lists give a total of 6.
                            int total = 0;
                            int sura = 0;
                            int reader = 0;
                            int order = 0;
                            int noises = 0;
                            for (int i=0; i<quranSura.size();i++) {
                                if (quranSura.get(i).getChecked().equals("0")) {
                                    sura++;
                                }
                            }

                            for (int i=0; i<quranReader.size();i++) {
                                if (quranReader.get(i).getChecked().equals("0")) {
                                    reader++;
                                }
                            }

                            for (int i=0; i<quranOredre.size();i++) {
                                if (quranOredre.get(i).getChecked().equals("0")) {
                                    order++;
                                }
                            }

                            for (int i=0; i<quranNoises.size();i++) {
                                if (quranNoises.get(i).getChecked().equals("0")) {
                                    noises++;
                                }
                            }
                            total = sura+reader+order+noises;

                            LayoutInflater inflater = getLayoutInflater();
                            // The toast gets a custom view inflated from secondtoastview and is
                            // centered on screen.
                            View layout = inflater.inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
                            TextView text = (TextView) layout.findViewById(R.id.text3);


                            text.setText(" الكلمات المتبقية : " + total);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();

                        } else if (item.getItemId() == R.id.accountsNumberR) {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
                            TextView text = (TextView) layout.findViewById(R.id.text3);
                            // Integer division of the speaker row count, so 5 rows show 2 and 1
                            // row shows 0.
                            text.setText(" الحسابات المفتوحة : " + speakers.size()/2);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();

                        } else if (item.getItemId() == R.id.menu_item_shareR) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=dz.ito.saykoran");
                            startActivity(Intent.createChooser(shareIntent, "شارك عبر"));
                        }

                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(Gravity.START);
                        return true;
                    }
                });
        View headerView = navigationView.getHeaderView(0);
        TextView acountname = (TextView) headerView.findViewById(R.id.acountname);

         // name and familyName are required here, because split is called on them two lines below.
         user = getIntent().getStringExtra("name");
         familyname = getIntent().getStringExtra("familyName");
         position = getIntent().getStringExtra("position");
        // Only the part before the first underscore is shown, so a suffixed name such as "a_2"
        // appears as "a"; re_record2 is what adds these suffixes.
        String [] firstsplitted = user.split("_");
        String [] secondsplitted = familyname.split("_");
        acountname.setText(firstsplitted[0]+" "+secondsplitted[0]);


       speakerHelper = new SpeakerHelper(this);

        speakers = speakerHelper.getAllSpeaker();


        // Table names join the speaker key with underscores. For example, user "a_1", family "b_1"
        // and position "ear" give "a_1_b_1_ear" for the sura list and "a_1_b_1_ear_reader" for the
        // reader list.
        String  quranItemsSuraTAble= user+"_"+familyname+"_"+position;
        String  quranItemsReaderTAble= user+"_"+familyname+"_"+position+"_reader";
        String  quranItemsOredreTAble= user+"_"+familyname+"_"+position+"_order";
        String  quranItemsNoisesTAble= user+"_"+familyname+"_"+position+"_noises";
        String  quranItemsNumberTAble= user+"_"+familyname+"_"+position+"_numbers";

       quranSura   = speakerHelper.getAllQuranItem(quranItemsSuraTAble);
       quranReader   = speakerHelper.getAllQuranItem(quranItemsReaderTAble);
      quranOredre   = speakerHelper.getAllQuranItem(quranItemsOredreTAble);
     quranNoises   = speakerHelper.getAllQuranItem(quranItemsNoisesTAble);
      quranNumbers   = speakerHelper.getAllQuranItem(quranItemsNumberTAble);




        // The adapter is created only after the five lists are loaded, since the fragments read
        // the static lists when they create their views.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
              // This parameter hides the static position field, so the page index is stored, not
              // the recording position; onResume reads it back after rebuilding the adapter.
              MyData.pagerPosition  = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity handles back only when the drawer is
        // already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts unchecked items with the same rule as the drawer total, again leaving out
     * quranNumbers. When nothing is left, it calls re_record2 at once; otherwise it first shows
     * the four counts and asks for confirmation.
     */
    public void reRecord() {
        AlertDialog dialog = new AlertDialog.Builder(QuraanCard.this).create();


        int sura = 0;
        int reader = 0;
        int order = 0;
        int noises = 0;
        for (int i=0; i<quranSura.size();i++) {
            if (quranSura.get(i).getChecked().equals("0")) {
                sura++;
            }
        }

        for (int i=0; i<quranReader.size();i++) {
            if (quranReader.get(i).getChecked().equals("0")) {
                reader++;
            }
        }

        for (int i=0; i<quranOredre.size();i++) {
            if (quranOredre.get(i).getChecked().equals("0")) {
                order++;
            }
        }

        for (int i=0; i<quranNoises.size();i++) {
            if (quranNoises.get(i).getChecked().equals("0")) {
                noises++;
            }
        }

        if (sura == 0 && reader==0 &&order==0 && noises == 0) {
            re_record2();

        } else {
            inflater = getLayoutInflater();

            View dialogLayout = inflater.inflate(R.layout.re_recording, null);
            TextView viewSura = (TextView) dialogLayout.findViewById(R.id.suras);
            viewSura.setText(String.valueOf(sura));
            TextView viewReaders = (TextView) dialogLayout.findViewById(R.id.readers);
            viewReaders.setText(String.valueOf(reader));
            TextView viewOrders = (TextView) dialogLayout.findViewById(R.id.orders);
            viewOrders.setText(String.valueOf(order));
            TextView viewNoises = (TextView) dialogLayout.findViewById(R.id.noises);
            viewNoises.setText(String.valueOf(noises));

            Button yes = (Button) dialogLayout.findViewById(R.id.yes);
            Button no = (Button) dialogLayout.findViewById(R.id.no);


            // The listeners are attached after show and capture dialog, so each button closes it;
            // yes closes it only after re_record2 has run.
            dialog.setView(dialogLayout);

            dialog.show();

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    re_record2();
                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Builds a long toast with the custom layout and the default gravity, and returns it without
     * showing it; re_record2 passes it on together with toastS.
     */
    public Toast toastF() {
        LayoutInflater inflater = getLayoutInflater();
        View layout1 = inflater.inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
        TextView text1 = (TextView) layout1.findViewById(R.id.text3);
        text1.setText("تأكد باتصالك مع الإنترنت");
        Toast myNotif = new Toast(getApplicationContext());

        myNotif.setDuration(Toast.LENGTH_LONG);
        myNotif.setView(layout1);
        return myNotif;
    }

    /**
     * Same custom layout, but centered; it is returned unshown so the receiver decides when to
     * display it.
     */
    public Toast toastS() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
        TextView text = (TextView) layout.findViewById(R.id.text3);
        text.setText("يمكنك إعادة التسجيل الآن");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        return toast;
    }

    /**
     * Derives a new name and family name for the current speaker from their numeric suffixes and
     * passes them, with the stored account fields, to DoSubscribe.loadFileToServer2.
     */
    public void re_record2() {

      // Looks up the current account by the static user, familyname and position set in onCreate.
      Speaker s= speakerHelper.getSpeaker(QuraanCard.user, QuraanCard.familyname, QuraanCard.position);
      String [] splitted2 =   s.getName().split("_");
      String [] splitted3 = s.getFamilyName().split("_");
      String inputname2="";
      String inputfamilyname2="";
      // Bump the numeric suffix of name and family name, or start it at 1
      if (splitted2.length >1 && splitted3.length >1) {

          // Only the part after the first underscore is read, and it must be an integer or
          // parseInt throws NumberFormatException. For example, "a_3" becomes "a_4"; any parts
          // after a second underscore are dropped.
          int s11 = Integer.parseInt(splitted2[1]);

          s11++;
          inputname2 = splitted2[0]+"_"+String.valueOf(s11);

          int fam2 = Integer.parseInt(splitted3[1]);
          fam2++;
          inputfamilyname2 = splitted3[0]+"_"+String.valueOf(fam2);
      } else {
          // Reached when either name lacks an underscore; both then get "_1" appended, so name
          // "a_2" with family "b" gives "a_2_1" and "b_1".
          inputname2 = s.getName()+"_1";
          inputfamilyname2 = s.getFamilyName()+"_1";
      }



            // toastF and toastS are built now, while this activity's layout inflater is available,
            // and handed over with the account data.
            DoSubscribe loadMessage = new DoSubscribe(QuraanCard.this);
            loadMessage.loadFileToServer2(inputname2, inputfamilyname2, s.getUserName(),
                    s.getPassWord(), s.getCountry(), s.getSex(), s.getAge(), s.getPosition(), toastF(),toastS());

        }



    /**
     * Offers the two recording positions; picking one finds the same account at that position and
     * relaunches this activity for it.
     */
    public void positionRecord() {
        AlertDialog dialog = new AlertDialog.Builder(QuraanCard.this).create();
        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.record_position, null);

        LinearLayout mouth = (LinearLayout) dialogLayout.findViewById(R.id.at_mouth);
        LinearLayout ear = (LinearLayout) dialogLayout.findViewById(R.id.at_ear);



        dialog.setView(dialogLayout);

        dialog.show();

        // Both toasts share layout2 and its single text view, so setting the second message
        // replaces the first. They are created before any click so the listeners can capture them.
        LayoutInflater inflater2 = getLayoutInflater();
        View layout2 = inflater2.inflate(R.layout.secondtoastview, (ViewGroup) findViewById(R.id.secondtoastview));
        TextView text2 = (TextView) layout2.findViewById(R.id.text3);
        Toast myToasting = new Toast(getApplicationContext());
        myToasting.setGravity(Gravity.CENTER, 0, 0);
        myToasting.setDuration(Toast.LENGTH_SHORT);
        Toast myToasting2 = new Toast(getApplicationContext());
        myToasting2.setGravity(Gravity.CENTER, 0, 0);
        myToasting2.setDuration(Toast.LENGTH_SHORT);

        mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuraanCard.this, QuraanCard.class);

                Speaker s= speakerHelper.getSpeaker(QuraanCard.user, QuraanCard.familyname, QuraanCard.position);

                // Matches on username and password with the wanted position; the loop never
                // breaks, so the last matching speaker is kept.
                for (Speaker s1 : speakers) {
                    if (s.getUserName().equals(s1.getUserName()) && s.getPassWord().equals(s1.getPassWord()) && s1.getPosition().equals("mouth"))  {

                        s2 = s1;
                    }

                }
                intent.putExtra("name", s2.getName());
                intent.putExtra("familyName", s2.getFamilyName());
                intent.putExtra("position", "mouth");
                // The new instance gets the new extras and reloads its own tables; this one
                // finishes so back does not return to the old position.
                startActivity(intent);
                QuraanCard.this.finish();
                dialog.dismiss();


                        // The toasts use the application context, so they can still be shown after
                        // finish.
                        text2.setText("تم تغيير الوضعية الى الهاتف عند الفم");
                        myToasting.setView(layout2);

                        myToasting.show();
                 // The follow-up hint appears 2000 ms later, about when the first short toast goes
                 // away.
                 handler = new Handler();
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         text2.setText("استمر فى الضغط على سجل اثناء التسجيل");
                         myToasting2.setView(layout2);

                         myToasting2.show();
                     }
                 },2000);






            }
        });


        ear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuraanCard.this, QuraanCard.class);
                // Same flow as the mouth option, matching position "ear" and showing a different
                // follow-up hint.
                Speaker s= speakerHelper.getSpeaker(QuraanCard.user, QuraanCard.familyname, QuraanCard.position);
                for (Speaker s1 : speakers) {
                    if (s.getUserName().equals(s1.getUserName()) && s.getPassWord().equals(s1.getPassWord()) && s1.getPosition().equals("ear"))  {

                        s2 = s1;
                    }

                }
                intent.putExtra("name", s2.getName());
                intent.putExtra("familyName", s2.getFamilyName());
                intent.putExtra("position", "ear");
                startActivity(intent);
                QuraanCard.this.finish();
                dialog.dismiss();


                text2.setText("تم تغيير الوضعية الى الهاتف فى الأذن");
                myToasting.setView(layout2);

                myToasting.show();
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text2.setText("اضغط مرة واحدة على سجل");
                        myToasting2.setView(layout2);

                        myToasting2.show();
                    }
                },2000);



            }
        });
    }


    /**
     * Runs after onCreate and on every return to this activity, reloading the speakers and all
     * five lists so the grids show changes made while the activity was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        speakerHelper = new SpeakerHelper(this);

        speakers = speakerHelper.getAllSpeaker();


        String  quranItemsSuraTAble= user+"_"+familyname+"_"+position;
        String  quranItemsReaderTAble= user+"_"+familyname+"_"+position+"_reader";
        String  quranItemsOredreTAble= user+"_"+familyname+"_"+position+"_order";
        String  quranItemsNoisesTAble= user+"_"+familyname+"_"+position+"_noises";
        String  quranItemsNumberTAble= user+"_"+familyname+"_"+position+"_numbers";



        quranSura   = speakerHelper.getAllQuranItem(quranItemsSuraTAble);
        quranReader   = speakerHelper.getAllQuranItem(quranItemsReaderTAble);
        quranOredre   = speakerHelper.getAllQuranItem(quranItemsOredreTAble);
        quranNoises   = speakerHelper.getAllQuranItem(quranItemsNoisesTAble);
        quranNumbers   = speakerHelper.getAllQuranItem(quranItemsNumberTAble);




        // A fresh adapter replaces the old one; the page-change listener added in onCreate stays
        // attached to the same ViewPager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);


        // onPageSelected writes MyData.pagerPosition, so the user comes back to the tab they last
        // selected.
        mViewPager.setCurrentItem(MyData.pagerPosition);
    }

    /**
     * One tab page: a three-column grid bound to one of QuraanCard's static lists, chosen by the
     * section number in its arguments.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";


        public static List<QuranItem> quranItemsSura;
        public static List<QuranItem> quranItemsReader;
        public static List<QuranItem> quranItemsOredre;
        public static List<QuranItem> quranItemsNoises;


      private RecyclerView recyclerView;
        private QuraanAdapter quraanAdapter;
        private SQLiteDatabase dbase;
        private SpeakerHelper speakerHelper;
        private List<Speaker>               speakers;


        public PlaceholderFragment() {
        }


        /**
         * The section number is stored in the arguments bundle, which is kept when the
         * FragmentManager recreates the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);



            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.pager, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

            speakerHelper = new SpeakerHelper(getContext());

                speakers = speakerHelper.getAllSpeaker();


         // The index equals the pager position: 0 sura, 1 reader, 2 order, 3 numbers, 4 noises,
         // the same order as getPageTitle. Any other value leaves the grid without an adapter.
         int index = getArguments().getInt(ARG_SECTION_NUMBER);

            switch (index) {
                case 0:
                    quraanAdapter = new QuraanAdapter(getContext(), quranSura);
                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager1);
                    recyclerView.setAdapter(quraanAdapter);

                    break;
                case 1:
                    quraanAdapter = new QuraanAdapter(getContext(), quranReader);
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager2);
                    recyclerView.setAdapter(quraanAdapter);

                    break;
                case 2:
                    quraanAdapter = new QuraanAdapter(getContext(), quranOredre);
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager3);
                    recyclerView.setAdapter(quraanAdapter);
                    break;
                case 3:
                    quraanAdapter = new QuraanAdapter(getContext(), quranNumbers);
                    GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager4);
                    recyclerView.setAdapter(quraanAdapter);

                    break;
                case 4:
                    quraanAdapter = new QuraanAdapter(getContext(), quranNoises);
                    GridLayoutManager gridLayoutManager6 = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager6);
                    recyclerView.setAdapter(quraanAdapter);

                    break;
            }




            return rootView;
        }
    }

    /**
     * Supplies the five tab pages; FragmentPagerAdapter keeps the fragments it creates in the
     * FragmentManager and calls getItem only for positions that have no fragment yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return PlaceholderFragment.newInstance(position);


        }

        @Override
        public int getCount() {
            // This count must match the cases in onCreateView and getPageTitle.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "السور";
                case 1:
                    return "المقرئين";
                case 2:
                    return "الأوامر";
                case 3:
                    return "الارقام";
                case 4:
                    return "الضوضاء";
            }
            // Positions outside 0–4 get no title.
            return null;
        }
    }

}
