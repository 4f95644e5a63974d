/*
 * Generates sample grouped lists. Both methods build groupCount groups, each holding childrenCount
 * children whose labels embed 1-based group and item numbers, plus a header and footer label per
 * group. They differ only in the group type built and the true passed as ExpandableGroupEntity's
 * third argument.
 */
package com.hjq.singchina.http.model;

import com.hjq.singchina.http.entity.ChildEntity;
import com.hjq.singchina.http.entity.ExpandableGroupEntity;
import com.hjq.singchina.http.entity.GroupEntity;

import java.util.ArrayList;

public class GroupModel {
    public static ArrayList<GroupEntity> getGroups(int groupCount, int childrenCount) {
        ArrayList<GroupEntity> groups = new ArrayList<>();
        // A zero or negative groupCount skips the loop and returns an empty list; a zero
        // childrenCount yields groups whose child lists are empty.
        for (int i = 0; i < groupCount; i++) {
            // A fresh list per group, so no two groups share one children list.
            ArrayList<ChildEntity> children = new ArrayList<>();
            for (int j = 0; j < childrenCount; j++) {
                // Labels shift indices to 1-based: with i = 1 and j = 0 the label embeds 2 as the
                // group number and 1 as the item number.
                ChildEntity childBean = new ChildEntity("第" + (i + 1) + "组"+"第" + (j + 1) + "项");
                children.add(childBean);
            }
            GroupEntity group = new GroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部",children);
            groups.add(group);
        }

        return groups;
    }

    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int groupCount, int childrenCount) {
        ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            ArrayList<ChildEntity> children = new ArrayList<>();
            for (int j = 0; j < childrenCount; j++) {
                ChildEntity childBean = new ChildEntity("第" + (i + 1) + "组"+"第" + (j + 1) + "项");
                children.add(childBean);
            }
            // Same construction as getGroups except for the true third argument, whose meaning
            // belongs to ExpandableGroupEntity.
            ExpandableGroupEntity group = new ExpandableGroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部",true,children);
            groups.add(group);
        }

        return groups;
    }
}
