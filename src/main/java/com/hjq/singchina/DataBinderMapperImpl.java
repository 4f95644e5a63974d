/*
 * Maps this module's eight data-binding layouts to their binding classes, in both directions.
 * getDataBinder turns a layout resource id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that layout's tag string, and then
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to a
 * layout id, through InnerLayoutIdLookup. convertBrIdToString answers variable-id lookups from
 * InnerBrLookup, and collectDependencies lists mappers from library packages. All tables are
 * filled once in static initializers and are only read afterwards.
 */
package com.hjq.singchina;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.singchina.databinding.KtvActivityRoomBindingImpl;
import com.hjq.singchina.databinding.KtvDialogMusicSettingBindingImpl;
import com.hjq.singchina.databinding.KtvItemRoomSpeakerBindingImpl;
import com.hjq.singchina.databinding.KtvLayoutLrcActiveBindingImpl;
import com.hjq.singchina.databinding.KtvLayoutLrcChorusBindingImpl;
import com.hjq.singchina.databinding.KtvLayoutLrcControlViewBindingImpl;
import com.hjq.singchina.databinding.KtvLayoutLrcIdleBindingImpl;
import com.hjq.singchina.databinding.KtvLayoutLrcPrepareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers for the eight layouts start at 1 because SparseIntArray.get returns 0 for a
     * missing key, and getDataBinder treats 0 as "not one of these layouts".
     */
    private static final int LAYOUT_KTVACTIVITYROOM = 1;

    private static final int LAYOUT_KTVDIALOGMUSICSETTING = 2;

    private static final int LAYOUT_KTVITEMROOMSPEAKER = 3;

    private static final int LAYOUT_KTVLAYOUTLRCACTIVE = 4;

    private static final int LAYOUT_KTVLAYOUTLRCCHORUS = 5;

    private static final int LAYOUT_KTVLAYOUTLRCCONTROLVIEW = 6;

    private static final int LAYOUT_KTVLAYOUTLRCIDLE = 7;

    private static final int LAYOUT_KTVLAYOUTLRCPREPARE = 8;

    /**
     * Translates an R.layout resource id into one of the internal numbers above; it is sized for
     * the eight entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_activity_room, LAYOUT_KTVACTIVITYROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_dialog_music_setting, LAYOUT_KTVDIALOGMUSICSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_item_room_speaker, LAYOUT_KTVITEMROOMSPEAKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_layout_lrc_active, LAYOUT_KTVLAYOUTLRCACTIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_layout_lrc_chorus, LAYOUT_KTVLAYOUTLRCCHORUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_layout_lrc_control_view, LAYOUT_KTVLAYOUTLRCCONTROLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_layout_lrc_idle, LAYOUT_KTVLAYOUTLRCIDLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ktv_layout_lrc_prepare, LAYOUT_KTVLAYOUTLRCPREPARE);
    }

    /**
     * Builds the binding for a single-root layout: the layout id picks a switch case, and the root
     * view's tag must equal that layout's tag string or an exception is thrown. For example,
     * R.layout.ktv_item_room_speaker looks up to 3, so a view tagged
     * "layout/ktv_item_room_speaker_0" yields a KtvItemRoomSpeakerBindingImpl, while any other
     * non-null tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 means the layout id is not one of this module's layouts, and the method
        // falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to a binding class, so
            // this fails with a RuntimeException rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_KTVACTIVITYROOM: {
                    if ("layout/ktv_activity_room_0".equals(tag)) {
                        return new KtvActivityRoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_activity_room is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVDIALOGMUSICSETTING: {
                    if ("layout/ktv_dialog_music_setting_0".equals(tag)) {
                        return new KtvDialogMusicSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_dialog_music_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVITEMROOMSPEAKER: {
                    if ("layout/ktv_item_room_speaker_0".equals(tag)) {
                        return new KtvItemRoomSpeakerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_item_room_speaker is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVLAYOUTLRCACTIVE: {
                    if ("layout/ktv_layout_lrc_active_0".equals(tag)) {
                        return new KtvLayoutLrcActiveBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_layout_lrc_active is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVLAYOUTLRCCHORUS: {
                    if ("layout/ktv_layout_lrc_chorus_0".equals(tag)) {
                        return new KtvLayoutLrcChorusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_layout_lrc_chorus is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVLAYOUTLRCCONTROLVIEW: {
                    if ("layout/ktv_layout_lrc_control_view_0".equals(tag)) {
                        return new KtvLayoutLrcControlViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_layout_lrc_control_view is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVLAYOUTLRCIDLE: {
                    if ("layout/ktv_layout_lrc_idle_0".equals(tag)) {
                        return new KtvLayoutLrcIdleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_layout_lrc_idle is invalid. Received: " + tag);
                }
                case  LAYOUT_KTVLAYOUTLRCPREPARE: {
                    if ("layout/ktv_layout_lrc_prepare_0".equals(tag)) {
                        return new KtvLayoutLrcPrepareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ktv_layout_lrc_prepare is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from the lookup table.
        return null;
    }

    /**
     * Multi-view variant: a null or empty array returns null, and for a known layout only the
     * first view's tag is required to be non-null. No case here constructs a binding from several
     * views, so every path that does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a layout tag string to its R.layout id, returning 0 for a null tag or a
     * tag not in InnerLayoutIdLookup; for example, "layout/ktv_layout_lrc_idle_0" gives
     * R.layout.ktv_layout_lrc_idle.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not in the table, so only id 0 resolves, to "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a fresh list holding one mapper instance from each of two library packages; this
     * class itself handles only the eight layouts in its tables.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the variable-id-to-name table; as a nested static class it is initialized on
     * first access from convertBrIdToString, and it holds only id 0.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder for the tag-to-layout-id table read by getLayoutId. It is keyed by the same tag
     * strings that getDataBinder compares against, so the two must change together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/ktv_activity_room_0", com.hjq.singchina.R.layout.ktv_activity_room);
            sKeys.put("layout/ktv_dialog_music_setting_0", com.hjq.singchina.R.layout.ktv_dialog_music_setting);
            sKeys.put("layout/ktv_item_room_speaker_0", com.hjq.singchina.R.layout.ktv_item_room_speaker);
            sKeys.put("layout/ktv_layout_lrc_active_0", com.hjq.singchina.R.layout.ktv_layout_lrc_active);
            sKeys.put("layout/ktv_layout_lrc_chorus_0", com.hjq.singchina.R.layout.ktv_layout_lrc_chorus);
            sKeys.put("layout/ktv_layout_lrc_control_view_0", com.hjq.singchina.R.layout.ktv_layout_lrc_control_view);
            sKeys.put("layout/ktv_layout_lrc_idle_0", com.hjq.singchina.R.layout.ktv_layout_lrc_idle);
            sKeys.put("layout/ktv_layout_lrc_prepare_0", com.hjq.singchina.R.layout.ktv_layout_lrc_prepare);
        }
    }
}
