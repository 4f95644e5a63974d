/* Stand-in for library com.hjq.permissions (not served by any registry here): the headless fragment
 * that asks Android for permissions and receives its answer. */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Added to the activity for one request and removed once the answer is reported.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x4d;

    private List<String> mPermissions;
    private String[] mMissing;
    private OnPermissionCallback mCallback;

    static void request(FragmentActivity activity, List<String> permissions, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mMissing = missing.toArray(new String[0]);
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // Restored by the system after its request was lost: nothing to answer.
            remove();
            return;
        }
        requestPermissions(mMissing, REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        XXPermissions.report(requireActivity(), requireContext(), mPermissions, mCallback);
        mCallback = null;
        remove();
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
