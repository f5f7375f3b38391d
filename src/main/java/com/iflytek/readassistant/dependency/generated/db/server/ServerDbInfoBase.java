/*
 * Holds nine nullable values, eight strings and one Long, as a plain mutable object with a getter
 * and setter for each and no validation. Its constructors fill none, one or all of the fields.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

public class ServerDbInfoBase {
    private String firstText;
    private String secondText;
    private String thirdText;
    private Long numberValue;
    private String fourthText;
    private String fifthText;
    private String sixthText;
    private String seventhText;
    private String eighthText;

    /**
     * Leaves all nine fields null.
     */
    public ServerDbInfoBase() {
    }

    /**
     * Sets only secondText; the other eight fields stay null.
     */
    public ServerDbInfoBase(String secondText) {
        this.secondText = secondText;
    }

    /**
     * Stores the arguments in parameter order. numberValue comes fourth, between thirdText and
     * fourthText, and the last parameter, eightText, fills eighthText.
     */
    public ServerDbInfoBase(String firstText, String secondText, String thirdText, Long numberValue,
            String fourthText, String fifthText, String sixthText,
            String seventhText, String eightText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.numberValue = numberValue;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eightText;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    /**
     * This is the only non-text value and it may be null, so unboxing it to long without a check
     * throws NullPointerException.
     */
    public Long getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Long numberValue) {
        this.numberValue = numberValue;
    }

    public String getFourthText() {
        return fourthText;
    }

    public void setFourthText(String fourthText) {
        this.fourthText = fourthText;
    }

    public String getFifthText() {
        return fifthText;
    }

    public void setFifthText(String fifthText) {
        this.fifthText = fifthText;
    }

    public String getSixthText() {
        return sixthText;
    }

    public void setSixthText(String sixthText) {
        this.sixthText = sixthText;
    }

    public String getSeventhText() {
        return seventhText;
    }

    public void setSeventhText(String seventhText) {
        this.seventhText = seventhText;
    }

    public String getEighthText() {
        return eighthText;
    }

    /**
     * The parameter eightText is stored in eighthText.
     */
    public void setEighthText(String eightText) {
        this.eighthText = eightText;
    }
}
