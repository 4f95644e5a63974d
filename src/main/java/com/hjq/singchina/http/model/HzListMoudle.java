/*
 * Models a response envelope of code, message and success flag around a list of badge records.
 * Each DataBean holds one badge's names, icons, lock icons, counts and dates for copper, silver
 * and gold tiers. The envelope is a plain getter/setter holder; only DataBean implements
 * Parcelable, so single badges can be written to a Parcel while the envelope itself cannot.
 * writeToParcel and the Parcel constructor must stay in lockstep: both move all 23 fields in the
 * same order with matching types.
 */
package com.hjq.singchina.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HzListMoudle {


    /**
     * Primitive fields default to 0 and false, so a missing code or success flag is
     * indistinguishable from one explicitly set to those values.
     */
    private int code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, which is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Badge record. Its only constructor reads from a Parcel, so outside this package and
     * subclasses, new instances come from CREATOR.
     */
    public static class DataBean implements Parcelable {

        private String badgeId;
        private String badgeName;
        private String badgeType;
        private String icon;
        private String iconLock;
        /**
         * Both flags are primitives and read false until set.
         */
        private boolean isNew;
        private boolean isGot;

        public boolean isIsGot() {
            return isGot;
        }

        public void setIsGot(boolean got) {
            isGot = got;
        }

        /**
         * All counts are ints and read 0 until set.
         */
        private int sort;
        private int completedCount;
        private String gotDate;
        private String task;
        private String copperIcon;
        private String copperIconLock;
        private String silverIcon;
        private String silverIconLock;
        private String goldIcon;
        private String goldIconLock;
        private int copperCount;
        private int silverCount;
        private int goldCount;
        private String copperGotDate;
        private String silverGotDate;
        private String goldGotDate;

        public String getBadgeId() {
            return badgeId;
        }

        public void setBadgeId(String badgeId) {
            this.badgeId = badgeId;
        }

        public String getBadgeName() {
            return badgeName;
        }

        public void setBadgeName(String badgeName) {
            this.badgeName = badgeName;
        }

        public String getBadgeType() {
            return badgeType;
        }

        public void setBadgeType(String badgeType) {
            this.badgeType = badgeType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconLock() {
            return iconLock;
        }

        public void setIconLock(String iconLock) {
            this.iconLock = iconLock;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public String getGotDate() {
            return gotDate;
        }

        public void setGotDate(String gotDate) {
            this.gotDate = gotDate;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public String getCopperIcon() {
            return copperIcon;
        }

        public void setCopperIcon(String copperIcon) {
            this.copperIcon = copperIcon;
        }

        public String getCopperIconLock() {
            return copperIconLock;
        }

        public void setCopperIconLock(String copperIconLock) {
            this.copperIconLock = copperIconLock;
        }

        public String getSilverIcon() {
            return silverIcon;
        }

        public void setSilverIcon(String silverIcon) {
            this.silverIcon = silverIcon;
        }

        public String getSilverIconLock() {
            return silverIconLock;
        }

        public void setSilverIconLock(String silverIconLock) {
            this.silverIconLock = silverIconLock;
        }

        public String getGoldIcon() {
            return goldIcon;
        }

        public void setGoldIcon(String goldIcon) {
            this.goldIcon = goldIcon;
        }

        public String getGoldIconLock() {
            return goldIconLock;
        }

        public void setGoldIconLock(String goldIconLock) {
            this.goldIconLock = goldIconLock;
        }

        public int getCopperCount() {
            return copperCount;
        }

        public void setCopperCount(int copperCount) {
            this.copperCount = copperCount;
        }

        public int getSilverCount() {
            return silverCount;
        }

        public void setSilverCount(int silverCount) {
            this.silverCount = silverCount;
        }

        public int getGoldCount() {
            return goldCount;
        }

        public void setGoldCount(int goldCount) {
            this.goldCount = goldCount;
        }

        public String getCopperGotDate() {
            return copperGotDate;
        }

        public void setCopperGotDate(String copperGotDate) {
            this.copperGotDate = copperGotDate;
        }

        public String getSilverGotDate() {
            return silverGotDate;
        }

        public void setSilverGotDate(String silverGotDate) {
            this.silverGotDate = silverGotDate;
        }

        public String getGoldGotDate() {
            return goldGotDate;
        }

        public void setGoldGotDate(String goldGotDate) {
            this.goldGotDate = goldGotDate;
        }

        /**
         * Returning 0 declares that the flattened form holds no file descriptors, which matches
         * writeToParcel writing only strings, bytes and ints.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.badgeId);
            dest.writeString(this.badgeName);
            dest.writeString(this.badgeType);
            dest.writeString(this.icon);
            dest.writeString(this.iconLock);
            // Each flag is encoded as one byte, 1 for true and 0 for false, and the constructor
            // decodes it with a != 0 test.
            dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isGot ? (byte) 1 : (byte) 0);
            dest.writeInt(this.sort);
            dest.writeInt(this.completedCount);
            dest.writeString(this.gotDate);
            dest.writeString(this.task);
            dest.writeString(this.copperIcon);
            dest.writeString(this.copperIconLock);
            dest.writeString(this.silverIcon);
            dest.writeString(this.silverIconLock);
            dest.writeString(this.goldIcon);
            dest.writeString(this.goldIconLock);
            dest.writeInt(this.copperCount);
            dest.writeInt(this.silverCount);
            dest.writeInt(this.goldCount);
            dest.writeString(this.copperGotDate);
            dest.writeString(this.silverGotDate);
            dest.writeString(this.goldGotDate);
        }

        /**
         * Reads back in exactly the order and types writeToParcel wrote. A mismatch reads another
         * field's bytes into this one instead of the intended value.
         */
        protected DataBean(Parcel in) {
            this.badgeId = in.readString();
            this.badgeName = in.readString();
            this.badgeType = in.readString();
            this.icon = in.readString();
            this.iconLock = in.readString();
            // Any non-zero byte reads as true, so a written 1 restores true and a written 0
            // restores false.
            this.isNew = in.readByte() != 0;
            this.isGot = in.readByte() != 0;
            this.sort = in.readInt();
            this.completedCount = in.readInt();
            this.gotDate = in.readString();
            this.task = in.readString();
            this.copperIcon = in.readString();
            this.copperIconLock = in.readString();
            this.silverIcon = in.readString();
            this.silverIconLock = in.readString();
            this.goldIcon = in.readString();
            this.goldIconLock = in.readString();
            this.copperCount = in.readInt();
            this.silverCount = in.readInt();
            this.goldCount = in.readInt();
            this.copperGotDate = in.readString();
            this.silverGotDate = in.readString();
            this.goldGotDate = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR field. Android calls createFromParcel to
         * rebuild a DataBean and newArray to allocate typed arrays when reading arrays or lists of
         * them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Every slot of the new array starts as null; the caller fills them in.
                return new DataBean[size];
            }
        };
    }
}
