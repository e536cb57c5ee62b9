/*
 * Plain holder for one speaker account row: nine string fields, each with its own getter and
 * setter and no checks. The tests create one row per position, "mouth" and "ear", for the same
 * name pair, and read user name, age and sex back through these getters.
 */
package dz.ito.saykoran;

/**
 * One row of speakertable: an account for one recording position, "mouth" or "ear".
 */
public class Speaker {
    private String name;
    private String familyName;
    private String userName;
    private String passWord;
    private String country;
    private String sex;
    private String age;
    private String phoneModel;
    /**
     * Either "mouth" or "ear" in the shown code; together with the name and family name it picks
     * one account row.
     */
    private String position;

    public Speaker() {
    }

    /**
     * Arguments follow field order. Age is held as text, such as the year "1985" picked in the
     * sign-up form, and position names the recording setup the account belongs to.
     */
    public Speaker(String name, String familyName, String userName, String passWord, String country, String sex, String age, String phoneModel, String position) {
        this.name = name;
        this.familyName = familyName;
        this.userName = userName;
        this.passWord = passWord;
        this.country = country;
        this.sex = sex;
        this.age = age;
        this.phoneModel = phoneModel;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
