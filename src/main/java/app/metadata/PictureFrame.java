/*
 * Holds one picture metadata entry: a type code, MIME type, description, dimensions, color depth
 * and count, and the raw picture bytes. Instances come from parse reading a length-prefixed binary
 * layout, or from a Parcel written by writeToParcel, whose field order the Parcel constructor
 * mirrors. populateMediaMetadata hands only the type and bytes to a MediaMetadataBuilder.
 */
package app.metadata;

import mediautil.ByteReader;
import mediautil.H5State;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parcels.ParcelCreator;

import entries.MetadataEntry;

import mediameta.MediaMetadataBuilder;

import java.nio.charset.StandardCharsets;

import util.Utils;

public final class PictureFrame implements MetadataEntry{

    public static final Parcelable.Creator<PictureFrame> CREATOR = new ParcelCreator(9);
    public final String description;
    public final int pictureType;
    public final String mimeType;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData){
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side without
     * the other shifts every later field.
     */
    public PictureFrame(Parcel parcel){
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int state = H5State.state;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }

    /**
     * Each string is preceded by its byte length, e.g. a length of 9 followed by the nine bytes of
     * image/png. The MIME type is decoded as US-ASCII and the description as UTF-8, and the
     * picture bytes also carry their own length.
     */
    public static PictureFrame parse(ByteReader byteReader){
        int pictureType = byteReader.readInt();
        String mimeType = byteReader.readString(byteReader.readInt(), StandardCharsets.US_ASCII);
        String description = byteReader.readString(byteReader.readInt(), StandardCharsets.UTF_8);
        int width = byteReader.readInt();
        int height = byteReader.readInt();
        int colorDepth = byteReader.readInt();
        int colorCount = byteReader.readInt();
        int pictureDataLength = byteReader.readInt();
        // A negative length field makes the allocation throw NegativeArraySizeException.
        byte[] pictureData = new byte[pictureDataLength];
        byteReader.readBytes(0, pictureDataLength, pictureData);
        return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final int describeContents(){
        return 0;
    }

    @Override
    public final boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        if(obj == null || PictureFrame.class != obj.getClass()){
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame)obj;
        // Assumes mimeType and description are non-null, since each is dereferenced; picture bytes
        // are compared by content, not by reference.
        return this.pictureType == pictureFrame.pictureType && this.mimeType.equals(pictureFrame.mimeType) && this.description.equals(pictureFrame.description) && this.width == pictureFrame.width && this.height == pictureFrame.height && this.colorDepth == pictureFrame.colorDepth && this.colorCount == pictureFrame.colorCount && Arrays.equals(this.pictureData, pictureFrame.pictureData);
    }

    @Override
    public final int hashCode(){
        // The seed (pictureType + 527) * 31 starts the usual 31-multiplier chain, e.g. pictureType
        // 3 gives 530 * 31 = 16430; the byte array's content hash is added last so equal arrays
        // give equal hashes, matching equals.
        return Arrays.hashCode(this.pictureData) + (((((Utils.hashAndMultiply(Utils.hashAndMultiply((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31);
    }

    @Override
    public final String toString(){
        // Leaves out the dimensions and picture bytes.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.pictureData);
    }

    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder mediaMetadataBuilder){
        byte[] bArr = this.pictureData;
        mediaMetadataBuilder.putPicture(this.pictureType, bArr);
    }
}
