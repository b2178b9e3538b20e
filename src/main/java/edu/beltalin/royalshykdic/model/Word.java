/*
 * Immutable dictionary row that can travel in an Intent or a Bundle as a Parcel. writeToParcel
 * writes the six fields in constructor order, and the Parcel constructor reads them back in that
 * same order, so the two must change together.
 */
package edu.beltalin.royalshykdic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary row: the Korean word, its Khmer translation, the Khmer word's Hangul reading and
 * the English word.
 */
public class Word implements Parcelable {

    /**
     * The platform looks up this static CREATOR field to rebuild a Word from a parcel.
     */
    public static final Creator<Word> CREATOR = new WordCreator();

    private final long id;
    private final String korean;
    private final String english;
    private final String khmer;
    private final String pronoun;
    private final String note;

    public Word(long id, String korean, String english, String khmer, String pronoun, String note) {
        this.id = id;
        this.korean = korean;
        this.english = english;
        this.khmer = khmer;
        this.pronoun = pronoun;
        this.note = note;
    }

    /**
     * Reads the long id, then korean, english, khmer, pronoun and note. A string added to
     * writeToParcel but not here would shift every string read after it.
     */
    Word(Parcel source) {
        this(source.readLong(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString());
    }

    public String getWord() {
        return korean;
    }

    public String getTranslation() {
        return khmer;
    }

    /**
     * getType returns pronoun and getTypeExtra returns english. id and note have no getter and
     * only travel in the parcel.
     */
    public String getType() {
        return pronoun;
    }

    public String getTypeExtra() {
        return english;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(korean);
        dest.writeString(english);
        dest.writeString(khmer);
        dest.writeString(pronoun);
        dest.writeString(note);
    }
}
