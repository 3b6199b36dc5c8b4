/*
 * Holds one hadith's serial number and the six resource ids of its index title, Arabic and English
 * titles, recitation audio and Arabic and English texts. It is Serializable so IndexAdapter can
 * put it into an intent extra and HadithActivity can read it back.
 */
package com.dorrelia.islam.fortyhadiths;

import java.io.Serializable;

public class IndexModel implements Serializable{
    private int serialNumber, indexNumberResId, arabicTitleResId, englishTitleResId, arabicAudioResId, arabicHadithResId, englishHadithResId;

    /**
     * Argument order is serial, index title, Arabic title, English title, audio, Arabic text,
     * English text; each value is stored as given, with nothing checked.
     */
    public IndexModel(int serialNumber, int index, int arabicIndex, int englishIndex, int arabicAudio, int arabicHadith, int englishHadith) {
        this.serialNumber=serialNumber;
        indexNumberResId = index;
        arabicTitleResId = arabicIndex;
        englishTitleResId = englishIndex;
        arabicAudioResId = arabicAudio;
        arabicHadithResId = arabicHadith;
        englishHadithResId = englishHadith;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getIndexNumberResId() {
        return indexNumberResId;
    }

    public void setIndexNumberResId(int indexNumberResId) {
        this.indexNumberResId = indexNumberResId;
    }

    public int getArabicTitleResId() {
        return arabicTitleResId;
    }

    public void setArabicTitleResId(int arabicTitleResId) {
        this.arabicTitleResId = arabicTitleResId;
    }

    public int getEnglishTitleResId() {
        return englishTitleResId;
    }

    public void setEnglishTitleResId(int englishTitleResId) {
        this.englishTitleResId = englishTitleResId;
    }

    public int getArabicAudioResId() {
        return arabicAudioResId;
    }

    public void setArabicAudioResId(int arabicAudioResId) {
        this.arabicAudioResId = arabicAudioResId;
    }

    public int getArabicHadithResId() {
        return arabicHadithResId;
    }

    public void setArabicHadithResId(int arabicHadithResId) {
        this.arabicHadithResId = arabicHadithResId;
    }

    public int getEnglishHadithResId() {
        return englishHadithResId;
    }

    public void setEnglishHadithResId(int englishHadithResId) {
        this.englishHadithResId = englishHadithResId;
    }

    /**
     * Prints the six resource ids as raw integers; the serial number is not included.
     */
    @Override
    public String toString() {
        return "IndexModel{" +
                "indexNumberResId=" + indexNumberResId +
                ", arabicTitleResId=" + arabicTitleResId +
                ", englishTitleResId=" + englishTitleResId +
                ", arabicAudioResId=" + arabicAudioResId +
                ", arabicHadithResId=" + arabicHadithResId +
                ", englishHadithResId=" + englishHadithResId +
                '}';
    }
}
