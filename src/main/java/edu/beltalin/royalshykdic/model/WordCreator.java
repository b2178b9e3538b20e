/*
 * Rebuilds Word objects from a Parcel through Word's Parcel constructor and allocates Word arrays.
 */
package edu.beltalin.royalshykdic.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WordCreator implements Parcelable.Creator<Word> {
    @Override
    public Word createFromParcel(Parcel source) {
        return new Word(source);
    }

    @Override
    public Word[] newArray(int size) {
        return new Word[size];
    }
}
