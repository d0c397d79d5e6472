/*
 * Groups the devices of one holder under a provider id, keyed by device id. A builder computes the
 * provider id, builds device ids from it and collects the devices, and build refuses an empty set.
 * The set takes the builder's own HashMap without copying it. The set parcels its name, holder
 * type, device map and provider id in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.oplus.vd.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;

@Keep
public class VirtualDeviceSet implements Parcelable {
    private final int mHolderType;
    private final String mName;
    private HashMap<Long, VirtualDeviceInfo> mDevices;
    private final long mProviderID;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mHolderType);
        // The map's VirtualDeviceInfo values are written through their own Parcelable code.
        dest.writeMap(mDevices);
        dest.writeLong(mProviderID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // device holder type
    public int getHolderType() {
        return mHolderType;
    }

    // device holder name
    public String getName() {
        return mName;
    }

    // device provider(pkgName)ID
    public long getHolderID() {
        return mProviderID;
    }

    /**
     * Returns null for an id that is not in the set.
     */
    public VirtualDeviceInfo getDevice(long id) {
        return mDevices.get(id);
    }

    /**
     * This is a live view of the map. Because the map is the builder's own, devices the builder
     * adds after build also show up here.
     */
    public Collection<VirtualDeviceInfo> getDevices() {
        return mDevices.values();
    }


    private VirtualDeviceSet(VirtualDeviceSetBuilder builder){
        mHolderType = builder.holderType;
        mName = builder.name;
        mDevices = builder.devices;
        mProviderID = builder.providerId;
    }

    public VirtualDeviceSet(Parcel in) {
        mName = in.readString();
        mHolderType = in.readInt();
        // Passing VirtualDeviceInfo's class loader lets the map values be recreated through its
        // CREATOR.
        mDevices = in.readHashMap(VirtualDeviceInfo.class.getClassLoader());
        mProviderID = in.readLong();
    }

    /************* for Parcel ************/
    public static final Parcelable.Creator<VirtualDeviceSet> CREATOR
            = new Parcelable.Creator<VirtualDeviceSet>() {
        public VirtualDeviceSet createFromParcel(Parcel in) {
            return new VirtualDeviceSet(in);
        }

        public VirtualDeviceSet[] newArray(int size) {
            return new VirtualDeviceSet[size];
        }
    };
    /************* for Parcel ************/

    public static class VirtualDeviceSetBuilder {
        public final long providerId;
        public final int holderType;
        public final String name;
        public final HashMap<Long, VirtualDeviceInfo> devices;

        // 这种构造方式，库会基于android_id和开发者的packageName的哈希值生成provider ID
        public VirtualDeviceSetBuilder(@NonNull Context context, String name, int type) {
            // Uses a suffix of 0, so only the hash fills the provider id.
            this(context, name, type, 0);
        }

        // 这种方式使用调用方预先分配好的provider ID
        public VirtualDeviceSetBuilder(long providerId, String name, int type) {
            this.name = name;
            this.holderType = type;
            this.providerId = providerId;
            this.devices = new HashMap<>();
        }

        /**
         * 使用providerIdSuffix生成Provider ID，
         * 其中高32位是如下算法得到的：
         * Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID) +
         * context.getPackageName()).hashCode()
         */
        public VirtualDeviceSetBuilder(@NonNull Context context, String name, int type, int providerIdSuffix) {
            this.name = name;
            this.holderType = type;

            // The hash is placed in the upper 32 bits. For example, a hash of 0x12345678 with
            // suffix 5 gives 0x1234567800000005.
            final String pkgAndAndroidID =
                    Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID) + context.getPackageName();
            this.providerId = ((long) pkgAndAndroidID.hashCode() << 32) | providerIdSuffix;
            this.devices = new HashMap<>();
        }

        public long getProviderId() {
            return providerId;
        }

        /**
         * 添加设备到设备集中
         *
         * @param deviceName 设备名称
         * @param deviceType 设备类型
         * @param deviceId   设备ID
         * @param extras     额外信息
         */
        public VirtualDeviceSetBuilder addDevice(String deviceName, int deviceType, long deviceId, Bundle extras) {
            // A repeated deviceId replaces the earlier entry. The extras survive only for CAMERA,
            // and the codec type is set to 0.
            devices.put(deviceId, new VirtualDeviceInfo(deviceName, deviceType, deviceId, extras, 0));
            return this;
        }
        /**
         * 添加设备到设备集中, 和codec类型
         *
         * @param deviceName 设备名称
         * @param deviceType 设备类型
         * @param deviceId   设备ID
         * @param extras     额外信息
         * @param codecType  编码类型
         */
        public VirtualDeviceSetBuilder addDeviceWithCodec(String deviceName, int deviceType, long deviceId, Bundle extras, int codecType) {
            devices.put(deviceId, new VirtualDeviceInfo(deviceName, deviceType, deviceId, extras, codecType));
            return this;
        }

        public long createId(int deviceType, int deviceIdx) {
            return createIdWithCodec(deviceType, deviceIdx, 0);
        }

        /**
         * Combines the device type in bits 16 to 31, the codec in bits 8 to 15 and the index in
         * the low bits with the provider id. For example, provider 0x1234567800000000, CAMERA (2),
         * codec 1 and index 0 give 0x1234567800020100. The int terms are worked out as ints and
         * then widened when they are ORed with the long.
         */
        public long createIdWithCodec(int deviceType, int deviceIdx, int codecType) {
            if (providerId == -1L) {
                throw new InvalidParameterException("invalid provider ID");
            }
            return (deviceType & 0xFFFF) << 16 | providerId | (codecType & 0xFF) << 8 | deviceIdx;
        }

        /**
         * An empty set is rejected here, not when addDevice is called.
         */
        public VirtualDeviceSet build() {
            if (devices.isEmpty()) {
                throw new InvalidParameterException("No any devices");
            }
            return new VirtualDeviceSet(this);
        }


    }
}
