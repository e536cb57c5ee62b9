/*
 * Registers a speaker on the server and builds that speaker's local vocabulary tables. An upload
 * method writes a profile text file under the external storage root, Base64-encodes it and posts
 * it with a folder name to the servlet URL through PostResponseAsyncTask. When the response text
 * contains "uploaded successfully", the callback inserts the speaker row, creates five per-speaker
 * tables with one shared schema, and fills each with a fixed item list. The db and dbase fields
 * are shared state that only the callback assigns, so addSpeaker and addQuaranItem work only after
 * those assignments.
 */
package dz.ito.saykoran;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.widget.Toast;

import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.EachExceptionsHandler;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Holds the fixed item lists and the per-speaker table logic. Each instance is bound to the
 * Context given at construction, which is used for toasts, the database helper and starting
 * activities.
 */
public class DoSubscribe {
	/**
	 * Replaced with a new helper in each success callback. Both db and dbase are opened from it.
	 */
	SpeakerHelper speakerHelper ;
	Speaker speaker; 
	Speaker speaker2 ;
    List<Speaker> speakers;
	/**
	 * Used to build the async task, show toasts, open SpeakerHelper and start the next activity,
	 * so it must be able to start activities.
	 */
	private Context context ;
	/**
	 * Starts null and is assigned only inside a success callback, just before the CREATE TABLE
	 * transaction. Every addQuaranItem call depends on it, so calling any fill method before an
	 * upload succeeds would dereference null.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Root directory under which each speaker's folder is made. Its absolute path is joined with
	 * the speaker's Name only.
	 */
	File file = new File("/sdcard");

	/**
	 * Table that addSpeaker inserts into. The table itself is created by SpeakerHelper, not here.
	 */
	private static final String TABLE_SPEAKER = "speakertable";

	/**
	 * Column names of speakertable. They are used only by addSpeaker, one per Speaker getter.
	 */
	private static final String KEY_NAME = "name";
	private static final String KEY_FAMILYNAME = "familyname";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_COUNTRY = "country";
    private static final String KEY_SEX ="sex";
    private static final String KEY_AGE ="age";
    private static final String KEY_PHONEMODEL ="phonemodel";
    private static final String KEY_POSITION ="position";

	private static final String TABLE_QURANITEM = "quranItem";
	/**
	 * Column names shared by all five per-speaker tables. qid is declared INTEGER PRIMARY KEY
	 * AUTOINCREMENT, so inserts leave it out and SQLite numbers rows in insertion order.
	 */
	private static final String KEY_ID1 = "qid";
	private static final String KEY_TITLE = "title";
	private static final String KEY_CHECKED = "checked";
	private static final String KEY_TYPE = "type";
	private static final String KEY_TIME = "time";
	private static final String KEY_WORDTOSEND = "wordToSend";

	private static final String KEY_ID = "sid";
	/**
	 * Set from speakerHelper.getWritableDatabase() in the success callback, and used only by
	 * addSpeaker. It must be assigned before addSpeaker runs, which the callback does one line
	 * earlier.
	 */
	private SQLiteDatabase dbase; 
	/**
	 * Computed once in the constructor by getDeviceName. The same value goes into speaker.txt and
	 * the Speaker row, so the file and the database always agree for one upload.
	 */
	private String phoneModel ; 
	
