/*
 * Static, stateless helpers for editing goods: joining strings with separators, finding selected
 * tags in flat or nested tag lists, expanding spec columns into every combination, wrapping beans
 * in BaseEntity with a type code, and syncing a selected parameter or value list against its
 * original. The compare methods and getFirstTagList change the list they are given and return that
 * same list, while the Gson-based methods return independent copies. Name and id comparisons call
 * equals on the bean's value, so those fields must not be null.
 */
package com.example.zzproduct.mvp.presenter.manager;

import android.text.TextUtils;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.example.zzproduct.mvp.model.bean.SelfTagsSelectBean;
import com.example.zzproduct.mvp.model.bean.SetList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelfGoodsManager {

    /**
     * Joins with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c"; a null or
     * empty list gives "".
     */
    public static String getString(List<String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parameters.size(); i++) {
            if (i == parameters.size() - 1) {
                sb.append(parameters.get(i));
            } else {
                sb.append(parameters.get(i));
                sb.append(",");
            }
        }

        return sb.toString();
    }


    /**
     * Joins tag names with "/", e.g. tags named A and B give "A/B".
     */
    public static String getTagString(List<SelfGoodsTagBean> categoryIds) {
        if (categoryIds == null || categoryIds.isEmpty()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < categoryIds.size(); i++) {
            if (i == categoryIds.size() - 1) {
                sb.append(categoryIds.get(i).getName());
            } else {
                sb.append(categoryIds.get(i).getName());
                sb.append("/");
            }
        }

        return sb.toString();
    }

    /**
     * Joins with "-", e.g. {"Red","L"} gives "Red-L".
     */
    public static String getPropertyString(String[] propertyArray) {
        if (propertyArray == null || propertyArray.length == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < propertyArray.length; i++) {
            if (i == propertyArray.length - 1) {
                sb.append(propertyArray[i]);
            } else {
                sb.append(propertyArray[i]);
                sb.append("-");
            }
        }

        return sb.toString();
    }


    public static SelfGoodsTagBean getSelectTagBean(SelfTagsSelectBean tagsSelectBean) {

        // Looks up the tag list stored under the current select position and returns the first
        // selected tag; a missing or empty list, or one with no selected tag, gives null.
        List<SelfGoodsTagBean> selfGoodsTagBeanList = tagsSelectBean.getHashMap().get(tagsSelectBean.getSelectPosition());
        if (selfGoodsTagBeanList == null || selfGoodsTagBeanList.isEmpty()) {
            return null;
        }

        for (SelfGoodsTagBean selfGoodsTagBean : selfGoodsTagBeanList) {
            if (selfGoodsTagBean.isSelect()) {
                return selfGoodsTagBean;
            }
        }
        return null;
    }

    /**
     * 循环遍历二维集合
     *
     * @param list     要循环的集合
     * @param curlist  当前循环的子集合
     * @param template 循环基准
     * @param result   循环结果的集合
     * @return 返回的循环结果集合
     */
    public static List<String> loopList(List<List<String>> list, List<String> curlist,
                                        String template, List<String> result) {
        // Builds every combination of the columns, with the first column changing slowest.
        // Example: columns [[S,M],[Red,""]], curlist as the first column and template "x" give
        // x-S-Red, x-S-@, x-M-Red, x-M-@. The template is always followed by "-", so an empty
        // template gives a leading dash such as "-S-Red".
        for (int i = 0; i < list.size(); i++) { //控制第几列
            // indexOf matches by equals, so each recursion passes only the remaining columns and
            // the next column is always found at index 0.
            if (i == list.indexOf(curlist)) {     //i控制第几列，当前为curlist集合，其他为模式集合
                for (String str : curlist) {
                    // An empty or null value becomes "@", so every combination keeps one slot per
                    // column.
                    String newStr = template + "-" + (TextUtils.isEmpty(str) ? "@" : str);
                    if (i < list.size() - 1) {
                        List<String> templist = list.get(i + 1);
                        loopList(list.subList(i + 1, list.size()), templist, newStr, result);
                    } else if (i == list.size() - 1) {
                        // Only the last column adds to result; earlier columns just extend the
                        // template and recurse.
                        result.add(newStr);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 处理参数数据
     */
    public static List<BaseEntity> processParameterData(List<SelfPropertyParameterBean> propertyList) {
        List<BaseEntity> list = new ArrayList<>();

        if (propertyList == null || propertyList.isEmpty()) {
            return list;
        }

        for (int i = 0; i < propertyList.size(); i++) {
            // optionType 3 is wrapped as type 2 and every other value as type 1, keeping the input
            // order.
            if (propertyList.get(i).getOptionType() == 3) {
                list.add(new BaseEntity(2, propertyList.get(i)));
            } else {
                list.add(new BaseEntity(1, propertyList.get(i)));
            }
        }

        return list;
    }

    /**
     * 处理商品详情数据
     */
    public static List<BaseEntity> processDetailsData(List<SelfGoodsAddBean.Introductions> propertyList) {
        List<BaseEntity> list = new ArrayList<>();

        if (propertyList == null || propertyList.isEmpty()) {
            return list;
        }

        for (int i = 0; i < propertyList.size(); i++) {
            // contentType 2 is wrapped as type 2 and every other value as type 1, keeping the
            // input order.
            if (propertyList.get(i).getContentType() == 2) {
                list.add(new BaseEntity(2, propertyList.get(i)));
            } else {
                list.add(new BaseEntity(1, propertyList.get(i)));
            }
        }

        return list;
    }

    /**
     * 比较参数数据
     */
    public static List<SelfPropertyParameterBean> compareChannelParentData(List<SelfPropertyParameterBean> selectDataList, List<SelfPropertyParameterBean> originalList) {

        // Both passes read the lists before any change is made, which is why the additions and
        // removals are collected first instead of editing while indexing. Example: selected [A, B
        // (required), C] and original [A, D] become [A, B, C, D] and then [A, B, D]. Matching uses
        // the bean's equals.
        List<SelfPropertyParameterBean> addList = new ArrayList<>();
        List<SelfPropertyParameterBean> removeList = new ArrayList<>();

        for (int i = 0; i < originalList.size(); i++) {
            if (!selectDataList.contains(originalList.get(i))) {
                addList.add(originalList.get(i));
            }
        }
        for (int i = 0; i < selectDataList.size(); i++) {

            if (!originalList.contains(selectDataList.get(i))) {
                if (selectDataList.get(i).getRequired() != 1) {
                    removeList.add(selectDataList.get(i));
                }
            }
        }

        if (!addList.isEmpty()) {
            for (SelfPropertyParameterBean bean : addList) {
                selectDataList.add(bean);
            }
        }

        if (!removeList.isEmpty()) {
            for (SelfPropertyParameterBean bean : removeList) {
                // remove(Object) drops only the first equal entry.
                selectDataList.remove(bean);
            }
        }

        return selectDataList;
    }

    /**
     * 比较参数数据
     */
    public static List<SelfPropValsBean> compareChannelChildData(List<SelfPropValsBean> selectDataList, List<SelfPropValsBean> originalList) {

        // Works like the parent version, except that a selected value is removed only when its id
        // is non-empty; values with an empty id stay even when the original lacks them.
        List<SelfPropValsBean> addList = new ArrayList<>();
        List<SelfPropValsBean> removeList = new ArrayList<>();

        for (int i = 0; i < originalList.size(); i++) {
            if (!selectDataList.contains(originalList.get(i))) {
                addList.add(originalList.get(i));
            }
        }
        for (int i = 0; i < selectDataList.size(); i++) {
            if (!originalList.contains(selectDataList.get(i))) {
                if (!TextUtils.isEmpty(selectDataList.get(i).getId())) {
                    removeList.add(selectDataList.get(i));
                }
            }
        }

        if (!addList.isEmpty()) {
            for (SelfPropValsBean bean : addList) {
                selectDataList.add(bean);
            }
        }

        if (!removeList.isEmpty()) {
            for (SelfPropValsBean bean : removeList) {
                selectDataList.remove(bean);
            }
        }


        return selectDataList;
    }

    /**
     * 获取必选规格值集合
     */
    public static List<SelfPropertyParameterBean> getMustGroupDataList(List<SelfPropertyParameterBean> lists) {
        // Each bean is deep-copied by a Gson round trip and given an empty propVals list, so the
        // input beans keep their values.
        List<SelfPropertyParameterBean> selfPropertyParameterBeanList = new ArrayList<>();
        for (SelfPropertyParameterBean bean1 : lists) {
            String json = new Gson().toJson(bean1);
            SelfPropertyParameterBean propertyParameterBean = new Gson().fromJson(json, SelfPropertyParameterBean.class);
            propertyParameterBean.setPropVals(new ArrayList<>());
            selfPropertyParameterBeanList.add(propertyParameterBean);
        }
        return selfPropertyParameterBeanList;
    }

    /**
     * 创建一个新的集合
     */
    public static List<SelfPropertyParameterBean> newGroupDataList(List<SelfPropertyParameterBean> lists, List<String> strList) {
        // Copies every bean whose name equals any string in strList, clearing its propVals; order
        // follows lists, and a bean named twice in strList is copied twice.
        List<SelfPropertyParameterBean> selfPropertyParameterBeanList = new ArrayList<>();
        for (SelfPropertyParameterBean bean1 : lists) {
            for (String stri : strList) {
                if (bean1.getName().equals(stri)) {
                    String json = new Gson().toJson(bean1);
                    SelfPropertyParameterBean propertyParameterBean = new Gson().fromJson(json, SelfPropertyParameterBean.class);
                    propertyParameterBean.setPropVals(new ArrayList<>());
                    selfPropertyParameterBeanList.add(propertyParameterBean);
                }
            }

        }
        return selfPropertyParameterBeanList;
    }

    /**
     * 创建一个新的集合
     */
    public static List<SelfPropValsBean> newChildDataList(List<SelfPropValsBean> lists, List<String> strList) {
        // Same name filter as newGroupDataList, but the Gson copy keeps every field of the value.
        List<SelfPropValsBean> selfGroupDataBeanList = new ArrayList<>();
        for (SelfPropValsBean bean1 : lists) {
            for (String stri : strList) {
                if (bean1.getName().equals(stri)) {
                    String json = new Gson().toJson(bean1);
                    SelfPropValsBean managerGroupDataBeanT = new Gson().fromJson(json, SelfPropValsBean.class);
                    selfGroupDataBeanList.add(managerGroupDataBeanT);
                }
            }

        }
        return selfGroupDataBeanList;
    }


    /**
     * 获取子元素数据集合
     */
    public static List<SelfPropValsBean> getChildDataList(List<SelfPropertyParameterBean> parameterBeanList, SelfPropertyParameterBean parameterBean) {
        // Adds the propVals of every bean whose id and name both match; the value objects
        // themselves are added, not copies.
        List<SelfPropValsBean> childDataList = new ArrayList<>();

        for (SelfPropertyParameterBean bean : parameterBeanList) {
            if (bean.getId().equals(parameterBean.getId()) && bean.getName().equals(parameterBean.getName())) {
                childDataList.addAll(bean.getPropVals());
            }
        }

        return childDataList;
    }

    /**
     * 获取子元素数据集合
     */
    public static List<SelfPropValsBean> getChildDataList(SetList<String> strsList, SetList<String> idsList) {
        // Pairs names with ids by index, using "" for missing ids, e.g. names [a,b,c] and ids [1]
        // give (a,1), (b,""), (c,"").
        List<SelfPropValsBean> childDataList = new ArrayList<>();
        for (int i = 0; i < strsList.size(); i++) {
            SelfPropValsBean propertyChildBean = new SelfPropValsBean();
            propertyChildBean.setName(strsList.get(i));
            propertyChildBean.setId(i < idsList.size() ? idsList.get(i) : "");
            childDataList.add(propertyChildBean);
        }

        return childDataList;
    }

    /**
     * 判断参数中是否有必填项
     */
    public static boolean isHasMustProperty(List<SelfPropertyParameterBean> propertyList) {
        if (propertyList == null || propertyList.isEmpty()) {
            return false;
        }
        for (SelfPropertyParameterBean parameterBean : propertyList) {
            // Only required == 1 counts as mandatory; the first match ends the scan.
            if (parameterBean.getRequired() == 1) {
                return true;
            }
        }

        return false;
    }

    public static String getSelectParameterIds(List<SelfPropValsBean> childDataList, ArrayList<String> selectList) {
        // Ids follow the order of childDataList, not selectList, e.g. values (S,10), (M,11) with
        // selection [M,S] give "10,11"; a null or empty selection gives "".
        if (selectList == null || selectList.isEmpty()) {
            return "";
        }
        List<String> idsList = new ArrayList<>();
        for (SelfPropValsBean bean : childDataList) {
            for (String strs : selectList) {
                if (bean.getName().equals(strs)) {
                    idsList.add(bean.getId());
                }
            }
        }

        return getString(idsList);
    }

    /**
     * Sets select on every tag whose id equals selectId and clears it on all others, changing and
     * returning the given list; a selectId matching nothing leaves all tags unselected.
     */
    public static List<SelfGoodsTagBean> getFirstTagList(List<SelfGoodsTagBean> lists, String selectId) {
        if (lists == null) {
            return null;
        }
        for (SelfGoodsTagBean tagBean : lists) {
            if (tagBean.getId().equals(selectId)) {
                tagBean.setSelect(true);
            } else {
                tagBean.setSelect(false);
            }
        }

        return lists;
    }


    /**
     * Applies the selection to the children of the first selected tag; gives null when no tag is
     * selected or the list is null.
     */
    public static List<SelfGoodsTagBean> getOtherTagList(List<SelfGoodsTagBean> lists, String selectId) {
        if (lists == null) {
            return null;
        }

        for (SelfGoodsTagBean bean : lists) {
            if (bean.isSelect()) {
                return getFirstTagList(bean.getChildren(), selectId);
            }
        }

        return null;
    }

    /**
     * Returns the first selected tag, or null for a null list or when none is selected.
     */
    public static SelfGoodsTagBean getSelectTagBean(List<SelfGoodsTagBean> lists) {
        if (lists == null) {
            return null;
        }

        for (SelfGoodsTagBean bean : lists) {
            if (bean.isSelect()) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Builds a fresh unselected tag named "请选择" with its red-text flag set.
     */
    public static SelfGoodsTagBean getNewTagBean() {
        SelfGoodsTagBean tagBean = new SelfGoodsTagBean();
        tagBean.setName("请选择");
        tagBean.setSelect(false);
        tagBean.setRedTxt(true);
        return tagBean;
    }
}
