/*
 * Login screen fragment that signs a saved speaker in and opens QuraanCard. When the view is
 * created it loads every saved speaker once through SpeakerHelper; if there are none, the login
 * fields and sign-in button are disabled and only sign-up stays usable. The user must pick a
 * recording position ("mouth" or "ear") before signing in, either from a dialog opened by tapping
 * the label or from a popup menu on the record button. Both paths write the shared record_method
 * field that sign-in reads. Sign-in checks the fields, waits 600 ms behind a progress dialog, then
 * looks for a speaker whose user name, password and position all match.
 */
package dz.ito.saykoran;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Main1 extends Fragment {

    EditText userName;
    EditText passWord;
    private Button signUpButton;
    private SpeakerHelper speakerHelper;
    private List<Speaker> speakers;
    private Speaker speaker;
    private Button signInButton;
    private TextView text;
    private Button recordMethod;
    /**
     * Empty means no position chosen yet, and sign-in refuses to proceed while it stays empty; the
     * shown code only ever sets it to "mouth" or "ear".
     */
    private String record_method = "";
    private static Toast toast;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main1, container, false);
        userName = (EditText) view.findViewById(R.id.username);
        passWord = (EditText) view.findViewById(R.id.password);
        signInButton = (Button) view.findViewById(R.id.signIn);
        signUpButton = (Button) view.findViewById(R.id.singUp);
        recordMethod = (Button) view.findViewById(R.id.record_method);
        text = (TextView) view.findViewById(R.id.text_record_method);
        speakerHelper = new SpeakerHelper(getContext());
        // The list is read once per view creation, so accounts added later through Inscription are
        // not seen until this view is rebuilt.
        speakers = speakerHelper.getAllSpeaker();
        // With no saved accounts the fields are also made unfocusable and greyed, so the only
        // working action is sign-up.
        if (speakers.size() == 0) {
            userName.setEnabled(false);
            userName.setHintTextColor(Color.LTGRAY);
            passWord.setEnabled(false);
            passWord.setHintTextColor(Color.LTGRAY);
            userName.setFocusable(false);
            passWord.setFocusable(false);
            signInButton.setTextColor(Color.LTGRAY);
            signInButton.setEnabled(false);
            signUpButton.setEnabled(true);
        } else {
            userName.setEnabled(true);
            passWord.setEnabled(true);
            signInButton.setEnabled(true);
            signUpButton.setEnabled(true);
        }
        // Tapping the position label opens the two-choice dialog built in positionRecord.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionRecord();
            }
        });

        recordMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped button and uses MenuListener to store the
                // choice.
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.record_method, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuListener());
                popupMenu.show();
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                                // Checks the account list again, because the button is only
                                // disabled in appearance on the empty path through its colour as
                                // well as setEnabled.
                                if (speakers.size() != 0) {
                    final String uName = userName.getText().toString();
                    final String pWord = passWord.getText().toString();

                    // Checks run in order and stop at the first gap: user name, then password,
                    // then position, each with its own short toast.
                    if (uName.equals("")) {
                        Toast.makeText(getContext(), "ادخل اسم المستخدم", Toast.LENGTH_SHORT).show();
                    } else if (pWord.equals("")) {
                        Toast.makeText(getContext(), "ادخل كلمة السر", Toast.LENGTH_SHORT).show();
                    } else if (record_method.equals("")) {
                        Toast.makeText(getContext(), "إختر وضعية التسجيل", Toast.LENGTH_SHORT).show();
                    } else {
                        final ProgressDialog dialog = ProgressDialog.show(getContext(), "",
                                " الرجاء الإنتظار ..........", true);
                        dialog.show();
                        Handler handler = new Handler();
                        // The Runnable runs on the main thread after 600 ms; isAdded guards
                        // against the fragment having been detached meanwhile, when getContext
                        // would no longer give a usable context.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                Boolean userFound = false;
                                for (int i = 0; i < speakers.size(); i++) {
                                    speaker = speakers.get(i);
                                    // The fields are read again here, so edits made during the 600
                                    // ms delay are the ones compared.
                                    String uName = userName.getText().toString();
                                    String pWord = passWord.getText().toString();
                                    // All three must match exactly and case-sensitively; for
                                    // example a speaker saved with position "ear" is not found if
                                    // "mouth" was chosen, even with the right user name and
                                    // password.
                                    if (speaker.getUserName().equals(uName) && speaker.getPassWord().equals(pWord) && speaker.getPosition().equals(record_method)) {
                                        Intent intent = new Intent(getContext(), QuraanCard.class);
                                        intent.putExtra("name", speaker.getName());
                                        intent.putExtra("familyName", speaker.getFamilyName());
                                        intent.putExtra("position", record_method);
                                        startActivity(intent);
                                        userFound = true;
                                    }
                                }
                                if (userFound) {
                                    Toast.makeText(getContext(), "أنت الآن في حسابك الخاص", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "افتح حساب اذ لم يكن لديك حساب او يمكنك استرجاع كلمة السر مع اسم المستخدم", Toast.LENGTH_LONG).show();
                                }
                                dialog.dismiss();
                            }
                        }, 600);
                    }
                } else Toast.makeText(getContext(), "you have to subscribe", Toast.LENGTH_SHORT).show();
            }

        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Inscription.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Shows a custom dialog with two choices; each sets the label text and record_method, then
     * closes the dialog.
     */
    public void positionRecord() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        // Inflated with no parent because the dialog supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.record_position, null);
        LinearLayout atMouth = (LinearLayout) view.findViewById(R.id.at_mouth);
        LinearLayout atEar = (LinearLayout) view.findViewById(R.id.at_ear);
        alertDialog.setView(view);
        alertDialog.show();

        atMouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text.setText("الهاتف مقابل الوجه");
                record_method ="mouth";
                alertDialog.dismiss();
            }
        });

        atEar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text.setText("الهاتف في الأذن");
                record_method ="ear";
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Handles the record_method popup menu with the same two values as positionRecord, but labels
     * the choice with the menu item's own title; any other item id leaves record_method unchanged.
     */
    class MenuListener implements PopupMenu.OnMenuItemClickListener {

        public MenuListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.mouth:
                    text.setText(item.getTitle().toString());
                    record_method = "mouth";
                    break;
                case R.id.ear:
                    text.setText(item.getTitle().toString());
                    record_method = "ear";
                    break;
            }
            return false;
        }
    }

}
