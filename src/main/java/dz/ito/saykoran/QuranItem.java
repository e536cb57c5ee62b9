/*
 * Plain holder for one row of an item table: five string fields, each read and written through its
 * own getter and setter, with no checks on any value.
 */
package dz.ito.saykoran;

/**
 * One word of an item table; checked is "1" once its recording was sent, time its length in ms.
 */
public class QuranItem {
    private String title;
    private String checked;
    private String type;
    private String time;
    private String wordToSend;

    public QuranItem() {
    }

    /**
     * Arguments go in field order title, checked, type, time, wordToSend; all are strings, so a
     * length such as 1500 ms is held as "1500".
     */
    public QuranItem(String title, String checked, String type, String time, String wordToSend) {
        this.title = title;
        this.checked = checked;
        this.type = type;
        this.time = time;
        this.wordToSend = wordToSend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWordToSend() {
        return wordToSend;
    }

    public void setWordToSend(String wordToSend) {
        this.wordToSend = wordToSend;
    }
}
