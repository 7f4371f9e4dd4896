package e0;

import android.os.Parcel;

/** Stand-in for a library parcelable request payload: only its writeToParcel. */
public interface k_2 {
    void writeToParcel(Parcel parcel, int flags);
}