	// quranTable name is equal to [name_familyName_position], fill with surah names
	// readerTable name is equal to [name_familyName_position_reader], fill with reciter name
	// orderTable name is equal to [name_familyName_position_order], fill with order name
	// noiseTable name is equal to [name_familyName_position_noises], fill with noise names
	// numberTable name is equal to [name_familyName_position_numbers], fill with the digits 0 to 9
		
	
	String surahName1 = "\u0627\u0644\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629"; 
	/**
	 * These escaped title strings, together with surahName1 just above, are consumed only by
	 * fillQuranItem. It inserts them in numeric order, so on a fresh table surahNameN gets qid N,
	 * from 1 to 114. Reordering the fill calls changes those ids.
	 */
	String surahName2 = "\u0627\u0644\u0628\u064e\u0642\u064e\u0631\u064e\u0629"; 
	String surahName3 = "\u0622\u0644 \u0639\u0650\u0645\u0631\u064e\u0627\u0646"; 
	String surahName4 = "\u0627\u0644\u0646\u0650\u0651\u0633\u064e\u0627\u0621"; 
	String surahName5 = "\u0627\u0644\u0645\u064e\u0627\u0626\u062f\u0629"; 
	String surahName6 = "\u0627\u0644\u0623\u0646\u0639\u064e\u0627\u0645"; 
	String surahName7 = "\u0627\u0644\u0623\u0639\u0631\u064e\u0627\u0641"; 
	String surahName8 = "\u0627\u0644\u0623\u0646\u0641\u064e\u0627\u0644"; 
	String surahName9 = "\u0627\u0644\u062a\u0648\u0628\u064e\u0629"; 
	String surahName10 = "\u064a\u064f\u0648\u0646\u0633"; 		
    String surahName11 = "\u0647\u064f\u0648\u062f"; 
	String surahName12 = "\u064a\u064f\u0648\u0633\u064f\u0641"; 
	String surahName13 = "\u0627\u0644\u0631\u064e\u0651\u0639\u0652\u062f"; 
	String surahName14 = "\u0625\u0628\u0631\u0627\u0647\u0650\u064a\u0645";
	String surahName15 = "\u0627\u0644\u062d\u0650\u062c\u0652\u0631"; 
    String surahName16 = "\u0627\u0644\u0646\u064e\u0651\u062d\u0652\u0644"; 
    String surahName17 = "\u0627\u0644\u0625\u0633\u0652\u0631\u064e\u0627\u0621"; 
    String surahName18 = "\u0627\u0644\u0643\u0647\u0652\u0641"; 
    String surahName19 = "\u0645\u064e\u0631\u064a\u064e\u0645"; 
    String surahName20 = "\u0637\u0640\u0647";        
    String surahName21 = "\u0627\u0644\u0623\u0646\u0628\u064a\u064e\u0627\u0621";    
    String surahName22 = "\u0627\u0644\u062d\u064e\u062c"; 
    String surahName23 = "\u0627\u0644\u0645\u064f\u0624\u0645\u0646\u0648\u0646"; 
    String surahName24 = "\u0627\u0644\u0646\u064f\u0651\u0648\u0631"; 
    String surahName25 = "\u0627\u0644\u0641\u064f\u0631\u0652\u0642\u0627\u0646"; 
   	String surahName26 = "\u0627\u0644\u0634\u064f\u0651\u0639\u064e\u0631\u064e\u0627\u0621";   
    String surahName27 = "\u0627\u0644\u0646\u064e\u0651\u0645\u0652\u0644"; 
    String surahName28 = "\u0627\u0644\u0642\u064e\u0635\u064e\u0635"; 
    String surahName29 = "\u0627\u0644\u0639\u064e\u0646\u0643\u0628\u0648\u062a"; 
    String surahName30 = "\u0627\u0644\u0631\u064f\u0651\u0648\u0645"; 
    String surahName31 = "\u0644\u0642\u0645\u064e\u0627\u0646"; 
    String surahName32 = "\u0627\u0644\u0633\u064e\u0651\u062c\u062f\u064e\u0629"; 
    String surahName33 = "\u0627\u0644\u0623\u062d\u0632\u064e\u0627\u0628"; 
    String surahName34 = "\u0633\u064e\u0628\u064e\u0623"; 
    String surahName35 = "\u0641\u064e\u0627\u0637\u0650\u0631"; 
    String surahName36 = "\u064a\u0633"; 
    String surahName37 = "\u0627\u0644\u0635\u064e\u0651\u0627\u0641\u0627\u062a"; 
    String surahName38 = "\u0635"; 
    String surahName39 = "\u0627\u0644\u0632\u064f\u0651\u0645\u064e\u0631"; 
    String surahName40 = "\u063a\u064e\u0627\u0641\u0650\u0631"; 
    String surahName41 = "\u0641\u064f\u0635\u0650\u0651\u0644\u064e\u062a\u0652"; 
    String surahName42 = "\u0627\u0644\u0634\u064f\u0651\u0648\u0631\u064e\u0649"; 
    String surahName43 = "\u0627\u0644\u0632\u064f\u0651\u062e\u0652\u0631\u064f\u0641"; 
    String surahName44 = "\u0627\u0644\u062f\u062e\u064e\u0627\u0646"; 
    String surahName45 = "\u0627\u0644\u062c\u064e\u0627\u062b\u064a\u064e\u0629"; 
    String surahName46 = "\u0627\u0644\u0623\u062d\u0652\u0642\u0627\u0641"; 
    String surahName47 = "\u0645\u062d\u064e\u0645\u064e\u0651\u062f"; 
    String surahName48 = "\u0627\u0644\u0641\u064e\u062a\u0652\u062d"; 
    String surahName49 = "\u0627\u0644\u062d\u064f\u062c\u0631\u064e\u0627\u062a"; 
    String surahName50 = "\u0642"; 
    String surahName51 = "\u0627\u0644\u0630\u064e\u0651\u0627\u0631\u064a\u064e\u0627\u062a"; 
    String surahName52 = "\u0627\u0644\u0637\u064f\u0651\u0648\u0631"; 
    String surahName53 = "\u0627\u0644\u0646\u064e\u0651\u062c\u0652\u0645"; 
    String surahName54 = "\u0627\u0644\u0642\u064e\u0645\u064e\u0631";
    String surahName55 = "\u0627\u0644\u0631\u064e\u0651\u062d\u0645\u0646";
    String surahName56 = "\u0627\u0644\u0648\u064e\u0627\u0642\u0650\u0639\u064e\u0629"; 
    String surahName57 = "\u0627\u0644\u062d\u064e\u062f\u064a\u062f"; 
    String surahName58 = "\u0627\u0644\u0645\u062c\u064e\u0627\u062f\u0644\u0629"; 
    String surahName59 = "\u0627\u0644\u062d\u064e\u0634\u0631"; 
    String surahName60 = "\u0627\u0644\u0645\u064f\u0645\u062a\u064e\u062d\u0646\u064e\u0629"; 
    String surahName61 = "\u0627\u0644\u0635\u064e\u0651\u0641"; 
    String surahName62 = "\u0627\u0644\u062c\u064f\u0645\u064f\u0639\u064e\u0629"; 
    String surahName63 = "\u0627\u0644\u0645\u0646\u064e\u0627\u0641\u0650\u0642\u0648\u0646"; 
    String surahName64 = "\u0627\u0644\u062a\u063a\u064e\u0627\u0628\u064f\u0646"; 
    String surahName65 = "\u0627\u0644\u0637\u0644\u064e\u0627\u0642"; 
    String surahName66 = "\u0627\u0644\u062a\u062d\u0652\u0631\u064a\u0645"; 
    String surahName67 = "\u0627\u0644\u0645\u064f\u0644\u0652\u0643"; 
    String surahName68 = "\u0627\u0644\u0642\u064e\u0644\u064e\u0645"; 
    String surahName69 = "\u0627\u0644\u062d\u064e\u0627\u0642\u064e\u0651\u0629"; 
    String surahName70 = "\u0627\u0644\u0645\u0639\u064e\u0627\u0631\u062c"; 
    String surahName71 = "\u0646\u064f\u0648\u062d"; 
    String surahName72 = "\u0627\u0644\u062c\u0650\u0646"; 
    String surahName73 = "\u0627\u0644\u0645\u064f\u0632\u064e\u0651\u0645\u0650\u0651\u0644"; 
    String surahName74 = "\u0627\u0644\u0645\u064f\u062f\u064e\u0651\u062b\u0650\u0651\u0631"; 
    String surahName75 = "\u0627\u0644\u0642\u0650\u064a\u064e\u0627\u0645\u064e\u0629"; 
    String surahName76 = "\u0627\u0644\u0625\u0646\u0633\u064e\u0627\u0646"; 
    String surahName77 = "\u0627\u0644\u0645\u064f\u0631\u0633\u064e\u0644\u0627\u062a"; 
    String surahName78 = "\u0627\u0644\u0646\u064e\u0651\u0628\u064e\u0623"; 
    String surahName79 = "\u0627\u0644\u0646\u0651\u0627\u0632\u0639\u064e\u0627\u062a"; 
    String surahName80 = "\u0639\u064e\u0628\u064e\u0633"; 
    String surahName81 = "\u0627\u0644\u062a\u064e\u0651\u0643\u0648\u064a\u0631"; 
    String surahName82 = "\u0627\u0644\u0627\u0646\u0641\u0650\u0637\u0627\u0631"; 
    String surahName83 = "\u0627\u0644\u0645\u0637\u0641\u0650\u0651\u0641\u0650\u064a\u0646"; 
    String surahName84 = "\u0627\u0644\u0627\u0646\u0652\u0634\u0650\u0642\u064e\u0627\u0642"; 
    String surahName85 = "\u0627\u0644\u0628\u0631\u064f\u0648\u062c"; 
    String surahName86 = "\u0627\u0644\u0637\u064e\u0651\u0627\u0631\u0650\u0642"; 
    String surahName87 = "\u0627\u0644\u0623\u064e\u0639\u0652\u0644\u0649"; 
    String surahName88 = "\u0627\u0644\u063a\u064e\u0627\u0634\u0650\u064a\u0629"; 
    String surahName89 = "\u0627\u0644\u0641\u064e\u062c\u0652\u0631"; 
    String surahName90 = "\u0627\u0644\u0628\u064e\u0644\u064e\u062f"; 
    String surahName91 = "\u0627\u0644\u0634\u064e\u0651\u0645\u0652\u0633"; 
    String surahName92 = "\u0627\u0644\u0644\u064a\u0652\u0644";     
    String surahName93 = "\u0627\u0644\u0636\u064f\u0651\u062d\u064e\u0649"; 
    String surahName94 = "\u0627\u0644\u0634\u064e\u0651\u0631\u0652\u062d";  
    String surahName95 = "\u0627\u0644\u062a\u0650\u0651\u064a\u0646"; 
    String surahName96 = "\u0627\u0644\u0639\u064e\u0644\u064e\u0642"; 
    String surahName97 = "\u0627\u0644\u0642\u064e\u062f\u0652\u0631";     
    String surahName98 = "\u0627\u0644\u0628\u064e\u064a\u0646\u064e\u0629";
    String surahName99 = "\u0627\u0644\u0632\u0644\u0632\u064e\u0644\u0629"; 
    String surahName100 = "\u0627\u0644\u0639\u064e\u0627\u062f\u0650\u064a\u0627\u062a";   
    String surahName101 = "\u0627\u0644\u0642\u064e\u0627\u0631\u0650\u0639\u0629";  
    String surahName102 = "\u0627\u0644\u062a\u064e\u0651\u0643\u064e\u0627\u062b\u0631"; 
    String surahName103 = "\u0627\u0644\u0639\u064e\u0635\u0652\u0631";   
    String surahName104 = "\u0627\u0644\u0647\u064f\u0645\u064e\u0632\u064e\u0629"; 
    String surahName105 = "\u0627\u0644\u0641\u0650\u064a\u0644"; 
    String surahName106 = "\u0642\u064f\u0631\u064e\u064a\u0652\u0634"; 
    String surahName107 = "\u0627\u0644\u0645\u064e\u0627\u0639\u064f\u0648\u0646"; 
    String surahName108 = "\u0627\u0644\u0643\u064e\u0648\u0652\u062b\u064e\u0631"; 
    String surahName109 = "\u0627\u0644\u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0646"; 
    String surahName110 = "\u0627\u0644\u0646\u064e\u0651\u0635\u0631"; 
    String surahName111 = "\u0627\u0644\u0645\u064e\u0633\u064e\u062f"; 
    String surahName112 = "\u0627\u0644\u0625\u062e\u0652\u0644\u064e\u0627\u0635"; 
    String surahName113 = "\u0627\u0644\u0641\u064e\u0644\u064e\u0642"; 
    String surahName114 = "\u0627\u0644\u0646\u064e\u0651\u0627\u0633"; 
	
	
	
	
	
