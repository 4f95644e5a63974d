/*
 * Keeps the viewers shown as round avatars in a horizontal strip. addItem and removeItem change
 * the list and tell RecyclerView the exact position that changed. The bind step loads each headpic
 * through Glide. indexOf is the single lookup both changes use, so the no-duplicate rule rests on
 * it.
 */
package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of viewer avatars on the anchor's screen, newest first. The anchor is never listed,
 * and each viewer only once.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarHolder> {

    private final Context mContext;
    private final String mPusherId;
    /**
     * Index 0 is the newest viewer. Every entry has a non-null userid that differs from mPusherId
     * and from every other entry's userid.
     */
    private final List<TCSimpleUserInfo> mUsers = new ArrayList<>();

    /** pusherId is the anchor's own user id. */
    public TCUserAvatarListAdapter(Context context, String pusherId) {
        mContext = context;
        mPusherId = pusherId;
    }

    /** Puts the viewer first; false (and no change) for the anchor or a viewer already listed. */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // A null userid is turned away here, which lets indexOf call equals on each stored userid
        // without a null check.
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(mPusherId)
                || indexOf(userInfo.userid) >= 0) {
            return false;
        }
        mUsers.add(0, userInfo);
        // Inserting at 0 and notifying only that slot lets RecyclerView shift the others instead
        // of rebinding the whole strip.
        notifyItemInserted(0);
        return true;
    }

    public void removeItem(String userId) {
        // An unknown or null userId gives -1, so nothing is removed.
        int index = indexOf(userId);
        if (index >= 0) {
            mUsers.remove(index);
            notifyItemRemoved(index);
        }
    }

    private int indexOf(String userId) {
        for (int i = 0; i < mUsers.size(); i++) {
            if (mUsers.get(i).userid.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is 32dp in pixels. At density 3.0 it is 96px square, with a right margin of 96 / 8
        // = 12px.
        int size = (int) (32 * mContext.getResources().getDisplayMetrics().density);
        ImageView avatar = new ImageView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 8;
        avatar.setLayoutParams(params);
        return new AvatarHolder(avatar);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        Glide.with(mContext).load(mUsers.get(position).headpic)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        AvatarHolder(ImageView avatar) {
            super(avatar);
        }
    }
}
