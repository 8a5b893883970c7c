/*
 * Models a content card with a display name, a url, a link and an openIn choice, plus public
 * country and on/off fields. The nested Dist carries a single count between Android components
 * through a Parcel. Constants groups three short string keys that sit next to the openIn field.
 */
package com.talrodex.tvlive.asimtv3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;

import java.util.List;

public class CardModel {
    String name;
    String url;
    String link;
    String openIn;
    /**
     * Public booleans that are never set by any constructor, so they stay false until assigned.
     */
    public boolean cOnOff,enable;
    public List<String> countries;


    public String getOpenIn() {
        return openIn;
    }

    public void setOpenIn(String openIn) {
        this.openIn = openIn;
    }

    @Exclude
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The only constructor that sets openIn. The three-argument form leaves it null, and the
     * two-argument form leaves both openIn and link null.
     */
    public CardModel(String name, String url, String openIn, String link) {
        this.name = name;
        this.url = url;
        this.openIn=openIn;
        this.link=link;
    }

    public CardModel(String name, String url, String link) {
        this.name = name;
        this.url = url;
        this.link=link;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The no-argument constructor lets reflection-based mappers create an empty instance and fill
     * it through the setters.
     */
    public CardModel(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public CardModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Parcel form of a single int. The Parcel constructor must read fields in the same order
     * writeToParcel writes them.
     */
    public static class Dist implements Parcelable{
        public int count;

        public Dist() {
        }

        protected Dist(Parcel in) {
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild Dist objects from a Parcel,
         * including arrays of them.
         */
        public static final Creator<Dist> CREATOR = new Creator<Dist>() {
            @Override
            public Dist createFromParcel(Parcel in) {
                return new Dist(in);
            }

            @Override
            public Dist[] newArray(int size) {
                return new Dist[size];
            }
        };
    }

    public interface Constants{
        String KEY_EXO_PLAYER="exo";
        String KEY_brow="bro";
        String KEY_link ="link";
    }


}