	/**
	 * Nine title strings for fillReaderItems, inserted in this order. On a fresh reader table
	 * reciterName1 gets qid 1 and reciterName9 gets qid 9.
	 */
	String reciterName1 = "\u0627\u0644\u063a\u0627\u0645\u062f\u064a"; 
	String reciterName2 = "\u0627\u0644\u0633\u062f\u064a\u0633\u064a"; 
	String reciterName3 = "\u0627\u0644\u0639\u062c\u0645\u064a"; 
	String reciterName4 = "\u0627\u0644\u062d\u0630\u064a\u0641\u064a"; 
	String reciterName5 = "\u0627\u0644\u0634\u0627\u0637\u0631\u064a"; 
	String reciterName6 = "\u0627\u0644\u062f\u0648\u0633\u0631\u064a"; 
	String reciterName7 = "\u0627\u0644\u0645\u0639\u064a\u0642\u0644\u064a"; 
	String reciterName8 = "\u0627\u0644\u0639\u0641\u0627\u0633\u064a"; 
	String reciterName9 = "\u0627\u0644\u0634\u0631\u064a\u0645"; 
	
	
	
	/**
	 * Fourteen title strings for fillOrders, inserted in numeric order. On a fresh order table
	 * they get qid 1 to 14.
	 */
	String orderWord1 = "\u062a\u0644\u0627\u0648\u0629"; 
	String orderWord2 = "\u0625\u0646\u0647\u0627\u0621"; 
	String orderWord3 = "\u062a\u0648\u0642\u0641"; 
	String orderWord4 = "\u0627\u0633\u062a\u0645\u0631"; 
	String orderWord5 = "\u062a\u0643\u0631\u0627\u0631"; 
	String orderWord6 = "\u062a\u062d\u0641\u064a\u0638"; 
	String orderWord7 = "\u062a\u0641\u0633\u064a\u0631"; 
	String orderWord8 = "\u0625\u0646\u062a\u0642\u0644"; 
	String orderWord9 = "\u0628\u062d\u062b"; 
	String orderWord10 = "\u0633\u0648\u0631\u0629"; 
	String orderWord11 = "\u0622\u064a\u0629"; 
	String orderWord12 = "\u062d\u0632\u0628"; 
	String orderWord13 = "\u062c\u0632\u0621"; 
	String orderWord14 = "\u0646\u0641\u0630"; 
	
	/**
	 * Seven title strings for fillNoises. They are the only items inserted with type "noise"
	 * instead of "word".
	 */
	String noiseName1 = "\u0627\u0644\u0645\u0637\u0628\u062e"; 
	String noiseName2 = "\u0627\u0644\u0633\u064a\u0627\u0631\u0629"; 
	String noiseName3 = "\u0627\u0644\u062d\u0627\u0641\u0644\u0629"; 
	String noiseName4 = "\u0627\u0644\u0634\u0627\u0631\u0639"; 
	String noiseName5 = "\u0627\u0644\u0645\u0642\u0647\u0649"; 
	String noiseName6 = "\u0627\u0644\u0642\u0633\u0645"; 
	String noiseName7 = "\u0627\u0644\u0646\u0627\u062f\u064a \u0627\u0644\u0631\u064a\u0627\u0636\u064a"; 
		
	    /**
	     * Endpoint both upload methods pass to task.execute. Each POST carries two form fields,
	     * "folder" and "textFile".
	     */
	    String url="http://servlet.example:8080/sayKoran/HandlePost"; 
		public static String finalMessage; 
		

