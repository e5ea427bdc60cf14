/*
 * Carries one account's profile fields between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed order and turns each null string into an empty string.
 * CREATOR.createFromParcel reads them back in that same order into a fresh instance, so the two
 * lists must always change together. toString renders the fields as key=value pairs joined by
 * ampersands, using snake_case keys.
 */
package com.elmerio.model.provider.database;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo implements Parcelable {

    /**
     * All fields are public and mutable; ints start at 0 and strings at null until assigned or
     * read from a parcel.
     */
    public int creditScore;
    public String username;
    public String coverUrl;
    public String avatar;
    public String signature;
    public String trueName;
    public String birthDay;
    public int age;
    public int sex;
    public String areaId;
    public String province;
    public String address;
    public int professionId;
    public String professionName;
    public String interestList;
    public int viewSex;
    public String card;
    public String email;
    public String coordinate;
    public int lastUpdate;
    public String distance;
    public String easemobUuid;
    public String easemobUsername;

    /**
     * Returns 0, the value meaning the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Values are appended without escaping, and a null string field appears as the text null,
        // so a username of u1 with no trueName gives output beginning username=u1&true_name=null.
        StringBuilder sb = new StringBuilder();
        sb.append("username=")
                .append(username)
                .append("&true_name=")
                .append(trueName)
                .append("&avatar=")
                .append(avatar)
                .append("&cover_url=")
                .append(coverUrl)
                .append("&birth_day=")
                .append(birthDay)
                .append("&age=")
                .append(age)
                .append("&sex=")
                .append(sex)
                .append("&credit_score=")
                .append(creditScore)
                .append("&signature=")
                .append(signature)
                .append("&card=")
                .append(card)
                .append("&area_id=")
                .append(areaId)
                .append("&email=")
                .append(email)
                .append("&coordinate=")
                .append(coordinate)
                .append("&address=")
                .append(address)
                .append("&last_update=")
                .append(lastUpdate)
                .append("&distance=")
                .append(distance)
                .append("&profession_id=")
                .append(professionId)
                .append("&profession_name=")
                .append(professionName)
                .append("&interestlist=")
                .append(interestList)
                .append("&view_sex=")
                .append(viewSex)
                .append("&easemob_uuid=")
                .append(easemobUuid)
                .append("&easemob_username=")
                .append(easemobUsername);
        return sb.toString();
    }

    /**
     * The order of writes here is the parcel layout, so inserting, removing or reordering one
     * without the same change in createFromParcel shifts every later read onto the wrong field.
     * Null strings are written as empty strings, so a round trip turns null into "", and flags is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username == null ? "" : username);
        dest.writeString(trueName == null ? "" : trueName);
        dest.writeString(avatar == null ? "" : avatar);
        dest.writeString(coverUrl == null ? "" : coverUrl);
        dest.writeString(birthDay == null ? "" : birthDay);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(creditScore);
        dest.writeString(signature == null ? "" : signature);
        dest.writeString(card == null ? "" : card);
        dest.writeString(areaId == null ? "" : areaId);
        dest.writeString(province == null ? "" : province);
        dest.writeString(email == null ? "" : email);
        dest.writeString(coordinate == null ? "" : coordinate);
        dest.writeString(address == null ? "" : address);
        dest.writeInt(lastUpdate);
        dest.writeString(distance == null ? "" : distance);
        dest.writeInt(professionId);
        dest.writeString(professionName == null ? "" : professionName);
        dest.writeString(interestList == null ? "" : interestList);
        dest.writeInt(viewSex);
        dest.writeString(easemobUuid == null ? "" : easemobUuid);
        dest.writeString(easemobUsername == null ? "" : easemobUsername);
    }

    /**
     * The platform finds this static field by the name CREATOR when it rebuilds instances from a
     * parcel.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new AccountInfo[size];
        }

        @Override
        public AccountInfo createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel wrote: five strings, three ints, seven
            // strings, an int, a string, an int, two strings, an int and two strings. Strings that
            // were null before writing come back as empty strings.
            AccountInfo info = new AccountInfo();
            info.username = in.readString();
            info.trueName = in.readString();
            info.avatar = in.readString();
            info.coverUrl = in.readString();
            info.birthDay = in.readString();
            info.age = in.readInt();
            info.sex = in.readInt();
            info.creditScore = in.readInt();
            info.signature = in.readString();
            info.card = in.readString();
            info.areaId = in.readString();
            info.province = in.readString();
            info.email = in.readString();
            info.coordinate = in.readString();
            info.address = in.readString();
            info.lastUpdate = in.readInt();
            info.distance = in.readString();
            info.professionId = in.readInt();
            info.professionName = in.readString();
            info.interestList = in.readString();
            info.viewSex = in.readInt();
            info.easemobUuid = in.readString();
            info.easemobUsername = in.readString();
            return info;
        }
    };

}