		/**
		 * Stores the context and resolves phoneModel right away, so the Build values are read once
		 * per instance and not per upload.
		 */
		public DoSubscribe (Context context){
			this.context = context ;
			phoneModel = getDeviceName(); 

		}
		
		
		/**
		 * Writes the profile file, posts it, and on success registers the speaker locally and
		 * opens Discription. The method returns as soon as the task is started; all database work
		 * and navigation happen later in processFinish. Either toast may be null, and a null toast
		 * is simply not shown.
		 */
		public void loadFileToServer(String Name, String FamilyName, String UserName, String PassWord,
				String Country, String Sex, String Age, String position, Toast toastFailed, Toast toastSuccessful){
		try {
			// The folder is keyed by Name alone, while the server folder and table names also use
			// FamilyName and position. Two speakers with the same Name therefore share one local
			// folder and overwrite each other's speaker.txt.
			String folderPath = file.getAbsolutePath() +"/"+ Name;

			File folder = new File(folderPath);
			if (!folder.exists()) {
				// mkdir creates only the last path segment, and its boolean result is ignored. If
				// the folder still does not exist, the FileOutputStream below throws, and the
				// outer catch shows the failure toast.
				folder.mkdir();
			}

			File fileInfo = new File(folder, "speaker.txt");
			FileOutputStream fOut = new FileOutputStream(fileInfo);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			// Writes seven "label : value" lines separated by "    ####\n". There is no trailing
			// separator after position. The writer uses the platform default charset, and that
			// byte form is what gets encoded.
			myOutWriter.write("   Name : " + Name + "    ####\n" + "   Family Name : " + FamilyName
					+ "    ####\n" + "   Gender : " + Sex + "    ####\n"
					+ "   Age : " + Age + "    ####\n" + "   Phone Model : "
					+ phoneModel + "    ####\n" + "   Country : " + Country
					+ "    ####\n" + "   position : " + position);
			// Flushing and closing before the read-back below is required. Otherwise bytes still
			// buffered in the writer would be missing from the uploaded text.
			myOutWriter.flush();
			myOutWriter.close();

			File fileText = new File(folder, "speaker.txt");
			// Reads the just-written file back as raw bytes. Base64.DEFAULT wraps the output with
			// line breaks, so the server receives multi-line Base64 in textFile.
			byte[] text = FileUtils.readFileToByteArray(fileText);
			String encodedText = Base64.encodeToString(text, Base64.DEFAULT);

			// Server-side folder key. For example, Name "Ali", FamilyName "Ben" and position "2"
			// give "Ali_Ben_2", the same text later quoted as the quran table name.
			final String foldername = Name + "_" + FamilyName + "_" + position; // Folder Name
           
			
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("folder", foldername);
			postData.put("textFile", encodedText);
			
			// The anonymous AsyncResponse reads the method's parameters and the toasts.
			// processFinish receives the server's response body as a String.
			PostResponseAsyncTask task = new PostResponseAsyncTask(context, postData, new AsyncResponse() {
				
				@Override
				public void processFinish(String response) {
					// Success is decided by a plain substring match on the response. Any other
					// text, including an error page, takes the else branch and only shows
					// toastFailed.
					if(response.contains("uploaded successfully")){
						
						speakerHelper = new SpeakerHelper(context);
						speaker = new Speaker(Name, FamilyName, UserName, PassWord,
								Country, Sex, Age, phoneModel, position);
						
						// dbase must be set here, before addSpeaker, because addSpeaker inserts
						// through this field and not through a parameter.
						dbase = speakerHelper.getWritableDatabase();
						
						addSpeaker(speaker);
						
						// Quoting lets names containing spaces, hyphens or quotes form valid
						// identifiers. With "Ali", "Ben", "2", quranTable is "Ali_Ben_2" in double
						// quotes, and readerTable is "Ali_Ben_2_reader" in double quotes. insert
						// receives these quoted names as the table argument.
						String quranTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position); 
						String readerTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_reader"); 
						String orderTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_order"); 
						String noiseTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_noises"); 
						String numberTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_numbers"); 

						// All five tables share this schema. IF NOT EXISTS lets a repeated
						// registration with the same name, family name and position reuse the
						// existing tables. The fill calls below still run, so the item rows are
						// appended a second time with new qid values.
						String sql1 = "CREATE TABLE IF NOT EXISTS " + quranTable+ " ( " 
						+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
						+ KEY_TITLE+" TEXT, "
						+ KEY_CHECKED + " TEXT, "
						+ KEY_TYPE + " TEXT, "
						+ KEY_TIME + " TEXT, "
						+ KEY_WORDTOSEND + " TEXT" + ")";

						String sql2 = "CREATE TABLE IF NOT EXISTS " + readerTable + " ( " 
						+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
						+ KEY_TITLE+" TEXT, "
						+ KEY_CHECKED + " TEXT, "
						+ KEY_TYPE + " TEXT, "
						+ KEY_TIME + " TEXT, "
						+ KEY_WORDTOSEND + " TEXT" + ")";

						String sql3 = "CREATE TABLE IF NOT EXISTS " + orderTable + " ( " 
						+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
						+ KEY_TITLE+" TEXT, "
						+ KEY_CHECKED + " TEXT, "
						+ KEY_TYPE + " TEXT, "
						+ KEY_TIME + " TEXT, "
						+ KEY_WORDTOSEND + " TEXT" + ")";

						String sql4 = "CREATE TABLE IF NOT EXISTS " + noiseTable + " ( " 
						+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
						+ KEY_TITLE+" TEXT, "
						+ KEY_CHECKED + " TEXT, "
						+ KEY_TYPE + " TEXT, "
						+ KEY_TIME + " TEXT, "
						+ KEY_WORDTOSEND + " TEXT" + ")";

						String sql5 = "CREATE TABLE IF NOT EXISTS " + numberTable + " ( " 
						+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
						+ KEY_TITLE+" TEXT, "
						+ KEY_CHECKED + " TEXT, "
						+ KEY_TYPE + " TEXT, "
						+ KEY_TIME + " TEXT, "
						+ KEY_WORDTOSEND + " TEXT" + ")";
						
						// Reassigns db from the same helper. The five CREATE statements run inside
						// one transaction, so either all five tables exist afterwards or, if one
						// statement throws, none of this batch is committed.
						db = speakerHelper.getWritableDatabase();
						db.beginTransaction();
						try {
							db.execSQL(sql1);
							db.execSQL(sql2);
							db.execSQL(sql3);
							db.execSQL(sql4);
							db.execSQL(sql5);
							db.setTransactionSuccessful();
						} finally {
							// endTransaction in finally ensures the transaction is always closed.
							// Without setTransactionSuccessful having run, it rolls back.
							db.endTransaction();
						}
						
						fillQuranItem(quranTable); 
						fillReaderItems(readerTable);
						fillOrders(orderTable);
						fillNoises(noiseTable); 
						fillNumbers(numberTable); 
						
						// The toast is shown only after all tables are filled. An exception thrown
						// earlier in this callback escapes it, and neither toast is shown.
						if(toastSuccessful != null){
							toastSuccessful.show();
						}
						// Passes name and familyName to Discription, but not position, unlike the
						// second upload method.
						Intent in = new Intent(
								context,
								Discription.class);
						in.putExtra("name", Name);
						in.putExtra("familyName", FamilyName);
						context.startActivity(in);
					}else{
						if(toastFailed != null){
							toastFailed.show();
						}
					}					
				}
			});
		
		task.execute(new String[] {url});
		
		// Maps each exception kind from the task to its own toast. Only these four types have
		// handlers here.
		task.setEachExceptionsHandler(new EachExceptionsHandler() {
				
				@Override
				public void handleUnsupportedEncodingException(UnsupportedEncodingException e) {
					Toast.makeText(context, "Error with text encoding." , Toast.LENGTH_LONG).show();
					
				}
				
				@Override
				public void handleProtocolException(ProtocolException e) {
					Toast.makeText(context, "Error with protocol." , Toast.LENGTH_LONG).show();
					
				}
				
				@Override
				public void handleMalformedURLException(MalformedURLException e) {
					Toast.makeText(context, "Error with the URL." , Toast.LENGTH_LONG).show();
					
				}
				
				@Override
				public void handleIOException(IOException e) {
					Toast.makeText(context, "الرجاء أن تحاول تسجيل بعد التأكد" , Toast.LENGTH_LONG).show();
					
				}
			});				
		} catch (Exception e) {
			Toast.makeText(context, "الرجاء أن تحاول تسجيل بعد التأكد" , Toast.LENGTH_LONG).show();
		}
	}
	
		/**
		 * Same flow as loadFileToServer, with three differences: on success it opens QuraanCard
		 * with a position extra and then deletes the account named by QuraanCard's static fields.
		 * Both toasts are dereferenced without a null check, so callers must pass real Toast
		 * objects. The parameters are final so the anonymous callback can read them.
		 */
		public void loadFileToServer2(final String Name, final String FamilyName, final String UserName,
				final String PassWord, final String Country, final String Sex,
				final String Age, final String position, final Toast toastFailed,final Toast toastSuccessful){
		try {
			String folderPath = file.getAbsolutePath() +"/"+ Name;

			File folder = new File(folderPath);
			if (!folder.exists()) {
				folder.mkdir();
			}

			File fileInfo = new File(folder, "speaker.txt");
			FileOutputStream fOut = new FileOutputStream(fileInfo);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.write("   Name : " + Name + "    ####\n" + "   Family Name : " + FamilyName
					+ "    ####\n" + "   Gender : " + Sex + "    ####\n"
					+ "   Age : " + Age + "    ####\n" + "   Phone Model : "
					+ phoneModel + "    ####\n" + "   Country : " + Country
					+ "    ####\n" + "   Position : " + position);
			myOutWriter.flush();
			myOutWriter.close();

			File fileText = new File(folder, "speaker.txt");
			byte[] text = FileUtils.readFileToByteArray(fileText);
			String encodedText = Base64.encodeToString(text, Base64.DEFAULT);

			final String foldername = Name + "_" + FamilyName + "_" + position; // Folder Name
			  HashMap<String, String> postData = new HashMap<String, String>();
	            postData.put("folder", foldername);
	            postData.put("textFile", encodedText);
			
				
				
				PostResponseAsyncTask task = new PostResponseAsyncTask(context, postData, new AsyncResponse() {
					
					@Override
					public void processFinish(String response) {
						// Same substring test as in loadFileToServer. Everything below, through
						// the account deletion, runs only on a matching response.
						if(response.contains("uploaded successfully")){
							speakerHelper = new SpeakerHelper(context);
							speaker = new Speaker(Name, FamilyName, UserName, PassWord,
									Country, Sex, Age, phoneModel, position);
							
							dbase = speakerHelper.getWritableDatabase();
							
							addSpeaker(speaker);
							
							// The names are built exactly as in loadFileToServer, so "Ali", "Ben",
							// "2" again yield "Ali_Ben_2" and "Ali_Ben_2_reader", each in double
							// quotes.
							String quranTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position); 
							String readerTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_reader"); 
							String orderTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_order"); 
							String noiseTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_noises"); 
							String numberTable = quoteIdentifier(Name + "_" + FamilyName + "_" + position + "_numbers");

							String sql1 = "CREATE TABLE IF NOT EXISTS " + quranTable+ " ( " 
							+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
							+ KEY_TITLE+" TEXT, "
							+ KEY_CHECKED + " TEXT, "
							+ KEY_TYPE + " TEXT, "
							+ KEY_TIME + " TEXT, "
							+ KEY_WORDTOSEND + " TEXT" + ")";

							String sql2 = "CREATE TABLE IF NOT EXISTS " + readerTable + " ( " 
							+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
							+ KEY_TITLE+" TEXT, "
							+ KEY_CHECKED + " TEXT, "
							+ KEY_TYPE + " TEXT, "
							+ KEY_TIME + " TEXT, "
							+ KEY_WORDTOSEND + " TEXT" + ")";

							String sql3 = "CREATE TABLE IF NOT EXISTS " + orderTable + " ( " 
							+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
							+ KEY_TITLE+" TEXT, "
							+ KEY_CHECKED + " TEXT, "
							+ KEY_TYPE + " TEXT, "
							+ KEY_TIME + " TEXT, "
							+ KEY_WORDTOSEND + " TEXT" + ")";

							String sql4 = "CREATE TABLE IF NOT EXISTS " + noiseTable + " ( " 
							+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
							+ KEY_TITLE+" TEXT, "
							+ KEY_CHECKED + " TEXT, "
							+ KEY_TYPE + " TEXT, "
							+ KEY_TIME + " TEXT, "
							+ KEY_WORDTOSEND + " TEXT" + ")";

							String sql5 = "CREATE TABLE IF NOT EXISTS " + numberTable + " ( " 
							+ KEY_ID1 +" INTEGER PRIMARY KEY AUTOINCREMENT, "						
							+ KEY_TITLE+" TEXT, "
							+ KEY_CHECKED + " TEXT, "
							+ KEY_TYPE + " TEXT, "
							+ KEY_TIME + " TEXT, "
							+ KEY_WORDTOSEND + " TEXT" + ")";
							
							// Creates the five tables in one transaction, as in the first method.
							// The fills that follow again commit each row separately.
							db = speakerHelper.getWritableDatabase();
							db.beginTransaction();
							try {
								db.execSQL(sql1);
								db.execSQL(sql2);
								db.execSQL(sql3);
								db.execSQL(sql4);
								db.execSQL(sql5);
								db.setTransactionSuccessful();
							} finally {
								db.endTransaction();
							}
							
							fillQuranItem(quranTable); 
							fillReaderItems(readerTable);
							fillOrders(orderTable);
							fillNoises(noiseTable); 
							fillNumbers(numberTable);
							toastSuccessful.show();
							// Sends name, familyName and position to QuraanCard, so the receiving
							// screen can rebuild all five table names.
							Intent in = new Intent(context, QuraanCard.class);
							in.putExtra("name", Name);
							in.putExtra("familyName", FamilyName);
							in.putExtra("position", position);
							context.startActivity(in);
							
							// A fresh helper is made here, and deleteAccount receives
							// QuraanCard.user, familyname and position as they are when this line
							// runs, which is after startActivity has been called. The new
							// speaker's rows and tables have already been written by then.
							speakerHelper = new SpeakerHelper(context);
							speakerHelper.deleteAccount(QuraanCard.user, QuraanCard.familyname,
									QuraanCard.position);
						}else{
							toastFailed.show();
						}							
					}
				});

			task.execute(new String[] {url});
			
			// Same four handlers as the first method. The IOException and outer-catch messages
			// differ from the first method's text.
			task.setEachExceptionsHandler(new EachExceptionsHandler() {
					
					@Override
					public void handleUnsupportedEncodingException(UnsupportedEncodingException e) {
						Toast.makeText(context, "Error with text encoding." , Toast.LENGTH_LONG).show();	
					}
					
					@Override
					public void handleProtocolException(ProtocolException e) {
						Toast.makeText(context, "Error with protocol." , Toast.LENGTH_LONG).show();	
					}
					
					@Override
					public void handleMalformedURLException(MalformedURLException e) {
						Toast.makeText(context, "Error with the URL." , Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void handleIOException(IOException e) {
						Toast.makeText(context, "الرجاء أن تحاول إعادة تسجيل بعد التأكد" , Toast.LENGTH_LONG).show();	
					}
				});
			
		} catch (Exception e) {
			Toast.makeText(context, "الرجاء أن تحاول إعادة تسجيل بعد التأكد" , Toast.LENGTH_LONG).show();
		}
	}

    /**
     * Copies the nine Speaker getters into speakertable columns, with no id column set. It writes
     * through dbase, which is null until a success callback assigns it. The row id returned by
     * insert is not used.
     */
    public void addSpeaker(Speaker speaker) {

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, speaker.getName());
        values.put(KEY_FAMILYNAME,speaker.getFamilyName());
        values.put(KEY_USERNAME, speaker.getUserName());
        values.put(KEY_PASSWORD,speaker.getPassWord());
        values.put(KEY_COUNTRY, speaker.getCountry());
        values.put(KEY_AGE, speaker.getAge());
        values.put(KEY_SEX, speaker.getSex());
        values.put(KEY_PHONEMODEL, speaker.getPhoneModel());
        values.put(KEY_POSITION, speaker.getPosition());
        dbase.insert(TABLE_SPEAKER, null, values);
    }

	/**
	 * Maps five QuranItem getters onto the per-speaker columns and leaves out qid, so
	 * AUTOINCREMENT assigns it. The first insert into a new table gets qid 1. tableName is passed
	 * straight to insert, so callers pass the already-quoted names. The target database is the db
	 * field.
	 */
	public void addQuaranItem(QuranItem item, String tableName) {

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_CHECKED, item.getChecked());
		values.put(KEY_TYPE, item.getType());
		values.put(KEY_TIME, item.getTime());
		values.put(KEY_WORDTOSEND, item.getWordToSend());
		db.insert(tableName, null, values);
	}
	
	/**
	 * Inserts one row per surahName field, in order 1 to 114. Each item is built from its title
	 * string, "0", "word", "0" and a Latin label. The call order alone fixes the qid of each
	 * entry.
	 */
	public void fillQuranItem(String tableName) {
		// the 114 Surahs of Holy Quraan
		addQuaranItem(new QuranItem(surahName1, "0", "word", "0","Al-Fatihah"), tableName);
		addQuaranItem(new QuranItem(surahName2, "0", "word", "0","Al-Baqarah"), tableName);
		addQuaranItem(new QuranItem(surahName3, "0", "word", "0","Al-'Imran"), tableName);
		addQuaranItem(new QuranItem(surahName4, "0", "word", "0","An-Nisa'"), tableName);
		addQuaranItem(new QuranItem(surahName5, "0", "word", "0","Al-Ma'idah"), tableName);
		addQuaranItem(new QuranItem(surahName6, "0", "word", "0","Al-An'am"), tableName);
		addQuaranItem(new QuranItem(surahName7, "0", "word", "0","Al-A'raf"), tableName);
		addQuaranItem(new QuranItem(surahName8, "0", "word", "0","Al-Anfal"), tableName);
		addQuaranItem(new QuranItem(surahName9, "0", "word", "0","At-Taubah"), tableName);
		addQuaranItem(new QuranItem(surahName10, "0", "word", "0","Yunus"), tableName);
		addQuaranItem(new QuranItem(surahName11, "0", "word", "0","Hud"), tableName);
		addQuaranItem(new QuranItem(surahName12, "0", "word", "0","Yusuf"), tableName);
		addQuaranItem(new QuranItem(surahName13, "0", "word", "0","Ar-Ra'd"), tableName);
		addQuaranItem(new QuranItem(surahName14, "0", "word", "0","Ibrahim"), tableName);
		addQuaranItem(new QuranItem(surahName15, "0", "word", "0","Al-Hijr"), tableName);
		addQuaranItem(new QuranItem(surahName16, "0", "word", "0","An-Nahl"), tableName);
		addQuaranItem(new QuranItem(surahName17, "0", "word", "0","Bani Isra'il"), tableName);
		addQuaranItem(new QuranItem(surahName18, "0", "word", "0","Al-Kahf"), tableName);
		addQuaranItem(new QuranItem(surahName19, "0", "word", "0","Maryam"), tableName);
		addQuaranItem(new QuranItem(surahName20, "0", "word", "0","Ta Ha"), tableName);
		addQuaranItem(new QuranItem(surahName21, "0", "word", "0","Al-Anbiya'"), tableName);
		addQuaranItem(new QuranItem(surahName22, "0", "word", "0","Al-Hajj"), tableName);
		addQuaranItem(new QuranItem(surahName23, "0", "word", "0","Al-Mu'minun"), tableName);
		addQuaranItem(new QuranItem(surahName24, "0", "word", "0","An-Nur"), tableName);
		addQuaranItem(new QuranItem(surahName25, "0", "word", "0","Al-Furqan"), tableName);
		addQuaranItem(new QuranItem(surahName26, "0", "word", "0","Ash-Shu'ara'"), tableName);
		addQuaranItem(new QuranItem(surahName27, "0", "word", "0","An-Naml"), tableName);
		addQuaranItem(new QuranItem(surahName28, "0", "word", "0","Al-Qasas"), tableName);
		addQuaranItem(new QuranItem(surahName29, "0", "word", "0","Al-'Ankabut"), tableName);
		addQuaranItem(new QuranItem(surahName30, "0", "word", "0","Ar-Rum"), tableName);
		addQuaranItem(new QuranItem(surahName31, "0", "word", "0","Luqman"), tableName);
		addQuaranItem(new QuranItem(surahName32, "0", "word", "0","As-Sajdah"), tableName);
		addQuaranItem(new QuranItem(surahName33, "0", "word", "0","Al-Ahzab"), tableName);
		addQuaranItem(new QuranItem(surahName34, "0", "word", "0","Al-Saba'"), tableName);
		addQuaranItem(new QuranItem(surahName35, "0", "word", "0","Al-Fatir"), tableName);
		addQuaranItem(new QuranItem(surahName36, "0", "word", "0","Ya Sin"), tableName);
		addQuaranItem(new QuranItem(surahName37, "0", "word", "0","As-Saffat"), tableName);
		addQuaranItem(new QuranItem(surahName38, "0", "word", "0","Sad"), tableName);
		addQuaranItem(new QuranItem(surahName39, "0", "word", "0","Az-Zumar"), tableName);
		addQuaranItem(new QuranItem(surahName40, "0", "word", "0","Ghafir"), tableName);
		addQuaranItem(new QuranItem(surahName41, "0", "word", "0","Ha Mim"), tableName);
		addQuaranItem(new QuranItem(surahName42, "0", "word", "0","Ash-Shura"), tableName);
		addQuaranItem(new QuranItem(surahName43, "0", "word", "0","Az-Zukhruf"), tableName);
		addQuaranItem(new QuranItem(surahName44, "0", "word", "0","Ad-Dukhan"), tableName);
		addQuaranItem(new QuranItem(surahName45, "0", "word", "0","Al-Jathiyah"), tableName);
		addQuaranItem(new QuranItem(surahName46, "0", "word", "0","Al-Ahqaf"), tableName);
		addQuaranItem(new QuranItem(surahName47, "0", "word", "0","Muhammad"), tableName);
		addQuaranItem(new QuranItem(surahName48, "0", "word", "0","Al-Fath"), tableName);
		addQuaranItem(new QuranItem(surahName49, "0", "word", "0","Al-Hujurat"), tableName);
		addQuaranItem(new QuranItem(surahName50, "0", "word", "0","Qaf"), tableName);
		addQuaranItem(new QuranItem(surahName51, "0", "word", "0","Ad-Dhariyat"), tableName);
		addQuaranItem(new QuranItem(surahName52, "0", "word", "0","At-Tur"), tableName);
		addQuaranItem(new QuranItem(surahName53, "0", "word", "0","An-Najm"), tableName);
		addQuaranItem(new QuranItem(surahName54, "0", "word", "0","Al-Qamar"), tableName);
		addQuaranItem(new QuranItem(surahName55, "0", "word", "0","Ar-Rahman"), tableName);
		addQuaranItem(new QuranItem(surahName56, "0", "word", "0","Al-Waqi'ah"), tableName);
		addQuaranItem(new QuranItem(surahName57, "0", "word", "0","Al-Hadid"), tableName);
		addQuaranItem(new QuranItem(surahName58, "0", "word", "0","Al-Mujadilah"), tableName);
		addQuaranItem(new QuranItem(surahName59, "0", "word", "0","Al-Hashr"), tableName);
		addQuaranItem(new QuranItem(surahName60, "0", "word", "0","Al-Mumtahanah"), tableName);
		addQuaranItem(new QuranItem(surahName61, "0", "word", "0","As-Saff"), tableName);
		addQuaranItem(new QuranItem(surahName62, "0", "word", "0","Al-Jumu'ah"), tableName);
		addQuaranItem(new QuranItem(surahName63, "0", "word", "0","Al-Munafiqun"), tableName);
		addQuaranItem(new QuranItem(surahName64, "0", "word", "0","At-Taghabun"), tableName);
		addQuaranItem(new QuranItem(surahName65, "0", "word", "0","At-Talaq"), tableName);
		addQuaranItem(new QuranItem(surahName66, "0", "word", "0","At-Tahrim"), tableName);
		addQuaranItem(new QuranItem(surahName67, "0", "word", "0","Al-Mulk"), tableName);
		addQuaranItem(new QuranItem(surahName68, "0", "word", "0","Al-Qalam"), tableName);
		addQuaranItem(new QuranItem(surahName69, "0", "word", "0","Al-Haqqah"), tableName);
		addQuaranItem(new QuranItem(surahName70, "0", "word", "0","Al-Ma'arij"), tableName);
		addQuaranItem(new QuranItem(surahName71, "0", "word", "0","Nuh"), tableName);
		addQuaranItem(new QuranItem(surahName72, "0", "word", "0","Al-Jinn"), tableName);
		addQuaranItem(new QuranItem(surahName73, "0", "word", "0","Al-Muzzammil"), tableName);
		addQuaranItem(new QuranItem(surahName74, "0", "word", "0","Al-Muddaththir"), tableName);
		addQuaranItem(new QuranItem(surahName75, "0", "word", "0","Al-Qiyamah"), tableName);
		addQuaranItem(new QuranItem(surahName76, "0", "word", "0","Al-Insan"), tableName);
		addQuaranItem(new QuranItem(surahName77, "0", "word", "0","Al-Mursalat"), tableName);
		addQuaranItem(new QuranItem(surahName78, "0", "word", "0","An-Naba'"), tableName);
		addQuaranItem(new QuranItem(surahName79, "0", "word", "0","An-Nazi'at"), tableName);
		addQuaranItem(new QuranItem(surahName80, "0", "word", "0","'Abasa"), tableName);
		addQuaranItem(new QuranItem(surahName81, "0", "word", "0","At-Takwir"), tableName);
		addQuaranItem(new QuranItem(surahName82, "0", "word", "0","Al-Infitar"), tableName);
		addQuaranItem(new QuranItem(surahName83, "0", "word", "0","At-Tatfif"), tableName);
		addQuaranItem(new QuranItem(surahName84, "0", "word", "0","Al-Inshiqaq"), tableName);
		addQuaranItem(new QuranItem(surahName85, "0", "word", "0","Al-Buruj"), tableName);
		addQuaranItem(new QuranItem(surahName86, "0", "word", "0","At-Tariq"), tableName);
		addQuaranItem(new QuranItem(surahName87, "0", "word", "0","Al-A'la"), tableName);
		addQuaranItem(new QuranItem(surahName88, "0", "word", "0","Al-Ghashiyah"), tableName);
		addQuaranItem(new QuranItem(surahName89, "0", "word", "0","Al-Fajr"), tableName);
		addQuaranItem(new QuranItem(surahName90, "0", "word", "0","Al-Balad"), tableName);
		addQuaranItem(new QuranItem(surahName91, "0", "word", "0","Ash-Shams"), tableName);
		addQuaranItem(new QuranItem(surahName92, "0", "word", "0","Al-Lail"), tableName);
		addQuaranItem(new QuranItem(surahName93, "0", "word", "0","Ad-Duha"), tableName);
		addQuaranItem(new QuranItem(surahName94, "0", "word", "0","Al-Inshirah"), tableName);
		addQuaranItem(new QuranItem(surahName95, "0", "word", "0","At-Tin"), tableName);
		addQuaranItem(new QuranItem(surahName96, "0", "word", "0","Al-'Alaq"), tableName);
		addQuaranItem(new QuranItem(surahName97, "0", "word", "0","Al-Qadr"), tableName);
		addQuaranItem(new QuranItem(surahName98, "0", "word", "0","Al-Bayyinah"), tableName);
		addQuaranItem(new QuranItem(surahName99, "0", "word", "0","Al-Zilzal"), tableName);
		addQuaranItem(new QuranItem(surahName100, "0", "word", "0","Al-\'Adiyat"), tableName);
		addQuaranItem(new QuranItem(surahName101, "0", "word", "0","Al-Qari\'ah"), tableName);
		addQuaranItem(new QuranItem(surahName102, "0", "word", "0","At-Takathur"), tableName);
		addQuaranItem(new QuranItem(surahName103, "0", "word", "0","Al-\'Asr"), tableName);
		addQuaranItem(new QuranItem(surahName104, "0", "word", "0","Al-Humazah"), tableName);
		addQuaranItem(new QuranItem(surahName105, "0", "word", "0","Al-Fil"), tableName);
		addQuaranItem(new QuranItem(surahName106, "0", "word", "0","Al-Quraish"), tableName);
		addQuaranItem(new QuranItem(surahName107, "0", "word", "0","Al-Ma'un"), tableName);
		addQuaranItem(new QuranItem(surahName108, "0", "word", "0","Al-Kauthar"), tableName);
		addQuaranItem(new QuranItem(surahName109, "0", "word", "0","Al-Kafirun"), tableName);
		addQuaranItem(new QuranItem(surahName110, "0", "word", "0","An-Nasr"), tableName);
		addQuaranItem(new QuranItem(surahName111, "0", "word", "0","Al-Lahab"), tableName);
		addQuaranItem(new QuranItem(surahName112, "0", "word", "0","Al-Ikhlas"), tableName);
		addQuaranItem(new QuranItem(surahName113, "0", "word", "0","Al-Falaq"), tableName);
		addQuaranItem(new QuranItem(surahName114, "0", "word", "0","An-Nas"), tableName);
	}
	
	
	/**
	 * Inserts the nine reciter titles with their Latin labels in field order. The arguments follow
	 * the same "0", "word", "0" pattern as fillQuranItem.
	 */
	public void fillReaderItems(String tableName) {

		addQuaranItem(new QuranItem(reciterName1, "0", "word", "0", "Al Gamdy"), tableName); 
		addQuaranItem(new QuranItem(reciterName2, "0", "word", "0", "Al Sodais"), tableName); 
		addQuaranItem(new QuranItem(reciterName3, "0", "word", "0", "Al Ajmy"), tableName); 
		addQuaranItem(new QuranItem(reciterName4, "0", "word", "0", "Al Hodaify"), tableName); 
		addQuaranItem(new QuranItem(reciterName5, "0", "word", "0", "Shatri"), tableName); 
		addQuaranItem(new QuranItem(reciterName6, "0", "word", "0", "Al Dossari"), tableName); 
		addQuaranItem(new QuranItem(reciterName7, "0", "word", "0", "Al Mueaqly"), tableName); 
		addQuaranItem(new QuranItem(reciterName8, "0", "word", "0", "Alafasy"), tableName); 
		addQuaranItem(new QuranItem(reciterName9, "0", "word", "0", "Al-Shuraim"), tableName);
        }

	/**
	 * Inserts the fourteen orderWord titles with English labels. The first gets qid 1 and the last
	 * qid 14 on a fresh table.
	 */
	public void fillOrders(String tableName) {

		addQuaranItem(new QuranItem(orderWord1, "0", "word", "0", "recitation"), tableName);
		addQuaranItem(new QuranItem(orderWord2, "0", "word", "0", "finish"), tableName);
		addQuaranItem(new QuranItem(orderWord3, "0", "word", "0", "Stop"), tableName);
		addQuaranItem(new QuranItem(orderWord4, "0", "word", "0", "Continue"), tableName);
		addQuaranItem(new QuranItem(orderWord5, "0", "word", "0", "Repetition"), tableName);
		addQuaranItem(new QuranItem(orderWord6, "0", "word", "0", "Memorization"), tableName);
		addQuaranItem(new QuranItem(orderWord7, "0", "word", "0", "Explanation"), tableName);
		addQuaranItem(new QuranItem(orderWord8, "0", "word", "0", "Move"), tableName);
		addQuaranItem(new QuranItem(orderWord9, "0", "word", "0", "Search"), tableName);
		addQuaranItem(new QuranItem(orderWord10, "0", "word", "0", "Surah"), tableName);
		addQuaranItem(new QuranItem(orderWord11, "0", "word", "0", "Aya"), tableName);
		addQuaranItem(new QuranItem(orderWord12, "0", "word", "0", "Hizeb"), tableName);
		addQuaranItem(new QuranItem(orderWord13, "0", "word", "0", "portion"), tableName);
		addQuaranItem(new QuranItem(orderWord14, "0", "word", "0", "perform"), tableName);
	}
		
	/**
	 * Inserts ten rows for the digits "0" to "9". The title and the final label are the same digit
	 * string, for example "7" and "7".
	 */
	public void fillNumbers(String tableName) {
		addQuaranItem(new QuranItem("0", "0", "word", "0", "0"), tableName); 
		addQuaranItem(new QuranItem("1", "0", "word", "0", "1"), tableName); 
		addQuaranItem(new QuranItem("2", "0", "word", "0", "2"), tableName); 
		addQuaranItem(new QuranItem("3", "0", "word", "0", "3"), tableName); 
		addQuaranItem(new QuranItem("4", "0", "word", "0", "4"), tableName); 
		addQuaranItem(new QuranItem("5", "0", "word", "0", "5"), tableName); 
		addQuaranItem(new QuranItem("6", "0", "word", "0", "6"), tableName); 
		addQuaranItem(new QuranItem("7", "0", "word", "0", "7"), tableName); 
		addQuaranItem(new QuranItem("8", "0", "word", "0", "8"), tableName); 
		addQuaranItem(new QuranItem("9", "0", "word", "0", "9"), tableName); 
        }			
	
	/**
	 * Inserts seven rows whose third argument is "noise" where the other fills pass "word". Code
	 * reading that column can tell noise items apart from word items.
	 */
	public void fillNoises(String tableName) {
		
		addQuaranItem(new QuranItem(noiseName1, "0", "noise", "0", "Kitchen"), tableName); 
		addQuaranItem(new QuranItem(noiseName2, "0", "noise", "0", "Car"), tableName); 
		addQuaranItem(new QuranItem(noiseName3, "0", "noise", "0", "Bus"), tableName); 
		addQuaranItem(new QuranItem(noiseName4, "0", "noise", "0", "Street"), tableName); 
		addQuaranItem(new QuranItem(noiseName5, "0", "noise", "0", "Cafeteria"), tableName); 
		addQuaranItem(new QuranItem(noiseName6, "0", "noise", "0", "Class"), tableName); 
		addQuaranItem(new QuranItem(noiseName7, "0", "noise", "0", "Sports Club"), tableName); 
        }	
		
	/**
	 * Builds a display name from Build.MANUFACTURER and Build.MODEL. For example, "samsung" with
	 * model "SM-G900" gives "Samsung SM-G900". When the model already begins with the
	 * manufacturer, as with "LGE" and "LGE-X", only the model is returned, giving "LGE-X". The
	 * startsWith check is case-sensitive, so "lge" with "LGE-X" gives "Lge LGE-X".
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
	 * Wraps the name in double quotes and doubles any embedded double quote. The input Ali"B
	 * becomes "Ali""B" in the SQL text, which SQLite reads back as the identifier Ali"B.
	 */
	private static String quoteIdentifier(String name) {
	  return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Returns "" for null or empty input. Otherwise it uppercases only the first character and
	 * leaves the rest untouched, so "xiaomi" becomes "Xiaomi", while "HTC" is returned as is.
	 */
	private String capitalize(String s) {
	  if (s == null || s.length() == 0) {
	    return "";
	  }
	  char first = s.charAt(0);
	  if (Character.isUpperCase(first)) {
	    return s;
	  } else {
	    return Character.toUpperCase(first) + s.substring(1);
	  }
	} 
	
		
}
